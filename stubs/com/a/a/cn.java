// Stand-in for protobuf-java 2.4's Descriptors.FileDescriptor (com.a.a.cn in app/proto); it wraps
// the real file descriptor, which protobuf-java builds from the schema.
package com.a.a;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.TextFormat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public final class cn {
	private final Descriptors.FileDescriptor file;

	private cn(Descriptors.FileDescriptor file) {
		this.file = file;
	}

	/** getMessageTypes() */
	public List<cd> d() {
		return cd.wrap(file.getMessageTypes());
	}

	/**
	 * Where protobuf-java's internalBuildGeneratedFileFrom takes the descriptor in binary form,
	 * this takes it as a FileDescriptorProto in protobuf text format, builds the file descriptor
	 * and hands it to the assigner.
	 */
	public static void a(InputStream schema, co assigner) {
		try {
			DescriptorProtos.FileDescriptorProto.Builder proto = DescriptorProtos.FileDescriptorProto.newBuilder();
			TextFormat.merge(new InputStreamReader(schema, "UTF-8"), proto);
			assigner.a(new cn(Descriptors.FileDescriptor.buildFrom(proto.build(), new Descriptors.FileDescriptor[0])));
		} catch (Exception e) {
			throw new IllegalStateException("Mumble schema", e);
		}
	}
}
