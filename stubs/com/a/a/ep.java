// Stand-in for protobuf-java 2.4's UnknownFieldSet, the fields a message read but does not know,
// which c_() returns in app/proto. The code never names its class; ep is chosen here. It wraps
// protobuf-java's.
package com.a.a;

import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class ep {
	static final ep EMPTY = new ep(UnknownFieldSet.getDefaultInstance());

	final UnknownFieldSet set;

	ep(UnknownFieldSet set) {
		this.set = set;
	}

	/** writeTo */
	public void a(h output) throws IOException {
		set.writeTo(output.out);
	}

	/** getSerializedSize */
	public int b() {
		return set.getSerializedSize();
	}
}
