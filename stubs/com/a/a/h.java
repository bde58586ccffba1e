// Stand-in for protobuf-java 2.4's CodedOutputStream (com.a.a.h in app/proto): each member hands
// on to protobuf-java's, under the name app/proto calls it by.
package com.a.a;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class h {
	final CodedOutputStream out;

	h(CodedOutputStream out) {
		this.out = out;
	}

	/** writeBytes */
	public void a(int field, f value) throws IOException {
		out.writeBytes(field, value.bytes);
	}

	/** writeUInt32 */
	public void c(int field, int value) throws IOException {
		out.writeUInt32(field, value);
	}

	/** writeEnum */
	public void d(int field, int value) throws IOException {
		out.writeEnum(field, value);
	}

	/** writeUInt64 */
	public void a(int field, long value) throws IOException {
		out.writeUInt64(field, value);
	}

	/** writeFloat */
	public void a(int field, float value) throws IOException {
		out.writeFloat(field, value);
	}

	/** writeBool */
	public void a(int field, boolean value) throws IOException {
		out.writeBool(field, value);
	}

	/** computeBytesSize */
	public static int c(int field, f value) {
		return CodedOutputStream.computeBytesSize(field, value.bytes);
	}

	/** computeUInt32Size */
	public static int g(int field, int value) {
		return CodedOutputStream.computeUInt32Size(field, value);
	}

	/** computeEnumSize */
	public static int h(int field, int value) {
		return CodedOutputStream.computeEnumSize(field, value);
	}

	/** computeUInt64Size */
	public static int d(int field, long value) {
		return CodedOutputStream.computeUInt64Size(field, value);
	}

	/** computeFloatSize */
	public static int b(int field, float value) {
		return CodedOutputStream.computeFloatSize(field, value);
	}

	/** computeBoolSize */
	public static int b(int field, boolean value) {
		return CodedOutputStream.computeBoolSize(field, value);
	}

	/** computeUInt32SizeNoTag */
	public static int j(int value) {
		return CodedOutputStream.computeUInt32SizeNoTag(value);
	}

	/** computeBytesSizeNoTag */
	public static int b(f value) {
		return CodedOutputStream.computeBytesSizeNoTag(value.bytes);
	}
}
