package app.proto;

import com.a.a.ee;

/**
 * Implemented by BinaryPayload. It adds no members beyond those of ee.
 */
public interface BinaryPayloadOrBuilder extends ee {
}
