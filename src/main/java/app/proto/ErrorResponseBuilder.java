package app.proto;

import com.a.a.cd;
import com.a.a.df;
import com.a.a.dg;

/**
 * Builds ErrorResponse. Unset fields keep ErrorResponse's defaults.
 */
public final class ErrorResponseBuilder extends df<ErrorResponseBuilder, ErrorResponse> implements ErrorResponseOrBuilder {
   private int bitField0;
   private int errorCode;
   private int line;
   private int column;
   private Object detail = "";
   private ErrorType type = ErrorType.Text;
   private Object context = "";

   private ErrorResponseBuilder() {
   }

   // No builder here is nested in another one, so the parent is not kept.
   ErrorResponseBuilder(dg parent) {
   }

   static ErrorResponseBuilder create() {
      return new ErrorResponseBuilder();
   }

   public cd getDescriptorForType() {
      return ErrorResponse.getDescriptor();
   }

   public ErrorResponse buildPartial() {
      ErrorResponse result = new ErrorResponse(this);
      result.bitField0 = this.bitField0;
      result.errorCode = this.errorCode;
      result.line = this.line;
      result.column = this.column;
      result.detail = this.detail;
      result.type = this.type;
      result.context = this.context;
      return result;
   }

   /** ErrorResponse has no required field, so this never fails. */
   ErrorResponse buildParsed() {
      return this.build();
   }

   public ErrorResponseBuilder mergeFrom(ErrorResponse other) {
      if(other.hasErrorCode()) this.setErrorCode(other.getErrorCode());
      if(other.hasLine()) this.setLine(other.getLine());
      if(other.hasColumn()) this.setColumn(other.getColumn());
      if(other.hasDetail()) this.setDetail(other.getDetail());
      if(other.hasType()) this.setType(other.getType());
      if(other.hasContext()) this.setContext(other.getContext());
      this.mergeUnknownFields(other.c_());
      return this;
   }

   protected void mergeField(int number, Object value) {
      switch(number) {
      case 1: this.setErrorCode((Integer)value); break;
      case 2: this.setLine((Integer)value); break;
      case 3: this.setColumn((Integer)value); break;
      case 4: this.setDetail((String)value); break;
      case 5: this.setType(ErrorType.forNumber((Integer)value)); break;
      case 6: this.setContext((String)value); break;
      }
   }

   public ErrorResponseBuilder setErrorCode(int value) { this.bitField0 |= 1; this.errorCode = value; return this; }
   public ErrorResponseBuilder setLine(int value) { this.bitField0 |= 2; this.line = value; return this; }
   public ErrorResponseBuilder setColumn(int value) { this.bitField0 |= 4; this.column = value; return this; }
   public ErrorResponseBuilder setDetail(String value) { this.bitField0 |= 8; this.detail = value; return this; }
   public ErrorResponseBuilder setType(ErrorType value) { this.bitField0 |= 16; this.type = value; return this; }
   public ErrorResponseBuilder setContext(String value) { this.bitField0 |= 32; this.context = value; return this; }
}
