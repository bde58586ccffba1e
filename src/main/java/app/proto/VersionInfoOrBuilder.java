package app.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Implemented by VersionInfo. It adds no members beyond those of MessageOrBuilder.
 */
public interface VersionInfoOrBuilder extends MessageOrBuilder {
}
