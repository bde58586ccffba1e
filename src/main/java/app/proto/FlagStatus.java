package app.proto;

import com.a.a.cd;
import com.a.a.dc;
import com.a.a.dg;
import com.a.a.dl;
import com.a.a.dz;
import com.a.a.ea;
import com.a.a.ec;
import com.a.a.h;

import java.io.IOException;

/**
 * Message with optional width, height and enabled, marked by bits 1, 2 and 4 of bitField0. None of
 * them is required.
 */
public final class FlagStatus extends dc implements FlagStatusOrBuilder {
   int bitField0;
   int width;
   int height;
   /**
    * Defaults to false. getEnabled cannot tell an unset flag from false, so check hasEnabled.
    */
   boolean enabled;
   private byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;
   /**
    * Given its defaults by the static block at the end. Its bitField0 stays 0, so every has method
    * returns false on it.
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

   public static final cd getDescriptor() {
      return MumbleProto.flagStatusDescriptor;
   }

   @Override
   protected dl b_() {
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

   private void initFields() {
      this.width = 0;
      this.height = 0;
      this.enabled = false;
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
         output.c(1, this.width);
      }

      if((this.bitField0 & 2) == 2) {
         output.c(2, this.height);
      }

      if((this.bitField0 & 4) == 4) {
         output.a(3, this.enabled);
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
            size = 0 + h.g(1, this.width);
         }

         if((this.bitField0 & 2) == 2) {
            size += h.g(2, this.height);
         }

         if((this.bitField0 & 4) == 4) {
            size += h.b(3, this.enabled);
         }

         int total = size + this.c_().b();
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

   public static FlagStatusBuilder builderFrom(FlagStatus prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public FlagStatusBuilder toBuilder() {
      return builderFrom(this);
   }

   protected FlagStatusBuilder createBuilder(dg parent) {
      return new FlagStatusBuilder(parent);
   }

   FlagStatus(FlagStatusBuilder builder) {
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
