// Stand-in for protobuf-java 2.4's Descriptors.FileDescriptor.InternalDescriptorAssigner
// (com.a.a.co in app/proto).
package com.a.a;

public interface co {
	/** assignDescriptors(FileDescriptor) */
	cv a(cn fileDescriptor);
}
