// Stand-in for protobuf-java 2.4's Descriptors.Descriptor, which app/proto was compiled against
// under the shortened name com.a.a.cd; it wraps the real descriptor from protobuf-java.
package com.a.a;

import com.google.protobuf.Descriptors;

import java.util.ArrayList;
import java.util.List;

public final class cd {
	final Descriptors.Descriptor descriptor;

	cd(Descriptors.Descriptor descriptor) {
		this.descriptor = descriptor;
	}

	/** getNestedTypes() */
	public List<cd> g() {
		return wrap(descriptor.getNestedTypes());
	}

	static List<cd> wrap(List<Descriptors.Descriptor> types) {
		List<cd> list = new ArrayList<cd>();
		for (Descriptors.Descriptor type : types)
			list.add(new cd(type));
		return list;
	}
}
