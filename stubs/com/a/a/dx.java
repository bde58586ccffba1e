// Stand-in for protobuf-java 2.4's LazyStringArrayList (com.a.a.dx in app/proto): a list of
// strings, each handed out as UTF-8 bytes by c(int).
package com.a.a;

import java.util.ArrayList;

public class dx extends ArrayList<String> implements dy {
	/** EMPTY: the shared empty list; nothing adds to it. */
	public static final dy a = new dx();

	public f c(int index) {
		return f.a(get(index));
	}
}
