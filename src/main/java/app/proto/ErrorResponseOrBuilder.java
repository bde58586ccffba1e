package app.proto;

import com.a.a.ee;

/**
 * Implemented by ErrorResponse. It adds no members beyond those of ee.
 */
public interface ErrorResponseOrBuilder extends ee {
}
