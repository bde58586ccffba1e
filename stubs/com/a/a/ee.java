// Stand-in for protobuf-java 2.4's MessageOrBuilder (com.a.a.ee in app/proto).
package com.a.a;

public interface ee {
}
