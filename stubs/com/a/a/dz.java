// Stand-in for protobuf-java 2.4's Message (com.a.a.dz in app/proto).
package com.a.a;

public interface dz extends ee {
}
