// Stand-in for protobuf-java 2.4's GeneratedMessage.BuilderParent (com.a.a.dg in app/proto); no
// builder here is nested in another, so it carries nothing.
package com.a.a;

public interface dg {
}
