package app.proto;

import com.a.a.ee;

/**
 * Adds no members of its own; Reject implements it.
 */
public interface RejectOrBuilder
        extends ee {
}
