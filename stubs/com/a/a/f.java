// Stand-in for protobuf-java 2.4's ByteString (com.a.a.f in app/proto); it wraps protobuf-java's.
package com.a.a;

import com.google.protobuf.ByteString;

public final class f {
	/** EMPTY */
	public static final f a = new f(ByteString.EMPTY);

	final ByteString bytes;

	f(ByteString bytes) {
		this.bytes = bytes;
	}

	/** copyFromUtf8(String) */
	public static f a(String text) {
		return new f(ByteString.copyFromUtf8(text));
	}

	/** toStringUtf8() */
	public String c() {
		return bytes.toStringUtf8();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof f && bytes.equals(((f) o).bytes);
	}

	@Override
	public int hashCode() {
		return bytes.hashCode();
	}
}
