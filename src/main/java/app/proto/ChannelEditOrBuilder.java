package app.proto;

import com.a.a.ee;

/**
 * Implemented by ChannelEdit. It adds no members beyond those of ee.
 */
public interface ChannelEditOrBuilder extends ee {
}
