/*
 * Common type of ClientStats and its builder; adds nothing to MessageOrBuilder.
 */
package app.proto;

import com.google.protobuf.MessageOrBuilder;

public interface ClientStatsOrBuilder
        extends MessageOrBuilder {
}
