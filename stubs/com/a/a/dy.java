// Stand-in for protobuf-java 2.4's LazyStringList (com.a.a.dy in app/proto).
package com.a.a;

import java.util.List;

public interface dy extends List<String> {
	/** getByteString(int) */
	f c(int index);
}
