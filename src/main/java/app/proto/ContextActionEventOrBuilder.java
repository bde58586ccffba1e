package app.proto;

import com.a.a.cd;
import com.a.a.df;
import com.a.a.dg;

/**
 * Builds VersionInfo (its name is the one VersionInfo uses). build() refuses a VersionInfo with
 * no tag, the required field.
 */
public final class ContextActionEventOrBuilder extends df<ContextActionEventOrBuilder, VersionInfo> implements VersionInfoOrBuilder {
   private int bitField0;
   private int major;
   private int minor;
   private Object tag = "";

   private ContextActionEventOrBuilder() {
   }

   // No builder here is nested in another one, so the parent is not kept.
   ContextActionEventOrBuilder(dg parent) {
   }

   static ContextActionEventOrBuilder n() {
      return new ContextActionEventOrBuilder();
   }

   public cd getDescriptorForType() {
      return VersionInfo.getDescriptor();
   }

   public VersionInfo buildPartial() {
      VersionInfo result = new VersionInfo(this);
      result.bitField0 = this.bitField0;
      result.major = this.major;
      result.minor = this.minor;
      result.tag = this.tag;
      return result;
   }

   public ContextActionEventOrBuilder a(VersionInfo other) {
      if(other.hasMajor()) this.setMajor(other.getMajor());
      if(other.hasMinor()) this.setMinor(other.getMinor());
      if(other.hasTag()) this.setTag(other.getTag());
      this.mergeUnknownFields(other.c_());
      return this;
   }

   protected void mergeField(int number, Object value) {
      switch(number) {
      case 1: this.setMajor((Integer)value); break;
      case 2: this.setMinor((Integer)value); break;
      case 3: this.setTag((String)value); break;
      }
   }

   public ContextActionEventOrBuilder setMajor(int value) { this.bitField0 |= 1; this.major = value; return this; }
   public ContextActionEventOrBuilder setMinor(int value) { this.bitField0 |= 2; this.minor = value; return this; }
   public ContextActionEventOrBuilder setTag(String value) { this.bitField0 |= 4; this.tag = value; return this; }
}
