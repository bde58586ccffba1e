package app.proto;

import com.a.a.cd;
import com.a.a.df;
import com.a.a.dg;

/**
 * Builds ChannelEdit. build() refuses a ChannelEdit with no name, the required field.
 */
public final class ChannelEditBuilder extends df<ChannelEditBuilder, ChannelEdit> implements ChannelEditOrBuilder {
   private int bitField0;
   private Object name = "";
   private Object target = "";
   private int amount;
   private EditAction action = EditAction.Add;

   private ChannelEditBuilder() {
   }

   // No builder here is nested in another one, so the parent is not kept.
   ChannelEditBuilder(dg parent) {
   }

   static ChannelEditBuilder create() {
      return new ChannelEditBuilder();
   }

   public cd getDescriptorForType() {
      return ChannelEdit.getDescriptor();
   }

   public ChannelEdit buildPartial() {
      ChannelEdit result = new ChannelEdit(this);
      result.bitField0 = this.bitField0;
      result.name = this.name;
      result.target = this.target;
      result.amount = this.amount;
      result.action = this.action;
      return result;
   }

   public ChannelEditBuilder mergeFrom(ChannelEdit other) {
      if(other.hasName()) this.setName(other.getName());
      if(other.hasTarget()) this.setTarget(other.getTarget());
      if(other.hasAmount()) this.setAmount(other.getAmount());
      if(other.hasAction()) this.setAction(other.getAction());
      this.mergeUnknownFields(other.c_());
      return this;
   }

   protected void mergeField(int number, Object value) {
      switch(number) {
      case 1: this.setName((String)value); break;
      case 2: this.setTarget((String)value); break;
      case 3: this.setAmount((Integer)value); break;
      case 4: this.setAction(EditAction.forNumber((Integer)value)); break;
      }
   }

   public ChannelEditBuilder setName(String value) { this.bitField0 |= 1; this.name = value; return this; }
   public ChannelEditBuilder setTarget(String value) { this.bitField0 |= 2; this.target = value; return this; }
   public ChannelEditBuilder setAmount(int value) { this.bitField0 |= 4; this.amount = value; return this; }
   public ChannelEditBuilder setAction(EditAction value) { this.bitField0 |= 8; this.action = value; return this; }
}
