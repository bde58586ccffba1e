package app.proto;

import com.a.a.ee;

/**
 * Implemented by VersionInfo. It adds no members beyond those of ee.
 */
public interface VersionInfoOrBuilder extends ee {
}
