// Stand-in for protobuf-java 2.4's ProtocolMessageEnum (com.a.a.ef in app/proto).
package com.a.a;

public interface ef {
	/** getNumber() */
	int a();
}
