/*
 * Holds up to three raw byte fields as a protobuf message, with presence tracked in one int mask
 * and a nested builder that gathers values before they are copied into a message. A message comes
 * from newBuilder, set calls and build or buildPartial, or from parseFrom on a byte array.
 * builderFrom and toBuilder go the other way by merging a message's present fields into a fresh
 * builder. Writing runs getSerializedSize first, which caches the byte count, then emits each
 * present field under field numbers 1 to 3, followed by any unknown fields.
 */
package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;

/**
 * Message with three optional ByteString fields, marked by bits 1, 2 and 4 of bitField0. None of
 * them is required.
 */
public final class BinaryPayload extends GeneratedMessage implements BinaryPayloadOrBuilder {
   /**
    * Filled with ByteString.EMPTY by the static block at the end. Its bitField0 stays 0, so every
    * has method returns false on it.
    */
   private static final BinaryPayload defaultInstance = new BinaryPayload(true);
   /**
    * Bit value 1 marks first, 2 marks second and 4 marks third. A field is written whenever its
    * bit is set, even if its value is ByteString.EMPTY, in which case it still costs a tag byte
    * and a zero length byte.
    */
   int bitField0;
   ByteString first;
   ByteString second;
   ByteString third;
   /**
    * Tri-state cache for isInitialized: -1 means not yet computed and 1 means true. Nothing in
    * this class stores any other value.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Stays -1 until the first getSerializedSize call, after which that total is returned without
    * recounting. Field changes made after that first call are therefore not reflected in the size.
    */
   private int memoizedSerializedSize = -1;

   /**
    * Used by the default instance alone. It leaves first, second and third null until the static
    * block runs initFields.
    */
   private BinaryPayload(boolean noInit) {
   }

   public static BinaryPayload getDefaultInstance() {
      return defaultInstance;
   }

   public BinaryPayload getDefaultInstanceForType() {
      return defaultInstance;
   }

   public static final Descriptor getDescriptor() {
      return MumbleProto.binaryPayloadDescriptor;
   }

   @Override
   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return MumbleProto.binaryPayloadFieldAccessorTable;
   }

   public boolean hasFirst() {
      if((this.bitField0 & 1) == 1) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * On the default instance this returns ByteString.EMPTY even though hasFirst is false.
    */
   public ByteString getFirst() {
      return this.first;
   }

   public boolean hasSecond() {
      if((this.bitField0 & 2) == 2) {
         return true;
      } else {
         return false;
      }
   }

   public ByteString getSecond() {
      return this.second;
   }

   public boolean hasThird() {
      if((this.bitField0 & 4) == 4) {
         return true;
      } else {
         return false;
      }
   }

   public ByteString getThird() {
      return this.third;
   }

   private void initFields() {
      this.first = ByteString.EMPTY;
      this.second = ByteString.EMPTY;
      this.third = ByteString.EMPTY;
   }

   /**
    * No field is required, so the first call stores 1 and every later call takes the cached branch
    * and returns true. For this reason build() and buildPartial() yield the same result for this
    * type.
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
      // Fills the cached size first. The ByteString values are written as held, with no conversion,
      // and must match the fields getSerializedSize() counts.
      this.getSerializedSize();
      // Each field is written as a tag, a length varint and the raw bytes. For example, first
      // holding 3 bytes takes 1 + 1 + 3 = 5 bytes, the same count computeBytesSize(1, first) adds.
      if((this.bitField0 & 1) == 1) {
         output.writeBytes(1, this.first);
      }

      if((this.bitField0 & 2) == 2) {
         output.writeBytes(2, this.second);
      }

      if((this.bitField0 & 4) == 4) {
         output.writeBytes(3, this.third);
      }

      // Unknown fields carried over from the builder are appended after the known fields, and
      // their size is part of the cached total.
      this.getUnknownFields().writeTo(output);
   }

   @Override
   public int getSerializedSize() {
      int cached = this.memoizedSerializedSize;
      if(cached != -1) {
         return cached;
      } else {
         // The first branch assigns rather than adds, which gives the same value because size is
         // still 0 there. Example: first holding 3 bytes and third holding none gives 5 + 2 = 7,
         // plus any unknown-field bytes.
         int size = 0;
         if((this.bitField0 & 1) == 1) {
            size = 0 + CodedOutputStream.computeBytesSize(1, this.first);
         }

         if((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.second);
         }

         if((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, this.third);
         }

         int total = size + this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = total;
         return total;
      }
   }

   public static BinaryPayloadBuilder newBuilder() {
      return BinaryPayloadBuilder.create();
   }

   public BinaryPayloadBuilder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Only fields whose has bit is set in prototype are copied, so the new builder ends with the
    * same mask and values, plus the prototype's unknown fields.
    */
   public static BinaryPayloadBuilder builderFrom(BinaryPayload prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public BinaryPayloadBuilder toBuilder() {
      return builderFrom(this);
   }

   protected BinaryPayloadBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return new BinaryPayloadBuilder(parent);
   }

   /**
    * Called by buildPartial. The base class receives the builder here, and the field values are
    * assigned right after this returns.
    */
   BinaryPayload(BinaryPayloadBuilder builder) {
      super(builder);
   }

   /**
    * Bytes are parsed into a fresh builder, and the result is finished through buildParsed. A
    * malformed input surfaces as an IOException from the merge step, and no message is returned.
    */
   public static BinaryPayload parseFrom(byte[] data) throws IOException {
      return newBuilder().mergeFrom(data).buildParsed();
   }

   /**
    * Builds BinaryPayload. Unset fields stay ByteString.EMPTY.
    */
   public static final class BinaryPayloadBuilder extends GeneratedMessage.Builder<BinaryPayloadBuilder> implements BinaryPayloadOrBuilder {
      /**
       * Uses the same bit layout as the message's bitField0, which buildPartial copies unchanged.
       */
      private int bitField0;
      private ByteString first = ByteString.EMPTY;
      private ByteString second = ByteString.EMPTY;
      private ByteString third = ByteString.EMPTY;

      private BinaryPayloadBuilder() {
      }

      BinaryPayloadBuilder(GeneratedMessage.BuilderParent parent) {
         super(parent);
      }

      static BinaryPayloadBuilder create() {
         return new BinaryPayloadBuilder();
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         return MumbleProto.binaryPayloadFieldAccessorTable;
      }

      public BinaryPayload getDefaultInstanceForType() {
         return BinaryPayload.getDefaultInstance();
      }

      /**
       * isInitialized cannot fail for this type, so this returns exactly what buildPartial
       * returns.
       */
      public BinaryPayload build() {
         BinaryPayload result = this.buildPartial();
         if(!result.isInitialized()) throw newUninitializedMessageException(result);
         return result;
      }

      /**
       * Each call creates a new message that shares the builder's ByteString references.
       * ByteString is immutable, so later set or clear calls on the builder replace references and
       * do not alter messages already built.
       */
      public BinaryPayload buildPartial() {
         BinaryPayload result = new BinaryPayload(this);
         result.bitField0 = this.bitField0;
         result.first = this.first;
         result.second = this.second;
         result.third = this.third;
         return result;
      }

      /** BinaryPayload has no required field, so this never fails. */
      BinaryPayload buildParsed() {
         return this.build();
      }

      /**
       * Only the present fields of other overwrite this builder. For example, if other has only
       * third set, this builder's first and second values and their bits stay as they were.
       * Unknown fields are merged rather than replaced.
       */
      public BinaryPayloadBuilder mergeFrom(BinaryPayload other) {
         if(other.hasFirst()) this.setFirst(other.getFirst());
         if(other.hasSecond()) this.setSecond(other.getSecond());
         if(other.hasThird()) this.setThird(other.getThird());
         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }

      public boolean hasFirst() { return (this.bitField0 & 1) == 1; }
      public ByteString getFirst() { return this.first; }
      /**
       * Sets the bit, then stores the value as given, with no check on it.
       */
      public BinaryPayloadBuilder setFirst(ByteString value) { this.bitField0 |= 1; this.first = value; return this; }
      /**
       * Clears bit 1 and restores ByteString.EMPTY, returning that field to the state of a fresh
       * builder.
       */
      public BinaryPayloadBuilder clearFirst() { this.bitField0 &= ~1; this.first = ByteString.EMPTY; return this; }

      public boolean hasSecond() { return (this.bitField0 & 2) == 2; }
      public ByteString getSecond() { return this.second; }
      public BinaryPayloadBuilder setSecond(ByteString value) { this.bitField0 |= 2; this.second = value; return this; }
      public BinaryPayloadBuilder clearSecond() { this.bitField0 &= ~2; this.second = ByteString.EMPTY; return this; }

      public boolean hasThird() { return (this.bitField0 & 4) == 4; }
      public ByteString getThird() { return this.third; }
      public BinaryPayloadBuilder setThird(ByteString value) { this.bitField0 |= 4; this.third = value; return this; }
      public BinaryPayloadBuilder clearThird() { this.bitField0 &= ~4; this.third = ByteString.EMPTY; return this; }
   }

   static {
      // Runs after defaultInstance has been constructed, because static initializers run in
      // textual order. Until this point, its three ByteString fields are null.
      defaultInstance.initFields();
   }
}
