/*
 * Common type of Reject and its builder; adds nothing to MessageOrBuilder.
 */
package app.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RejectOrBuilder
        extends MessageOrBuilder {
}
