/*
 * Maps each of ten protobuf enum values between its Java constant, its wire number and its
 * position in the second enum type of the file descriptor.
 */
package app.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Each constant's index and number are equal, running from 0 to 9 in declaration order. getNumber()
 * returns the number.
 */
public enum ErrorType implements ProtocolMessageEnum {
   Text(0, 0),
   Permission(1, 1),
   SuperUser(2, 2),
   ChannelName(3, 3),
   TextTooLong(4, 4),
   H9K(5, 5),
   TemporaryChannel(6, 6),
   MissingCertificate(7, 7),
   UserName(8, 8),
   ChannelFull(9, 9);

   private final int index;
   private final int number;
   /**
    * A lookup object that delegates to forNumber, created once when the class loads.
    */
   private static Internal.EnumLiteMap<ErrorType> internalValueMap = new ErrorTypeVerifier();
   /**
    * Listed in declaration order, which valueOf relies on to match descriptor positions to
    * constants.
    */
   private static final ErrorType[] VALUES = new ErrorType[]{Text, Permission, SuperUser, ChannelName, TextTooLong, H9K, TemporaryChannel, MissingCertificate, UserName, ChannelFull};


   private ErrorType(int index, int number) {
      this.index = index;
      this.number = number;
   }

   @Override
   public final int getNumber() {
      return this.number;
   }

   public final Descriptors.EnumValueDescriptor getValueDescriptor() {
      // Looks up this constant's descriptor by index. For example, ChannelName, at index 3, gets
      // the fourth value.
      return getDescriptor().getValues().get(index);
   }

   public final Descriptors.EnumDescriptor getDescriptorForType() {
      return getDescriptor();
   }

   public static final Descriptors.EnumDescriptor getDescriptor() {
      return MumbleProto.getDescriptor().getEnumTypes().get(1);
   }

   public static ErrorType valueOf(Descriptors.EnumValueDescriptor desc) {
      // Rejects a value descriptor from any other enum type, for example one belonging to
      // EditAction, before indexing into VALUES.
      if(desc.getType() != getDescriptor()) {
         throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
   }

   public static ErrorType forNumber(int value) {
      switch(value) {
      case 0:
         return Text;
      case 1:
         return Permission;
      case 2:
         return SuperUser;
      case 3:
         return ChannelName;
      case 4:
         return TextTooLong;
      case 5:
         return H9K;
      case 6:
         return TemporaryChannel;
      case 7:
         return MissingCertificate;
      case 8:
         return UserName;
      case 9:
         return ChannelFull;
      default:
         // Numbers outside 0 to 9, for example 10 or -1, give null rather than an exception.
         return null;
      }
   }
}
