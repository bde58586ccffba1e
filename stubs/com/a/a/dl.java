// Stand-in for protobuf-java 2.4's GeneratedMessage.FieldAccessorTable (com.a.a.dl in app/proto).
// The real table looks up every named accessor by reflection on the two classes, and most of the
// classes that ProtoDescriptors names have none; the messages here write and parse their fields
// themselves, so this table keeps nothing.
package com.a.a;

public final class dl {
	public dl(cd descriptor, String[] camelCaseNames, Class<?> messageClass, Class<?> builderClass) {
	}
}
