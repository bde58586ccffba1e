// Stand-in for protobuf-java 2.4's GeneratedMessage.Builder, the base of the builders in
// app/proto (the code never names it; df is its place among the shortened names). Parsing is
// protobuf-java's: it reads the bytes against the message's descriptor, and the builder takes
// each field that was read.
package com.a.a;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class df<B extends df<B, M>, M extends dc> implements ea {
	ep unknownFields = ep.EMPTY;

	public abstract cd getDescriptorForType();

	public abstract M buildPartial();

	/**
	 * Takes a field that a(byte[]) read: bytes come as f, enum values as their number, and a
	 * repeated field as the list of its values.
	 */
	protected abstract void mergeField(int number, Object value);

	public M build() {
		M result = buildPartial();
		if (!result.a())
			throw new UninitializedMessageException(Collections.<String>emptyList());
		return result;
	}

	/** mergeFrom(byte[]) */
	@SuppressWarnings("unchecked")
	public B a(byte[] data) throws InvalidProtocolBufferException {
		DynamicMessage read = DynamicMessage.newBuilder(getDescriptorForType().descriptor).mergeFrom(data).buildPartial();
		for (Map.Entry<Descriptors.FieldDescriptor, Object> field : read.getAllFields().entrySet())
			mergeField(field.getKey().getNumber(), plain(field.getValue()));
		mergeUnknownFields(new ep(read.getUnknownFields()));
		return (B) this;
	}

	protected final void mergeUnknownFields(ep other) {
		unknownFields = new ep(UnknownFieldSet.newBuilder(unknownFields.set).mergeFrom(other.set).build());
	}

	private static Object plain(Object value) {
		if (value instanceof ByteString)
			return new f((ByteString) value);
		if (value instanceof Descriptors.EnumValueDescriptor)
			return ((Descriptors.EnumValueDescriptor) value).getNumber();
		if (value instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object item : (List<?>) value)
				list.add(plain(item));
			return list;
		}
		return value;
	}
}
