package app.proto;

import com.a.a.cd;
import com.a.a.df;
import com.a.a.dg;

/**
 * Builds FlagStatus.
 */
public final class FlagStatusBuilder extends df<FlagStatusBuilder, FlagStatus> implements FlagStatusOrBuilder {
   private int bitField0;
   private int width;
   private int height;
   private boolean enabled;

   private FlagStatusBuilder() {
   }

   // No builder here is nested in another one, so the parent is not kept.
   FlagStatusBuilder(dg parent) {
   }

   static FlagStatusBuilder create() {
      return new FlagStatusBuilder();
   }

   public cd getDescriptorForType() {
      return FlagStatus.getDescriptor();
   }

   public FlagStatus buildPartial() {
      FlagStatus result = new FlagStatus(this);
      result.bitField0 = this.bitField0;
      result.width = this.width;
      result.height = this.height;
      result.enabled = this.enabled;
      return result;
   }

   public FlagStatusBuilder mergeFrom(FlagStatus other) {
      if(other.hasWidth()) this.setWidth(other.getWidth());
      if(other.hasHeight()) this.setHeight(other.getHeight());
      if(other.hasEnabled()) this.setEnabled(other.getEnabled());
      this.mergeUnknownFields(other.c_());
      return this;
   }

   protected void mergeField(int number, Object value) {
      switch(number) {
      case 1: this.setWidth((Integer)value); break;
      case 2: this.setHeight((Integer)value); break;
      case 3: this.setEnabled((Boolean)value); break;
      }
   }

   public FlagStatusBuilder setWidth(int value) { this.bitField0 |= 1; this.width = value; return this; }
   public FlagStatusBuilder setHeight(int value) { this.bitField0 |= 2; this.height = value; return this; }
   public FlagStatusBuilder setEnabled(boolean value) { this.bitField0 |= 4; this.enabled = value; return this; }
}
