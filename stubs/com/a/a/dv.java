// Stand-in for protobuf-java 2.4's Internal.EnumLiteMap (com.a.a.dv in app/proto); nothing calls
// a member of it.
package com.a.a;

public interface dv {
}
