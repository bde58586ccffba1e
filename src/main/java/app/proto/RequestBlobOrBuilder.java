/*
 * Common type of RequestBlob and its builder; adds nothing to MessageOrBuilder.
 */
package app.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RequestBlobOrBuilder
        extends MessageOrBuilder {
}
