/*
 * Encodes a protobuf message with two unsigned integers and a boolean, all of them optional. The
 * nested builder records each set value in a presence mask, and buildPartial copies mask and
 * values into a message. build adds an isInitialized check that cannot fail, because nothing is
 * required. getSerializedSize sums only the present fields plus unknown fields and caches the
 * result, and writeTo calls it before writing fields 1 to 3. toBuilder and builderFrom copy a
 * message's present fields back into a fresh builder.
 */
package app.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;

public final class FlagStatus extends GeneratedMessage implements FlagStatusOrBuilder {
   /**
    * Bit value 1 marks width, 2 marks height and 4 marks enabled. For example, a mask of 4 makes
    * writeTo emit only field 3.
    */
   int bitField0;
   int width;
   int height;
   /**
    * false is both the default and a settable value, so only bit 4 tells an explicit false apart
    * from an unset field.
    */
   boolean enabled;
   /**
    * -1 until the first check. Afterward it holds 1, the only value this class stores here.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Caches the first getSerializedSize result, so later field changes are not reflected in it.
    */
   private int memoizedSerializedSize = -1;
   /**
    * Its mask stays 0, so every has method reports false, while the getters return the zero values
    * set by initFields.
    */
   private static final FlagStatus defaultInstance = new FlagStatus(true);

   private FlagStatus(boolean noInit) {
   }

   public static FlagStatus getDefaultInstance() {
      return defaultInstance;
   }

   public FlagStatus getDefaultInstanceForType() {
      return defaultInstance;
   }

   public static final Descriptor getDescriptor() {
      return MumbleProto.flagStatusDescriptor;
   }

   @Override
   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return MumbleProto.flagStatusFieldAccessorTable;
   }

   public boolean hasWidth() {
      if((this.bitField0 & 1) == 1) {
         return true;
      } else {
         return false;
      }
   }

   public int getWidth() {
      return this.width;
   }

   public boolean hasHeight() {
      if((this.bitField0 & 2) == 2) {
         return true;
      } else {
         return false;
      }
   }

   public int getHeight() {
      return this.height;
   }

   public boolean hasEnabled() {
      if((this.bitField0 & 4) == 4) {
         return true;
      } else {
         return false;
      }
   }

   public boolean getEnabled() {
      return this.enabled;
   }

   /**
    * Sets the values that the default instance's getters return.
    */
   private void initFields() {
      this.width = 0;
      this.height = 0;
      this.enabled = false;
   }

   /**
    * No field is required, so the first call stores 1 and every later call returns true from the
    * cache.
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
      if((this.bitField0 & 1) == 1) {
         output.writeUInt32(1, this.width);
      }

      if((this.bitField0 & 2) == 2) {
         output.writeUInt32(2, this.height);
      }

      if((this.bitField0 & 4) == 4) {
         // A boolean takes one byte after its tag, whether it is true or false.
         output.writeBool(3, this.enabled);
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
         // Example: width 640 gives 1 + 2 = 3, height 480 gives 3, and enabled true gives 2, for a
         // total of 8 plus any unknown-field bytes.
         if((this.bitField0 & 1) == 1) {
            size = 0 + CodedOutputStream.computeUInt32Size(1, this.width);
         }

         if((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeUInt32Size(2, this.height);
         }

         if((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeBoolSize(3, this.enabled);
         }

         int total = size + this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = total;
         return total;
      }
   }

   public static FlagStatusBuilder newBuilder() {
      return FlagStatusBuilder.create();
   }

   public FlagStatusBuilder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Copies only prototype's present fields, so the builder ends with the same mask.
    */
   public static FlagStatusBuilder builderFrom(FlagStatus prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public FlagStatusBuilder toBuilder() {
      return builderFrom(this);
   }

   protected FlagStatusBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return new FlagStatusBuilder(parent);
   }

   /**
    * Called by buildPartial. The field values are assigned right after this returns.
    */
   FlagStatus(FlagStatusBuilder builder) {
      super(builder);
   }

   /**
    * Builds FlagStatus.
    */
   public static final class FlagStatusBuilder extends GeneratedMessage.Builder<FlagStatusBuilder> implements FlagStatusOrBuilder {
      /**
       * Uses the same bit layout as the message's bitField0, and buildPartial copies it unchanged.
       */
      private int bitField0;
      private int width;
      private int height;
      private boolean enabled;

      private FlagStatusBuilder() {
      }

      FlagStatusBuilder(GeneratedMessage.BuilderParent parent) {
         super(parent);
      }

      static FlagStatusBuilder create() {
         return new FlagStatusBuilder();
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         return MumbleProto.flagStatusFieldAccessorTable;
      }

      public FlagStatus getDefaultInstanceForType() {
         return FlagStatus.getDefaultInstance();
      }

      /**
       * isInitialized cannot fail for this type, so this returns exactly what buildPartial
       * returns.
       */
      public FlagStatus build() {
         FlagStatus result = this.buildPartial();
         if(!result.isInitialized()) throw newUninitializedMessageException(result);
         return result;
      }

      /**
       * All values are primitives and copied by value, so later builder calls do not affect a
       * message already built.
       */
      public FlagStatus buildPartial() {
         FlagStatus result = new FlagStatus(this);
         result.bitField0 = this.bitField0;
         result.width = this.width;
         result.height = this.height;
         result.enabled = this.enabled;
         return result;
      }

      /**
       * Present fields of other overwrite this builder's fields, while absent ones leave them as
       * they were. Unknown fields are merged.
       */
      public FlagStatusBuilder mergeFrom(FlagStatus other) {
         if(other.hasWidth()) this.setWidth(other.getWidth());
         if(other.hasHeight()) this.setHeight(other.getHeight());
         if(other.hasEnabled()) this.setEnabled(other.getEnabled());
         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }

      public boolean hasWidth() { return (this.bitField0 & 1) == 1; }
      public int getWidth() { return this.width; }
      public FlagStatusBuilder setWidth(int value) { this.bitField0 |= 1; this.width = value; return this; }
      public FlagStatusBuilder clearWidth() { this.bitField0 &= ~1; this.width = 0; return this; }

      public boolean hasHeight() { return (this.bitField0 & 2) == 2; }
      public int getHeight() { return this.height; }
      public FlagStatusBuilder setHeight(int value) { this.bitField0 |= 2; this.height = value; return this; }
      public FlagStatusBuilder clearHeight() { this.bitField0 &= ~2; this.height = 0; return this; }

      public boolean hasEnabled() { return (this.bitField0 & 4) == 4; }
      public boolean getEnabled() { return this.enabled; }
      /**
       * Sets bit 4 even for false, so an explicit false is written as field 3.
       */
      public FlagStatusBuilder setEnabled(boolean value) { this.bitField0 |= 4; this.enabled = value; return this; }
      /**
       * Drops bit 4 and resets the value to false, so the field is no longer written.
       */
      public FlagStatusBuilder clearEnabled() { this.bitField0 &= ~4; this.enabled = false; return this; }
   }

   static {
      // Runs after defaultInstance is constructed, because static initializers run in textual
      // order.
      defaultInstance.initFields();
   }
}
