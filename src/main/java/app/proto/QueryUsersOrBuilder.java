/*
 * Common type of QueryUsers and its builder; adds nothing to MessageOrBuilder.
 */
package app.proto;

import com.google.protobuf.MessageOrBuilder;

public interface QueryUsersOrBuilder
        extends MessageOrBuilder {
}
