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
 * Message whose name is required and whose target, amount and action are optional. Bits 1, 2, 4
 * and 8 of bitField0 mark presence.
 */
public final class ChannelEdit extends dc implements ChannelEditOrBuilder {
   int bitField0;
   /**
    * name and target each hold either a String or an f, switched by their get and get-bytes
    * methods.
    */
   Object name;
   Object target;
   int amount;
   /**
    * Set to EditAction.Add by initFields. getAction returns that value even when hasAction is
    * false.
    */
   EditAction action;
   private byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;
   /**
    * Given its defaults by the static block at the end. Its bitField0 stays 0, so a() returns
    * false for it because name is absent.
    */
   private static final ChannelEdit defaultInstance = new ChannelEdit(true);

   private ChannelEdit(boolean noInit) {
   }

   public static ChannelEdit getDefaultInstance() {
      return defaultInstance;
   }

   public ChannelEdit getDefaultInstanceForType() {
      return defaultInstance;
   }

   public static final cd getDescriptor() {
      return MumbleProto.contextActionDescriptor;
   }

   @Override
   protected dl b_() {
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
    * Keeps the decoded String in name only when dt.a(bytes) holds; otherwise decoding repeats on
    * every call.
    */
   public String getName() {
      Object value = this.name;
      if(value instanceof String) {
         return (String)value;
      } else {
         f bytes = (f)value;
         String text = bytes.c();
         if(dt.a(bytes)) {
            this.name = text;
         }

         return text;
      }
   }

   /**
    * Replaces a String name with its f form so that later writes and size passes reuse it.
    */
   private f getNameBytes() {
      Object value = this.name;
      f bytes;
      if(value instanceof String) {
         bytes = f.a((String)value);
         this.name = bytes;
      } else {
         bytes = (f)value;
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

   public String getTarget() {
      Object value = this.target;
      if(value instanceof String) {
         return (String)value;
      } else {
         f bytes = (f)value;
         String text = bytes.c();
         if(dt.a(bytes)) {
            this.target = text;
         }

         return text;
      }
   }

   private f getTargetBytes() {
      Object value = this.target;
      f bytes;
      if(value instanceof String) {
         bytes = f.a((String)value);
         this.target = bytes;
      } else {
         bytes = (f)value;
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

   private void initFields() {
      this.name = "";
      this.target = "";
      this.amount = 0;
      this.action = EditAction.Add;
   }

   @Override
   public final boolean a() {
      // -1 means not yet computed, 0 false and 1 true. The result is never reset, so the fields
      // must stay fixed after the first call.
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
   public void a(h output) throws IOException {
      // Fills the cached size first. The fields written must be the same ones b() counts.
      this.b();
      if((this.bitField0 & 1) == 1) {
         output.a(1, this.getNameBytes());
      }

      if((this.bitField0 & 2) == 2) {
         output.a(2, this.getTargetBytes());
      }

      if((this.bitField0 & 4) == 4) {
         output.c(3, this.amount);
      }

      if((this.bitField0 & 8) == 8) {
         // The action is written as the number from a(), not as its ordinal or index.
         output.d(4, this.action.a());
      }

      this.c_().a(output);
   }

   @Override
   public int b() {
      // -1 means not yet computed. The total is cached for the life of the instance.
      int cached = this.memoizedSerializedSize;
      if(cached != -1) {
         return cached;
      } else {
         int size = 0;
         if((this.bitField0 & 1) == 1) {
            size = 0 + h.c(1, this.getNameBytes());
         }

         if((this.bitField0 & 2) == 2) {
            size += h.c(2, this.getTargetBytes());
         }

         if((this.bitField0 & 4) == 4) {
            size += h.g(3, this.amount);
         }

         if((this.bitField0 & 8) == 8) {
            size += h.h(4, this.action.a());
         }

         int total = size + this.c_().b();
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

   public static ChannelEditBuilder builderFrom(ChannelEdit prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public ChannelEditBuilder toBuilder() {
      return builderFrom(this);
   }

   protected ChannelEditBuilder createBuilder(dg parent) {
      return new ChannelEditBuilder(parent);
   }

   ChannelEdit(ChannelEditBuilder builder) {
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
