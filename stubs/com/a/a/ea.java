// Stand-in for protobuf-java 2.4's Message.Builder (com.a.a.ea in app/proto).
package com.a.a;

public interface ea extends ec {
}
