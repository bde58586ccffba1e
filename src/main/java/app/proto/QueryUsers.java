package app.proto;

import com.a.a.dc;
import com.a.a.dg;
import com.a.a.dl;
import com.a.a.dx;
import com.a.a.dy;
import com.a.a.dz;
import com.a.a.ea;
import com.a.a.ec;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Message with two repeated fields: ids (field 1, Integer elements) and names (field 2, read
 * through names_.c(i)).
 */
public final class QueryUsers extends dc
        implements QueryUsersOrBuilder {

    private static final QueryUsers defaultInstance;

    static {
        defaultInstance = new QueryUsers(true);
        defaultInstance.initFields();
    }

    /**
     * Elements must be Integer. a(output) and b() cast each one, so any other element type throws
     * ClassCastException.
     */
    List ids_;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List
    getIdsList() {
        return ids_;
    }

    dy names_;

    public List
    getNamesList() {
        return names_;
    }

    public static final com.a.a.cd
    getDescriptor() {
        return MumbleProto.queryUsersDescriptor;
    }

    QueryUsers(
            QueryUsersBuilder builder) {
        super(builder);
    }

    protected QueryUsersBuilder
    newBuilderForType(
            dg parent) {
        return new QueryUsersBuilder(parent);
    }

    @Override
    protected ea b(dg parent) {
        return newBuilderForType(parent);
    }

    private QueryUsers(boolean noInit) {
    }

    public static QueryUsersBuilder newBuilder() {
        return QueryUsersBuilder.create();
    }

    public static QueryUsersBuilder newBuilder(QueryUsers prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public QueryUsersBuilder toBuilder() {
        return newBuilder(this);
    }

    public QueryUsersBuilder newBuilderInstance() {
        return newBuilder();
    }

    public QueryUsers getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    protected dl b_() {
        return MumbleProto.queryUsersFieldAccessorTable;
    }

    public static QueryUsers getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Both lists start empty, so the default instance writes neither field.
     */
    private void initFields() {
        ids_ = Collections.emptyList();
        names_ = dx.a;
    }

    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean a() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void a(com.a.a.h
                                output)
            throws IOException {
        b();
        // Each element gets its own write call under field 1, in list order.
        for (int i = 0; i < ids_.size(); i++) {
            output.c(1, ((Integer) ids_.get(i)).intValue());
        }
        for (int i = 0; i < names_.size(); i++) {
            output.a(2, names_.c(i));
        }
        c_().a(output);
    }

    private int memoizedSerializedSize = -1;

    @Override
    public int b() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < ids_.size(); i++) {
                dataSize += com.a.a.h
                        .j(((Integer) ids_.get(i)).intValue());
            }
            size += dataSize;
            // Adds one per element on top of dataSize. With ids [1, 2, 300], size grows by
            // dataSize plus 3.
            size += 1 * getIdsList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < names_.size(); i++) {
                dataSize += com.a.a.h
                        .b(names_.c(i));
            }
            size += dataSize;
            size += 1 * getNamesList().size();
        }
        size += c_().b();
        // Cached after the first call, so changing either list afterwards leaves the size stale.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public ea s() {
        return newBuilderInstance();
    }

    @Override
    public ec t() {
        return toBuilder();
    }

    @Override
    public dz u() {
        return getDefaultInstanceForType();
    }

}
