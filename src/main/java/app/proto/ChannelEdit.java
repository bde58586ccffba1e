/*
 * Encodes a protobuf message with two text fields, an unsigned integer and an EditAction, where
 * the first text field, name, is required. The builder keeps text as String, and buildPartial
 * hands those Strings to the message. In the message, the text fields switch lazily between String
 * and UTF-8 ByteString as the getters and the write path ask for each form. getSerializedSize
 * caches the total and converts both text fields to bytes, so writeTo, which calls it first,
 * reuses those bytes. build() enforces the required name, while buildPartial() skips that check.
 */
package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;

import java.io.IOException;

public final class ChannelEdit extends GeneratedMessage implements ChannelEditOrBuilder {
   /**
    * Presence bits are 1 for name, 2 for target, 4 for amount and 8 for action, matching field
    * numbers 1 to 4 on the wire. For example, name and action set gives 1 | 8 = 9.
    */
   int bitField0;
   /**
    * name and target each hold either a String or a ByteString, switched by their get and get-bytes
    * methods.
    */
   Object name;
   Object target;
   /**
    * Written as an unsigned varint, so a negative int takes 5 bytes, while 300 takes 2 bytes plus
    * its tag byte.
    */
   int amount;
   /**
    * The default instance and a fresh builder both hold EditAction.Add here. writeTo reads it
    * through getNumber only when bit 8 is set.
    */
   EditAction action;
   /**
    * -1 means not yet checked, 0 means name is absent and 1 means the check passed. Once set, the
    * value is returned from the cache.
    */
   private byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;
   /**
    * Given its defaults by the static block at the end. Its bitField0 stays 0, so isInitialized()
    * returns false for it because name is absent.
    */
   private static final ChannelEdit defaultInstance = new ChannelEdit(true);

   /**
    * Used only for the default instance, whose fields stay null until the static block calls
    * initFields.
    */
   private ChannelEdit(boolean noInit) {
   }

   public static ChannelEdit getDefaultInstance() {
      return defaultInstance;
   }

   public ChannelEdit getDefaultInstanceForType() {
      return defaultInstance;
   }

   public static final Descriptor getDescriptor() {
      return MumbleProto.contextActionDescriptor;
   }

   @Override
   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return MumbleProto.contextActionFieldAccessorTable;
   }

   public boolean hasName() {
      if((this.bitField0 & 1) == 1) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Keeps the decoded String in name only when Internal.isValidUtf8(bytes) holds; otherwise
    * decoding repeats on every call.
    */
   public String getName() {
      Object value = this.name;
      if(value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         // Invalid UTF-8 decodes with replacement characters, so that String would not turn back
         // into the same bytes. Keeping the ByteString in that case preserves the original bytes
         // for writing.
         if(Internal.isValidUtf8(bytes)) {
            this.name = text;
         }

         return text;
      }
   }

   /**
    * Replaces a String name with its ByteString form so that later writes and size passes reuse it.
    */
   private ByteString getNameBytes() {
      Object value = this.name;
      ByteString bytes;
      if(value instanceof String) {
         // Encoding a String to UTF-8 cannot fail. For example, "é" becomes 2 bytes, so the length
         // prefix written for it is 2.
         bytes = ByteString.copyFromUtf8((String)value);
         this.name = bytes;
      } else {
         bytes = (ByteString)value;
      }

      return bytes;
   }

   public boolean hasTarget() {
      if((this.bitField0 & 2) == 2) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Follows the same String or ByteString switch as getName, applied to target.
    */
   public String getTarget() {
      Object value = this.target;
      if(value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         if(Internal.isValidUtf8(bytes)) {
            this.target = text;
         }

         return text;
      }
   }

   /**
    * Mirrors getNameBytes for target. Both run inside getSerializedSize, so after the first size
    * pass any present name or target field holds a ByteString.
    */
   private ByteString getTargetBytes() {
      Object value = this.target;
      ByteString bytes;
      if(value instanceof String) {
         bytes = ByteString.copyFromUtf8((String)value);
         this.target = bytes;
      } else {
         bytes = (ByteString)value;
      }

      return bytes;
   }

   public boolean hasAmount() {
      if((this.bitField0 & 4) == 4) {
         return true;
      } else {
         return false;
      }
   }

   public int getAmount() {
      return this.amount;
   }

   public boolean hasAction() {
      if((this.bitField0 & 8) == 8) {
         return true;
      } else {
         return false;
      }
   }

   public EditAction getAction() {
      return this.action;
   }

   /**
    * Sets the values that getters return on the default instance. action starts as Add, whose wire
    * number is 0.
    */
   private void initFields() {
      this.name = "";
      this.target = "";
      this.amount = 0;
      this.action = EditAction.Add;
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
      } else if(!this.hasName()) {
         this.memoizedIsInitialized = 0;
         return false;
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
      if((this.bitField0 & 1) == 1) {
         output.writeBytes(1, this.getNameBytes());
      }

      if((this.bitField0 & 2) == 2) {
         output.writeBytes(2, this.getTargetBytes());
      }

      // amount goes out as field 3, using the same uint32 encoding that computeUInt32Size counts
      // below.
      if((this.bitField0 & 4) == 4) {
         output.writeUInt32(3, this.amount);
      }

      if((this.bitField0 & 8) == 8) {
         // The action is written as the number from getNumber(), not as its ordinal or index.
         output.writeEnum(4, this.action.getNumber());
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
         // Example: name "ab" gives 1 + 1 + 2 = 4, amount 5 gives 2, and action Remove gives 2,
         // for a total of 8 plus any unknown-field bytes.
         if((this.bitField0 & 1) == 1) {
            size = 0 + CodedOutputStream.computeBytesSize(1, this.getNameBytes());
         }

         if((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.getTargetBytes());
         }

         if((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeUInt32Size(3, this.amount);
         }

         if((this.bitField0 & 8) == 8) {
            size += CodedOutputStream.computeEnumSize(4, this.action.getNumber());
         }

         int total = size + this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = total;
         return total;
      }
   }

   public static ChannelEditBuilder newBuilder() {
      return ChannelEditBuilder.create();
   }

   public ChannelEditBuilder newBuilderForType() {
      return newBuilder();
   }

   /**
    * If prototype lacks name, the returned builder lacks it too, and build() on it throws.
    */
   public static ChannelEditBuilder builderFrom(ChannelEdit prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public ChannelEditBuilder toBuilder() {
      return builderFrom(this);
   }

   protected ChannelEditBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return new ChannelEditBuilder(parent);
   }

   ChannelEdit(ChannelEditBuilder builder) {
      super(builder);
   }

   /**
    * Builds ChannelEdit. build() refuses a ChannelEdit with no name, the required field.
    */
   public static final class ChannelEditBuilder extends GeneratedMessage.Builder<ChannelEditBuilder> implements ChannelEditOrBuilder {
      /**
       * Uses the same bit layout as the message's bitField0, and buildPartial copies it unchanged.
       */
      private int bitField0;
      /**
       * The builder holds plain Strings, which buildPartial passes to the message's Object fields.
       * Conversion to bytes happens only in the message.
       */
      private String name = "";
      private String target = "";
      private int amount;
      private EditAction action = EditAction.Add;

      private ChannelEditBuilder() {
      }

      ChannelEditBuilder(GeneratedMessage.BuilderParent parent) {
         super(parent);
      }

      static ChannelEditBuilder create() {
         return new ChannelEditBuilder();
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         return MumbleProto.contextActionFieldAccessorTable;
      }

      public ChannelEdit getDefaultInstanceForType() {
         return ChannelEdit.getDefaultInstance();
      }

      /**
       * Throws through newUninitializedMessageException when name was never set, or when clearName
       * was the last call on it, even if every other field is set.
       */
      public ChannelEdit build() {
         ChannelEdit result = this.buildPartial();
         if(!result.isInitialized()) throw newUninitializedMessageException(result);
         return result;
      }

      /**
       * Skips the required-field check, so it can return a message without name. Such a message
       * still serializes, just without field 1.
       */
      public ChannelEdit buildPartial() {
         ChannelEdit result = new ChannelEdit(this);
         result.bitField0 = this.bitField0;
         result.name = this.name;
         result.target = this.target;
         result.amount = this.amount;
         result.action = this.action;
         return result;
      }

      /**
       * Copies only present fields. Reading other's name or target may decode stored bytes, and
       * invalid UTF-8 comes across as replacement characters.
       */
      public ChannelEditBuilder mergeFrom(ChannelEdit other) {
         if(other.hasName()) this.setName(other.getName());
         if(other.hasTarget()) this.setTarget(other.getTarget());
         if(other.hasAmount()) this.setAmount(other.getAmount());
         if(other.hasAction()) this.setAction(other.getAction());
         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }

      public boolean hasName() { return (this.bitField0 & 1) == 1; }
      public String getName() { return this.name; }
      /**
       * Sets bit 1 before storing. An empty string counts as present, so build() accepts a name of
       * "".
       */
      public ChannelEditBuilder setName(String value) { this.bitField0 |= 1; this.name = value; return this; }
      public ChannelEditBuilder clearName() { this.bitField0 &= ~1; this.name = ""; return this; }

      public boolean hasTarget() { return (this.bitField0 & 2) == 2; }
      public String getTarget() { return this.target; }
      public ChannelEditBuilder setTarget(String value) { this.bitField0 |= 2; this.target = value; return this; }
      public ChannelEditBuilder clearTarget() { this.bitField0 &= ~2; this.target = ""; return this; }

      public boolean hasAmount() { return (this.bitField0 & 4) == 4; }
      public int getAmount() { return this.amount; }
      public ChannelEditBuilder setAmount(int value) { this.bitField0 |= 4; this.amount = value; return this; }
      public ChannelEditBuilder clearAmount() { this.bitField0 &= ~4; this.amount = 0; return this; }

      public boolean hasAction() { return (this.bitField0 & 8) == 8; }
      public EditAction getAction() { return this.action; }
      /**
       * Sets bit 8 and stores the value as given. writeTo later calls getNumber on whatever was
       * stored here.
       */
      public ChannelEditBuilder setAction(EditAction value) { this.bitField0 |= 8; this.action = value; return this; }
      public ChannelEditBuilder clearAction() { this.bitField0 &= ~8; this.action = EditAction.Add; return this; }
   }

   static {
      // Runs after defaultInstance is constructed, because static initializers run in textual
      // order.
      defaultInstance.initFields();
   }
}
