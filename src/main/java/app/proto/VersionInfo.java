/*
 * Encodes a protobuf message with two unsigned integers and a required text field, tag. The
 * builder holds tag as a String, and buildPartial passes it to the message, where getTag and
 * getTagBytes convert it lazily. The first getSerializedSize turns tag into UTF-8 bytes that
 * writeTo, which calls it first, then reuses. isInitialized caches whether tag is present. build
 * uses that check to reject a message without tag, while buildPartial does not.
 */
package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;

import java.io.IOException;

/**
 * Message with optional major and minor and a tag that isInitialized() requires. Bits 1, 2 and 4 of
 * bitField0 mark which of them are present.
 */
public final class VersionInfo extends GeneratedMessage implements VersionInfoOrBuilder {
   /**
    * For example, major and tag set gives 1 | 4 = 5, and writeTo then emits fields 1 and 3.
    */
   int bitField0;
   /**
    * major and minor go out as unsigned varints, so a negative value takes 5 bytes.
    */
   int major;
   int minor;
   /**
    * Holds either a String or a ByteString. getTag and getTagBytes switch between the two forms and
    * keep the last one made.
    */
   Object tag;
   /**
    * -1 means not yet checked, 0 means tag is absent and 1 means the check passed.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Caches the first getSerializedSize result, so later field changes are not reflected in it.
    */
   private int memoizedSerializedSize = -1;
   /**
    * Built with the empty constructor and given its defaults by the static block at the end. Its
    * bitField0 stays 0, so every has method returns false on it and isInitialized() returns false.
    */
   private static final VersionInfo defaultInstance = new VersionInfo(true);

   /**
    * Used only for the default instance, whose fields stay unset until the static block calls
    * initFields.
    */
   private VersionInfo(boolean noInit) {
   }

   public static VersionInfo getDefaultInstance() {
      return defaultInstance;
   }

   public VersionInfo getDefaultInstanceForType() {
      return defaultInstance;
   }

   public static final Descriptor getDescriptor() {
      return MumbleProto.contextActionEventDescriptor;
   }

   @Override
   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return MumbleProto.contextActionEventFieldAccessorTable;
   }

   public boolean hasMajor() {
      if((this.bitField0 & 1) == 1) {
         return true;
      } else {
         return false;
      }
   }

   public int getMajor() {
      return this.major;
   }

   public boolean hasMinor() {
      if((this.bitField0 & 2) == 2) {
         return true;
      } else {
         return false;
      }
   }

   public int getMinor() {
      return this.minor;
   }

   /**
    * This is the presence test isInitialized relies on. The other bits do not affect that check.
    */
   public boolean hasTag() {
      if((this.bitField0 & 4) == 4) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * The decoded String is stored back only when Internal.isValidUtf8(bytes) holds; otherwise every
    * call decodes again.
    */
   public String getTag() {
      Object value = this.tag;
      if(value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         if(Internal.isValidUtf8(bytes)) {
            this.tag = text;
         }

         return text;
      }
   }

   /**
    * Stores the ByteString form back into tag so that repeated writes and size passes reuse one
    * conversion.
    */
   private ByteString getTagBytes() {
      Object value = this.tag;
      ByteString bytes;
      if(value instanceof String) {
         // Encoding a String to UTF-8 cannot fail. For example, "1.2" becomes 3 bytes.
         bytes = ByteString.copyFromUtf8((String)value);
         this.tag = bytes;
      } else {
         bytes = (ByteString)value;
      }

      return bytes;
   }

   /**
    * Sets the values that getters return when a field was never set.
    */
   private void initFields() {
      this.major = 0;
      this.minor = 0;
      this.tag = "";
   }

   @Override
   public final boolean isInitialized() {
      byte state = this.memoizedIsInitialized;
      if(state != -1) {
         if(state != 1) {
            return false;
         } else {
            return true;
         }
      } else if(!this.hasTag()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Fills memoizedSerializedSize before writing. The fields written must be the same ones
      // getSerializedSize() counts.
      this.getSerializedSize();
      if((this.bitField0 & 1) == 1) {
         output.writeUInt32(1, this.major);
      }

      if((this.bitField0 & 2) == 2) {
         output.writeUInt32(2, this.minor);
      }

      if((this.bitField0 & 4) == 4) {
         // Reuses the ByteString that getTagBytes stored during the size pass writeTo just ran.
         output.writeBytes(3, this.getTagBytes());
      }

      this.getUnknownFields().writeTo(output);
   }

   @Override
   public int getSerializedSize() {
      int cached = this.memoizedSerializedSize;
      if(cached != -1) {
         return cached;
      } else {
         int size = 0;
         // Example: major 1 gives 2, minor 4 gives 2, and tag "rc" gives 1 + 1 + 2 = 4, for a
         // total of 8 plus any unknown-field bytes.
         if((this.bitField0 & 1) == 1) {
            size = 0 + CodedOutputStream.computeUInt32Size(1, this.major);
         }

         if((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeUInt32Size(2, this.minor);
         }

         if((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, this.getTagBytes());
         }

         int total = size + this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = total;
         return total;
      }
   }

   public static VersionInfoBuilder newBuilder() {
      return VersionInfoBuilder.create();
   }

   public VersionInfoBuilder newBuilderForType() {
      return newBuilder();
   }

   /**
    * If prototype lacks tag, the builder lacks it too, and build() on it throws.
    */
   public static VersionInfoBuilder builderFrom(VersionInfo prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public VersionInfoBuilder toBuilder() {
      return builderFrom(this);
   }

   protected VersionInfoBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return new VersionInfoBuilder(parent);
   }

   /**
    * Called by buildPartial. The field values are assigned right after this returns.
    */
   VersionInfo(VersionInfoBuilder builder) {
      super(builder);
   }

   /**
    * Builds VersionInfo. build() refuses a VersionInfo with no tag, the required field.
    */
   public static final class VersionInfoBuilder extends GeneratedMessage.Builder<VersionInfoBuilder> implements VersionInfoOrBuilder {
      /**
       * Uses the same bit layout as the message's bitField0, and buildPartial copies it unchanged.
       */
      private int bitField0;
      private int major;
      private int minor;
      private String tag = "";

      private VersionInfoBuilder() {
      }

      VersionInfoBuilder(GeneratedMessage.BuilderParent parent) {
         super(parent);
      }

      static VersionInfoBuilder create() {
         return new VersionInfoBuilder();
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         return MumbleProto.contextActionEventFieldAccessorTable;
      }

      public VersionInfo getDefaultInstanceForType() {
         return VersionInfo.getDefaultInstance();
      }

      /**
       * Throws through newUninitializedMessageException when bit 4 is clear. For example, a
       * builder with only setMajor called fails here.
       */
      public VersionInfo build() {
         VersionInfo result = this.buildPartial();
         if(!result.isInitialized()) throw newUninitializedMessageException(result);
         return result;
      }

      /**
       * Skips the tag check, so the result may lack tag and report isInitialized() as false. It
       * still serializes, just without field 3.
       */
      public VersionInfo buildPartial() {
         VersionInfo result = new VersionInfo(this);
         result.bitField0 = this.bitField0;
         result.major = this.major;
         result.minor = this.minor;
         result.tag = this.tag;
         return result;
      }

      /**
       * Copies only present fields. getTag on other may decode stored bytes, and invalid UTF-8
       * comes across as replacement characters.
       */
      public VersionInfoBuilder mergeFrom(VersionInfo other) {
         if(other.hasMajor()) this.setMajor(other.getMajor());
         if(other.hasMinor()) this.setMinor(other.getMinor());
         if(other.hasTag()) this.setTag(other.getTag());
         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }

      public boolean hasMajor() { return (this.bitField0 & 1) == 1; }
      public int getMajor() { return this.major; }
      public VersionInfoBuilder setMajor(int value) { this.bitField0 |= 1; this.major = value; return this; }
      public VersionInfoBuilder clearMajor() { this.bitField0 &= ~1; this.major = 0; return this; }

      public boolean hasMinor() { return (this.bitField0 & 2) == 2; }
      public int getMinor() { return this.minor; }
      public VersionInfoBuilder setMinor(int value) { this.bitField0 |= 2; this.minor = value; return this; }
      public VersionInfoBuilder clearMinor() { this.bitField0 &= ~2; this.minor = 0; return this; }

      public boolean hasTag() { return (this.bitField0 & 4) == 4; }
      public String getTag() { return this.tag; }
      /**
       * An empty string still sets bit 4, so a tag of "" passes build().
       */
      public VersionInfoBuilder setTag(String value) { this.bitField0 |= 4; this.tag = value; return this; }
      /**
       * Drops bit 4 and restores "", so build() throws afterward unless setTag is called again.
       */
      public VersionInfoBuilder clearTag() { this.bitField0 &= ~4; this.tag = ""; return this; }
   }

   static {
      // Runs after defaultInstance is constructed, because static initializers run in textual
      // order.
      defaultInstance.initFields();
   }
}
