/*
 * Maps each of two protobuf enum values between its Java constant, its wire number and its
 * position in the first enum type of the file descriptor.
 */
package app.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * getNumber() returns the second constructor argument, so Add is 0 and Remove is 1.
 */
public enum EditAction implements ProtocolMessageEnum {
   Add(0, 0),
   Remove(1, 1);

   private final int index;
   private final int number;
   /**
    * A lookup object that delegates to forNumber, created once when the class loads.
    */
   private static Internal.EnumLiteMap<EditAction> internalValueMap = new EditActionVerifier();
   private static final EditAction[] VALUES = new EditAction[]{Add, Remove};


   private EditAction(int index, int number) {
      this.index = index;
      this.number = number;
   }

   @Override
   public final int getNumber() {
      return this.number;
   }

   public final Descriptors.EnumValueDescriptor getValueDescriptor() {
      return getDescriptor().getValues().get(index);
   }

   public final Descriptors.EnumDescriptor getDescriptorForType() {
      return getDescriptor();
   }

   public static final Descriptors.EnumDescriptor getDescriptor() {
      return MumbleProto.getDescriptor().getEnumTypes().get(0);
   }

   public static EditAction valueOf(Descriptors.EnumValueDescriptor desc) {
      if(desc.getType() != getDescriptor()) {
         throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      }
      // VALUES is indexed by descriptor position, so its order must match the order of the
      // descriptor's values.
      return VALUES[desc.getIndex()];
   }

   public static EditAction forNumber(int value) {
      switch(value) {
      case 0:
         return Add;
      case 1:
         return Remove;
      default:
         // Unknown numbers, for example 2 or -1, give null rather than an exception, so callers
         // have to check the result.
         return null;
      }
   }
}
