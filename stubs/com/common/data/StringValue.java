// Stand-in for com.common.data.StringValue, outside code that the Mumble model's User uses for
// the certificate hash: it holds one string, which may be null.
package com.common.data;

public final class StringValue {
	private final String value;

	private StringValue(String value) {
		this.value = value;
	}

	public static StringValue fromString(String value) {
		return new StringValue(value);
	}

	public String asString() {
		return value;
	}
}
