package app.proto;

import com.a.a.ee;

/**
 * Adds no members of its own; ClientStats implements it.
 */
public interface ClientStatsOrBuilder
        extends ee {
}
