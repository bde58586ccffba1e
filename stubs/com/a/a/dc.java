// Stand-in for protobuf-java 2.4's GeneratedMessage (com.a.a.dc), the base of the messages in
// app/proto, with the members they override or call under its shortened names.
package com.a.a;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public abstract class dc implements dz {
	private final ep unknownFields;

	protected dc() {
		unknownFields = ep.EMPTY;
	}

	protected dc(df<?, ?> builder) {
		unknownFields = builder.unknownFields;
	}

	/** isInitialized() */
	public abstract boolean a();

	/** writeTo(CodedOutputStream) */
	public abstract void a(h output) throws IOException;

	/** getSerializedSize() */
	public abstract int b();

	/** internalGetFieldAccessorTable() */
	protected abstract dl b_();

	/** getUnknownFields() */
	public final ep c_() {
		return unknownFields;
	}

	/** newBuilderForType(BuilderParent) */
	protected abstract ea b(dg parent);

	/** newBuilderForType() */
	public abstract ea s();

	/** toBuilder() */
	public abstract ec t();

	/** getDefaultInstanceForType() */
	public abstract dz u();

	public byte[] toByteArray() {
		byte[] data = new byte[b()];
		CodedOutputStream out = CodedOutputStream.newInstance(data);
		try {
			a(new h(out));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		out.checkNoSpaceLeft();
		return data;
	}
}
