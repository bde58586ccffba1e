/*
 * Adapts EditAction.forNumber to the library's number-to-enum lookup interface, returning null for
 * numbers with no constant.
 */
package app.proto;

import com.google.protobuf.Internal;

class EditActionVerifier implements Internal.EnumLiteMap<EditAction> {
   EditActionVerifier() {
   }

   public EditAction findValueByNumber(int number) {
      return EditAction.forNumber(number);
   }
}
