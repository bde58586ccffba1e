// Stand-in for protobuf-java 2.4's MessageLite.Builder (com.a.a.ec in app/proto).
package com.a.a;

public interface ec {
}
