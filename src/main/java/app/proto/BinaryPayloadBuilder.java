package app.proto;

import com.a.a.cd;
import com.a.a.df;
import com.a.a.dg;
import com.a.a.f;

/**
 * Builds BinaryPayload. Unset fields stay f.a.
 */
public final class BinaryPayloadBuilder extends df<BinaryPayloadBuilder, BinaryPayload> implements BinaryPayloadOrBuilder {
   private int bitField0;
   private f first = f.a;
   private f second = f.a;
   private f third = f.a;

   private BinaryPayloadBuilder() {
   }

   // No builder here is nested in another one, so the parent is not kept.
   BinaryPayloadBuilder(dg parent) {
   }

   static BinaryPayloadBuilder create() {
      return new BinaryPayloadBuilder();
   }

   public cd getDescriptorForType() {
      return BinaryPayload.getDescriptor();
   }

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

   public BinaryPayloadBuilder mergeFrom(BinaryPayload other) {
      if(other.hasFirst()) this.setFirst(other.getFirst());
      if(other.hasSecond()) this.setSecond(other.getSecond());
      if(other.hasThird()) this.setThird(other.getThird());
      this.mergeUnknownFields(other.c_());
      return this;
   }

   protected void mergeField(int number, Object value) {
      switch(number) {
      case 1: this.setFirst((f)value); break;
      case 2: this.setSecond((f)value); break;
      case 3: this.setThird((f)value); break;
      }
   }

   public BinaryPayloadBuilder setFirst(f value) { this.bitField0 |= 1; this.first = value; return this; }
   public BinaryPayloadBuilder setSecond(f value) { this.bitField0 |= 2; this.second = value; return this; }
   public BinaryPayloadBuilder setThird(f value) { this.bitField0 |= 4; this.third = value; return this; }
}
