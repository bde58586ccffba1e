// Stand-in for protobuf-java 2.4's Internal (com.a.a.dt in app/proto).
package com.a.a;

import com.google.protobuf.Internal;

public final class dt {
	private dt() {
	}

	/** isValidUtf8(ByteString) */
	public static boolean a(f bytes) {
		return Internal.isValidUtf8(bytes.bytes);
	}
}
