package app.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Implemented by ChannelEdit. It adds no members beyond those of MessageOrBuilder.
 */
public interface ChannelEditOrBuilder extends MessageOrBuilder {
}
