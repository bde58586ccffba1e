package app.proto;

import com.a.a.cd;
import com.a.a.df;
import com.a.a.dg;

/**
 * Builds VersionInfo. build() refuses a VersionInfo with no tag, the required field.
 */
public final class VersionInfoBuilder extends df<VersionInfoBuilder, VersionInfo> implements VersionInfoOrBuilder {
   private int bitField0;
   private int major;
   private int minor;
   private Object tag = "";

   private VersionInfoBuilder() {
   }

   // No builder here is nested in another one, so the parent is not kept.
   VersionInfoBuilder(dg parent) {
   }

   static VersionInfoBuilder create() {
      return new VersionInfoBuilder();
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

   public VersionInfoBuilder mergeFrom(VersionInfo other) {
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

   public VersionInfoBuilder setMajor(int value) { this.bitField0 |= 1; this.major = value; return this; }
   public VersionInfoBuilder setMinor(int value) { this.bitField0 |= 2; this.minor = value; return this; }
   public VersionInfoBuilder setTag(String value) { this.bitField0 |= 4; this.tag = value; return this; }
}
