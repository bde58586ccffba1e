package app.proto;

import com.a.a.ee;

/**
 * Adds no members of its own; RequestBlob implements it.
 */
public interface RequestBlobOrBuilder
        extends ee {
}
