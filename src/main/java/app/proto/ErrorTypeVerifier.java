/*
 * Adapts ErrorType.forNumber to the library's number-to-enum lookup interface, returning null for
 * numbers with no constant.
 */
package app.proto;

import com.google.protobuf.Internal;

class ErrorTypeVerifier implements Internal.EnumLiteMap<ErrorType> {
   ErrorTypeVerifier() {
   }

   public ErrorType findValueByNumber(int number) {
      return ErrorType.forNumber(number);
   }
}
