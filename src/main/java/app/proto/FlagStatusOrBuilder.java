package app.proto;

import com.a.a.ee;

/**
 * Implemented by FlagStatus. It adds no members beyond those of ee.
 */
public interface FlagStatusOrBuilder extends ee {
}
