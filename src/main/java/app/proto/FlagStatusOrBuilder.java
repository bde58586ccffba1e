package app.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Implemented by FlagStatus. It adds no members beyond those of MessageOrBuilder.
 */
public interface FlagStatusOrBuilder extends MessageOrBuilder {
}
