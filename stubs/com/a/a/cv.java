// Stand-in for protobuf-java 2.4's ExtensionRegistry (com.a.a.cv in app/proto); app/proto only
// names it as the assigner's return type, and always returns null.
package com.a.a;

public final class cv {
}
