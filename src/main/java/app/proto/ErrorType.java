package app.proto;

import com.a.a.dv;
import com.a.a.ef;

/**
 * Each constant's index and number are equal, running from 0 to 9 in declaration order. a()
 * returns the number.
 */
public enum ErrorType implements ef {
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
   private static dv internalValueMap = new ErrorTypeVerifier();
   private static final ErrorType[] VALUES = new ErrorType[]{Text, Permission, SuperUser, ChannelName, TextTooLong, H9K, TemporaryChannel, MissingCertificate, UserName, ChannelFull};


   private ErrorType(int index, int number) {
      this.index = index;
      this.number = number;
   }

   @Override
   public final int a() {
      return this.number;
   }

   /**
    * Returns null for any value outside 0 to 9, so callers must handle an unknown number.
    */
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
         return null;
      }
   }
}
