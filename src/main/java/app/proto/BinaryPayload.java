package app.proto;

import com.a.a.cd;
import com.a.a.dc;
import com.a.a.dg;
import com.a.a.dl;
import com.a.a.dz;
import com.a.a.ea;
import com.a.a.ec;
import com.a.a.f;
import com.a.a.h;

import java.io.IOException;

/**
 * Message with three optional f fields, marked by bits 1, 2 and 4 of bitField0. None of them is
 * required.
 */
public final class BinaryPayload extends dc implements BinaryPayloadOrBuilder {
   /**
    * Filled with f.a by the static block at the end. Its bitField0 stays 0, so every has method
    * returns false on it.
    */
   private static final BinaryPayload defaultInstance = new BinaryPayload(true);
   int bitField0;
   f first;
   f second;
   f third;
   private byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;

   private BinaryPayload(boolean noInit) {
   }

   public static BinaryPayload getDefaultInstance() {
      return defaultInstance;
   }

   public BinaryPayload getDefaultInstanceForType() {
      return defaultInstance;
   }

   public static final cd getDescriptor() {
      return MumbleProto.binaryPayloadDescriptor;
   }

   @Override
   protected dl b_() {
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
    * On the default instance this returns f.a even though hasFirst is false.
    */
   public f getFirst() {
      return this.first;
   }

   public boolean hasSecond() {
      if((this.bitField0 & 2) == 2) {
         return true;
      } else {
         return false;
      }
   }

   public f getSecond() {
      return this.second;
   }

   public boolean hasThird() {
      if((this.bitField0 & 4) == 4) {
         return true;
      } else {
         return false;
      }
   }

   public f getThird() {
      return this.third;
   }

   private void initFields() {
      this.first = f.a;
      this.second = f.a;
      this.third = f.a;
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
      // Fills the cached size first. The f values are written as held, with no conversion, and
      // must match the fields b() counts.
      this.b();
      if((this.bitField0 & 1) == 1) {
         output.a(1, this.first);
      }

      if((this.bitField0 & 2) == 2) {
         output.a(2, this.second);
      }

      if((this.bitField0 & 4) == 4) {
         output.a(3, this.third);
      }

      this.c_().a(output);
   }

   @Override
   public int b() {
      // -1 means not yet computed. The total is never cleared once set, so the fields must not
      // change afterwards.
      int cached = this.memoizedSerializedSize;
      if(cached != -1) {
         return cached;
      } else {
         int size = 0;
         if((this.bitField0 & 1) == 1) {
            size = 0 + h.c(1, this.first);
         }

         if((this.bitField0 & 2) == 2) {
            size += h.c(2, this.second);
         }

         if((this.bitField0 & 4) == 4) {
            size += h.c(3, this.third);
         }

         int total = size + this.c_().b();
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

   public static BinaryPayloadBuilder builderFrom(BinaryPayload prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public BinaryPayloadBuilder toBuilder() {
      return builderFrom(this);
   }

   protected BinaryPayloadBuilder createBuilder(dg parent) {
      return new BinaryPayloadBuilder(parent);
   }

   BinaryPayload(BinaryPayloadBuilder builder) {
      super(builder);
   }

   @Override
   protected ea b(dg parent) {
      return this.createBuilder(parent);
   }

   public static BinaryPayload parseFrom(byte[] data) throws IOException {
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
