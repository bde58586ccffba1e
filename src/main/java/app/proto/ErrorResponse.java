package app.proto;

import com.a.a.cd;
import com.a.a.dc;
import com.a.a.dg;
import com.a.a.dl;
import com.a.a.dt;
import com.a.a.dz;
import com.a.a.ea;
import com.a.a.ec;
import com.a.a.f;
import com.a.a.h;

import java.io.IOException;

/**
 * Message with six optional fields and no required one. Bits 1, 2, 4, 8, 16 and 32 of bitField0
 * mark errorCode, line, column, detail, type and context.
 */
public final class ErrorResponse extends dc implements ErrorResponseOrBuilder {
   int bitField0;
   int errorCode;
   int line;
   int column;
   /**
    * detail and context each hold either a String or an f, switched by their get and get-bytes
    * methods.
    */
   Object detail;
   /**
    * Set to ErrorType.Text by initFields. getType returns that value even when hasType is false.
    */
   ErrorType type;
   Object context;
   private byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;
   /**
    * Given its defaults by the static block at the end. Its bitField0 stays 0, so every has method
    * returns false on it.
    */
   private static final ErrorResponse defaultInstance = new ErrorResponse(true);

   private ErrorResponse(boolean noInit) {
   }

   public static ErrorResponse getDefaultInstance() {
      return defaultInstance;
   }

   public ErrorResponse getDefaultInstanceForType() {
      return defaultInstance;
   }

   public static final cd getDescriptor() {
      return MumbleProto.permissionDeniedDescriptor;
   }

   @Override
   protected dl b_() {
      return MumbleProto.permissionDeniedFieldAccessorTable;
   }

   public boolean hasErrorCode() {
      if((this.bitField0 & 1) == 1) {
         return true;
      } else {
         return false;
      }
   }

   public int getErrorCode() {
      return this.errorCode;
   }

   public boolean hasLine() {
      if((this.bitField0 & 2) == 2) {
         return true;
      } else {
         return false;
      }
   }

   public int getLine() {
      return this.line;
   }

   public boolean hasColumn() {
      if((this.bitField0 & 4) == 4) {
         return true;
      } else {
         return false;
      }
   }

   public int getColumn() {
      return this.column;
   }

   public boolean hasDetail() {
      if((this.bitField0 & 8) == 8) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Keeps the decoded String only when dt.a(bytes) holds; otherwise every call decodes again.
    */
   public String getDetail() {
      Object value = this.detail;
      if(value instanceof String) {
         return (String)value;
      } else {
         f bytes = (f)value;
         String text = bytes.c();
         if(dt.a(bytes)) {
            this.detail = text;
         }

         return text;
      }
   }

   /**
    * Stores the f form back into detail so that writing and sizing reuse one conversion.
    */
   private f getDetailBytes() {
      Object value = this.detail;
      f bytes;
      if(value instanceof String) {
         bytes = f.a((String)value);
         this.detail = bytes;
      } else {
         bytes = (f)value;
      }

      return bytes;
   }

   public boolean hasType() {
      if((this.bitField0 & 16) == 16) {
         return true;
      } else {
         return false;
      }
   }

   public ErrorType getType() {
      return this.type;
   }

   public boolean hasContext() {
      if((this.bitField0 & 32) == 32) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Follows the same caching rule as getDetail, applied to context.
    */
   public String getContext() {
      Object value = this.context;
      if(value instanceof String) {
         return (String)value;
      } else {
         f bytes = (f)value;
         String text = bytes.c();
         if(dt.a(bytes)) {
            this.context = text;
         }

         return text;
      }
   }

   private f getContextBytes() {
      Object value = this.context;
      f bytes;
      if(value instanceof String) {
         bytes = f.a((String)value);
         this.context = bytes;
      } else {
         bytes = (f)value;
      }

      return bytes;
   }

   private void initFields() {
      this.errorCode = 0;
      this.line = 0;
      this.column = 0;
      this.detail = "";
      this.type = ErrorType.Text;
      this.context = "";
   }

   @Override
   public final boolean a() {
      // -1 means not yet computed and 1 means true. With no required field, the result is always
      // true.
      byte state = this.memoizedIsInitialized;
      if(state != -1) {
         if(state != 1) {
            return false;
         } else {
            return true;
         }
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public void a(h output) throws IOException {
      // Fills the cached size first. The fields written must be the same ones b() counts.
      this.b();
      if((this.bitField0 & 1) == 1) {
         output.c(1, this.errorCode);
      }

      if((this.bitField0 & 2) == 2) {
         output.c(2, this.line);
      }

      if((this.bitField0 & 4) == 4) {
         output.c(3, this.column);
      }

      if((this.bitField0 & 8) == 8) {
         output.a(4, this.getDetailBytes());
      }

      if((this.bitField0 & 16) == 16) {
         // type is written as the number from a(), the same value that forNumber maps back.
         output.d(5, this.type.a());
      }

      if((this.bitField0 & 32) == 32) {
         output.a(6, this.getContextBytes());
      }

      this.c_().a(output);
   }

   @Override
   public int b() {
      // -1 means not yet computed. The total is never cleared, so the fields must not change after
      // the first call.
      int cached = this.memoizedSerializedSize;
      if(cached != -1) {
         return cached;
      } else {
         int size = 0;
         if((this.bitField0 & 1) == 1) {
            size = 0 + h.g(1, this.errorCode);
         }

         if((this.bitField0 & 2) == 2) {
            size += h.g(2, this.line);
         }

         if((this.bitField0 & 4) == 4) {
            size += h.g(3, this.column);
         }

         if((this.bitField0 & 8) == 8) {
            size += h.c(4, this.getDetailBytes());
         }

         if((this.bitField0 & 16) == 16) {
            size += h.h(5, this.type.a());
         }

         if((this.bitField0 & 32) == 32) {
            size += h.c(6, this.getContextBytes());
         }

         int total = size + this.c_().b();
         this.memoizedSerializedSize = total;
         return total;
      }
   }

   public static ErrorResponseBuilder newBuilder() {
      return ErrorResponseBuilder.create();
   }

   public ErrorResponseBuilder newBuilderForType() {
      return newBuilder();
   }

   public static ErrorResponseBuilder builderFrom(ErrorResponse prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public ErrorResponseBuilder toBuilder() {
      return builderFrom(this);
   }

   protected ErrorResponseBuilder createBuilder(dg parent) {
      return new ErrorResponseBuilder(parent);
   }

   ErrorResponse(ErrorResponseBuilder builder) {
      super(builder);
   }

   @Override
   protected ea b(dg parent) {
      return this.createBuilder(parent);
   }

   public static ErrorResponse parseFrom(byte[] data) throws IOException {
      return newBuilder().a(data).buildParsed();
   }

   @Override
   public ea s() {
      return this.newBuilderForType();
   }

   @Override
   public ec t() {
      return this.toBuilder();
   }

   @Override
   public dz u() {
      return this.getDefaultInstanceForType();
   }

   static {
      defaultInstance.initFields();
   }
}
