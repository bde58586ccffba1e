package app.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Implemented by ErrorResponse. It adds no members beyond those of MessageOrBuilder.
 */
public interface ErrorResponseOrBuilder extends MessageOrBuilder {
}
