package app.proto;

import com.a.a.ee;

/**
 * Adds no members of its own; QueryUsers implements it.
 */
public interface QueryUsersOrBuilder
        extends ee {
}
