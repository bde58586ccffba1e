/*
 * Encodes a protobuf message with three unsigned integers, two text fields and an ErrorType, all
 * of them optional, so isInitialized is always true. A message comes from the builder, from
 * toBuilder or builderFrom, or from parseFrom, which parses bytes into a builder and finishes
 * through buildParsed. The text fields start as the builder's Strings, and the first size pass
 * turns them into UTF-8 ByteStrings. getSerializedSize caches the total, and writeTo calls it
 * before emitting fields 1 to 6 in order, followed by unknown fields.
 */
package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;

import java.io.IOException;

public final class ErrorResponse extends GeneratedMessage implements ErrorResponseOrBuilder {
   /**
    * Each field's bit value is 2 to the power of its field number minus one: 1 errorCode, 2 line,
    * 4 column, 8 detail, 16 type and 32 context. For example, line and type set gives 2 | 16 = 18.
    */
   int bitField0;
   /**
    * errorCode, line and column go out as unsigned varints. A zero whose bit is set is still
    * written, costing one tag byte and one value byte.
    */
   int errorCode;
   int line;
   int column;
   /**
    * detail and context each hold either a String or a ByteString, switched by their get and
    * get-bytes methods.
    */
   Object detail;
   /**
    * Defaults to Text, whose wire number is 0. writeTo reads it only when bit 16 is set.
    */
   ErrorType type;
   Object context;
   /**
    * -1 until the first check. Afterward it holds 1, the only value this class stores here.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Caches the first getSerializedSize result, so later field changes are not reflected in it.
    */
   private int memoizedSerializedSize = -1;
   /**
    * Its mask stays 0, so every has method reports false, while the getters return the values set
    * by initFields.
    */
   private static final ErrorResponse defaultInstance = new ErrorResponse(true);

   /**
    * Used only for the default instance, whose fields stay unset until the static block calls
    * initFields.
    */
   private ErrorResponse(boolean noInit) {
   }

   public static ErrorResponse getDefaultInstance() {
      return defaultInstance;
   }

   public ErrorResponse getDefaultInstanceForType() {
      return defaultInstance;
   }

   public static final Descriptor getDescriptor() {
      return MumbleProto.permissionDeniedDescriptor;
   }

   @Override
   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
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
    * Keeps the decoded String only when Internal.isValidUtf8(bytes) holds; otherwise every call
    * decodes again.
    */
   public String getDetail() {
      Object value = this.detail;
      if(value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         if(Internal.isValidUtf8(bytes)) {
            this.detail = text;
         }

         return text;
      }
   }

   /**
    * Stores the ByteString form back into detail so that writing and sizing reuse one conversion.
    */
   private ByteString getDetailBytes() {
      Object value = this.detail;
      ByteString bytes;
      if(value instanceof String) {
         bytes = ByteString.copyFromUtf8((String)value);
         this.detail = bytes;
      } else {
         bytes = (ByteString)value;
      }

      return bytes;
   }

   /**
    * Tests bit 16. On the default instance, this is false even though getType returns Text.
    */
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
    * Follows the same String or ByteString switch as getDetail, applied to context.
    */
   public String getContext() {
      Object value = this.context;
      if(value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         if(Internal.isValidUtf8(bytes)) {
            this.context = text;
         }

         return text;
      }
   }

   /**
    * Mirrors getDetailBytes for context. After the first size pass, a present context holds a
    * ByteString.
    */
   private ByteString getContextBytes() {
      Object value = this.context;
      ByteString bytes;
      if(value instanceof String) {
         bytes = ByteString.copyFromUtf8((String)value);
         this.context = bytes;
      } else {
         bytes = (ByteString)value;
      }

      return bytes;
   }

   /**
    * Sets the defaults that getters return when a field was never set: 0 for each number, "" for
    * both texts and Text for type.
    */
   private void initFields() {
      this.errorCode = 0;
      this.line = 0;
      this.column = 0;
      this.detail = "";
      this.type = ErrorType.Text;
      this.context = "";
   }

   /**
    * No field is required, so the first call stores 1 and every later call returns true from the
    * cache. build() and buildParsed() therefore never throw for this type.
    */
   @Override
   public final boolean isInitialized() {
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
   public void writeTo(CodedOutputStream output) throws IOException {
      // Fills the cached size first. The fields written must be the same ones getSerializedSize()
      // counts.
      this.getSerializedSize();
      // Fields are written in field-number order, each only when its bit is set, using the same
      // encodings counted in getSerializedSize.
      if((this.bitField0 & 1) == 1) {
         output.writeUInt32(1, this.errorCode);
      }

      if((this.bitField0 & 2) == 2) {
         output.writeUInt32(2, this.line);
      }

      if((this.bitField0 & 4) == 4) {
         output.writeUInt32(3, this.column);
      }

      // Reuses the ByteString cached by getDetailBytes during the size pass that writeTo just ran.
      if((this.bitField0 & 8) == 8) {
         output.writeBytes(4, this.getDetailBytes());
      }

      if((this.bitField0 & 16) == 16) {
         // type is written as the number from getNumber(), the same value that forNumber maps back.
         output.writeEnum(5, this.type.getNumber());
      }

      if((this.bitField0 & 32) == 32) {
         output.writeBytes(6, this.getContextBytes());
      }

      // Unknown fields merged into the builder are appended after the known ones.
      this.getUnknownFields().writeTo(output);
   }

   @Override
   public int getSerializedSize() {
      int cached = this.memoizedSerializedSize;
      if(cached != -1) {
         return cached;
      } else {
         int size = 0;
         // Example: errorCode 300 gives 1 + 2 = 3, detail "no" gives 1 + 1 + 2 = 4, and type
         // Permission gives 2, for a total of 9 plus any unknown-field bytes.
         if((this.bitField0 & 1) == 1) {
            size = 0 + CodedOutputStream.computeUInt32Size(1, this.errorCode);
         }

         if((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeUInt32Size(2, this.line);
         }

         if((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeUInt32Size(3, this.column);
         }

         if((this.bitField0 & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, this.getDetailBytes());
         }

         if((this.bitField0 & 16) == 16) {
            size += CodedOutputStream.computeEnumSize(5, this.type.getNumber());
         }

         if((this.bitField0 & 32) == 32) {
            size += CodedOutputStream.computeBytesSize(6, this.getContextBytes());
         }

         int total = size + this.getUnknownFields().getSerializedSize();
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

   protected ErrorResponseBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return new ErrorResponseBuilder(parent);
   }

   ErrorResponse(ErrorResponseBuilder builder) {
      super(builder);
   }

   /**
    * A malformed input surfaces as an IOException from the merge step. Otherwise, buildParsed
    * returns the message, with no required-field check that could fail.
    */
   public static ErrorResponse parseFrom(byte[] data) throws IOException {
      return newBuilder().mergeFrom(data).buildParsed();
   }

   /**
    * Builds ErrorResponse. Unset fields keep ErrorResponse's defaults.
    */
   public static final class ErrorResponseBuilder extends GeneratedMessage.Builder<ErrorResponseBuilder> implements ErrorResponseOrBuilder {
      /**
       * Uses the same bit layout as the message's bitField0, and buildPartial copies it unchanged.
       */
      private int bitField0;
      private int errorCode;
      private int line;
      private int column;
      /**
       * The builder holds Strings for detail and context, which become the message's Object
       * fields.
       */
      private String detail = "";
      private ErrorType type = ErrorType.Text;
      private String context = "";

      private ErrorResponseBuilder() {
      }

      ErrorResponseBuilder(GeneratedMessage.BuilderParent parent) {
         super(parent);
      }

      static ErrorResponseBuilder create() {
         return new ErrorResponseBuilder();
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         return MumbleProto.permissionDeniedFieldAccessorTable;
      }

      public ErrorResponse getDefaultInstanceForType() {
         return ErrorResponse.getDefaultInstance();
      }

      /**
       * isInitialized cannot fail for this type, so this returns exactly what buildPartial
       * returns.
       */
      public ErrorResponse build() {
         ErrorResponse result = this.buildPartial();
         if(!result.isInitialized()) throw newUninitializedMessageException(result);
         return result;
      }

      /**
       * Primitives are copied by value, and String references are shared. Both are immutable, so
       * later builder calls do not change messages already built.
       */
      public ErrorResponse buildPartial() {
         ErrorResponse result = new ErrorResponse(this);
         result.bitField0 = this.bitField0;
         result.errorCode = this.errorCode;
         result.line = this.line;
         result.column = this.column;
         result.detail = this.detail;
         result.type = this.type;
         result.context = this.context;
         return result;
      }

      /** ErrorResponse has no required field, so this never fails. */
      ErrorResponse buildParsed() {
         return this.build();
      }

      /**
       * Copies only fields present in other, so absent fields leave this builder's values and bits
       * untouched. Unknown fields are merged rather than replaced.
       */
      public ErrorResponseBuilder mergeFrom(ErrorResponse other) {
         if(other.hasErrorCode()) this.setErrorCode(other.getErrorCode());
         if(other.hasLine()) this.setLine(other.getLine());
         if(other.hasColumn()) this.setColumn(other.getColumn());
         // getDetail decodes other's stored bytes if needed. Invalid UTF-8 comes across as
         // replacement characters, so the merged detail may not match other's original bytes.
         if(other.hasDetail()) this.setDetail(other.getDetail());
         if(other.hasType()) this.setType(other.getType());
         if(other.hasContext()) this.setContext(other.getContext());
         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }

      public boolean hasErrorCode() { return (this.bitField0 & 1) == 1; }
      public int getErrorCode() { return this.errorCode; }
      /**
       * Sets bit 1 even for 0, so an explicit zero is written while an unset field is not.
       */
      public ErrorResponseBuilder setErrorCode(int value) { this.bitField0 |= 1; this.errorCode = value; return this; }
      public ErrorResponseBuilder clearErrorCode() { this.bitField0 &= ~1; this.errorCode = 0; return this; }

      public boolean hasLine() { return (this.bitField0 & 2) == 2; }
      public int getLine() { return this.line; }
      public ErrorResponseBuilder setLine(int value) { this.bitField0 |= 2; this.line = value; return this; }
      public ErrorResponseBuilder clearLine() { this.bitField0 &= ~2; this.line = 0; return this; }

      public boolean hasColumn() { return (this.bitField0 & 4) == 4; }
      public int getColumn() { return this.column; }
      public ErrorResponseBuilder setColumn(int value) { this.bitField0 |= 4; this.column = value; return this; }
      public ErrorResponseBuilder clearColumn() { this.bitField0 &= ~4; this.column = 0; return this; }

      public boolean hasDetail() { return (this.bitField0 & 8) == 8; }
      public String getDetail() { return this.detail; }
      public ErrorResponseBuilder setDetail(String value) { this.bitField0 |= 8; this.detail = value; return this; }
      public ErrorResponseBuilder clearDetail() { this.bitField0 &= ~8; this.detail = ""; return this; }

      public boolean hasType() { return (this.bitField0 & 16) == 16; }
      public ErrorType getType() { return this.type; }
      /**
       * Sets bit 16 and stores the value as given. writeTo later calls getNumber on it.
       */
      public ErrorResponseBuilder setType(ErrorType value) { this.bitField0 |= 16; this.type = value; return this; }
      public ErrorResponseBuilder clearType() { this.bitField0 &= ~16; this.type = ErrorType.Text; return this; }

      public boolean hasContext() { return (this.bitField0 & 32) == 32; }
      public String getContext() { return this.context; }
      public ErrorResponseBuilder setContext(String value) { this.bitField0 |= 32; this.context = value; return this; }
      /**
       * Drops bit 32 and restores "", returning that field to the state of a fresh builder.
       */
      public ErrorResponseBuilder clearContext() { this.bitField0 &= ~32; this.context = ""; return this; }
   }

   static {
      // Runs after defaultInstance is constructed, because static initializers run in textual
      // order.
      defaultInstance.initFields();
   }
}
