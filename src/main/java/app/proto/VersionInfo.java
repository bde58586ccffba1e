package app.proto;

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
 * Message with optional major and minor and a tag that a() requires. Bits 1, 2 and 4 of bitField0
 * mark which of them are present.
 */
public final class VersionInfo extends dc implements VersionInfoOrBuilder {
   int bitField0;
   int major;
   int minor;
   /**
    * Holds either a String or an f. getTag and getTagBytes switch between the two forms and keep
    * the last one made.
    */
   Object tag;
   private byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;
   /**
    * Built with the empty constructor and given its defaults by the static block at the end. Its
    * bitField0 stays 0, so every has method returns false on it and a() returns false.
    */
   private static final VersionInfo defaultInstance = new VersionInfo(true);

   private VersionInfo(boolean noInit) {
   }

   public static VersionInfo getDefaultInstance() {
      return defaultInstance;
   }

   public VersionInfo getDefaultInstanceForType() {
      return defaultInstance;
   }

   public static final com.a.a.cd getDescriptor() {
      return MumbleProto.contextActionEventDescriptor;
   }

   @Override
   protected dl b_() {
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

   public boolean hasTag() {
      if((this.bitField0 & 4) == 4) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * The decoded String is stored back only when dt.a(bytes) holds; otherwise every call decodes
    * again.
    */
   public String getTag() {
      Object value = this.tag;
      if(value instanceof String) {
         return (String)value;
      } else {
         f bytes = (f)value;
         String text = bytes.c();
         if(dt.a(bytes)) {
            this.tag = text;
         }

         return text;
      }
   }

   /**
    * Stores the f form back into tag so that repeated writes and size passes reuse one conversion.
    */
   private f getTagBytes() {
      Object value = this.tag;
      f bytes;
      if(value instanceof String) {
         bytes = f.a((String)value);
         this.tag = bytes;
      } else {
         bytes = (f)value;
      }

      return bytes;
   }

   private void initFields() {
      this.major = 0;
      this.minor = 0;
      this.tag = "";
   }

   @Override
   public final boolean a() {
      // -1 means not yet computed, 0 false and 1 true. The result is never reset, so the fields
      // must not change after the first call.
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
   public void a(h output) throws IOException {
      // Fills memoizedSerializedSize before writing. The fields written must be the same ones b()
      // counts.
      this.b();
      if((this.bitField0 & 1) == 1) {
         output.c(1, this.major);
      }

      if((this.bitField0 & 2) == 2) {
         output.c(2, this.minor);
      }

      if((this.bitField0 & 4) == 4) {
         output.a(3, this.getTagBytes());
      }

      this.c_().a(output);
   }

   @Override
   public int b() {
      // -1 means not yet computed. The total is cached and never cleared.
      int cached = this.memoizedSerializedSize;
      if(cached != -1) {
         return cached;
      } else {
         int size = 0;
         if((this.bitField0 & 1) == 1) {
            size = 0 + h.g(1, this.major);
         }

         if((this.bitField0 & 2) == 2) {
            size += h.g(2, this.minor);
         }

         if((this.bitField0 & 4) == 4) {
            size += h.c(3, this.getTagBytes());
         }

         int total = size + this.c_().b();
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

   public static VersionInfoBuilder builderFrom(VersionInfo prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public VersionInfoBuilder toBuilder() {
      return builderFrom(this);
   }

   protected VersionInfoBuilder createBuilder(dg parent) {
      return new VersionInfoBuilder(parent);
   }

   VersionInfo(VersionInfoBuilder builder) {
      super(builder);
   }

   @Override
   protected ea b(dg parent) {
      return this.createBuilder(parent);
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
