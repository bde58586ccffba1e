package app.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Implemented by BinaryPayload. It adds no members beyond those of MessageOrBuilder.
 */
public interface BinaryPayloadOrBuilder extends MessageOrBuilder {
}
