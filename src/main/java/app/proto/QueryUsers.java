/*
 * Carries two repeated fields, numeric ids and string names, as a protobuf message.
 * QueryUsersBuilder gathers values in its own ArrayList and LazyStringArrayList, and
 * buildPartial() hands each message fresh copies, so the builder can keep changing without
 * touching built messages. getSerializedSize() sums each element's value size plus one tag byte
 * per element and caches the total; writeTo(output) calls it first, then writes every id, every
 * name and the unknown fields in that order. Each element goes out as its own tagged entry, not as
 * a packed block.
 */
package app.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message with two repeated fields: ids (field 1, Integer elements) and names (field 2, read
 * through names_.getByteString(i)).
 */
public final class QueryUsers extends com.google.protobuf.GeneratedMessage
        implements QueryUsersOrBuilder {

    /**
     * Both lists of the default instance are empty, so it writes no numbered fields.
     */
    private static final QueryUsers defaultInstance;

    static {
        defaultInstance = new QueryUsers(true);
        defaultInstance.initFields();
    }

    /**
     * Elements must be Integer. writeTo(output) and getSerializedSize() cast each one, so any other
     * element type throws ClassCastException.
     */
    List ids_;

    /**
     * Returns the stored list itself, not a copy; for the default instance that is
     * Collections.emptyList(), which throws UnsupportedOperationException on any add.
     */
    public List
    getIdsList() {
        return ids_;
    }

    public int getIdsCount() {
        return ids_.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getIdsCount() - 1.
     */
    public int getIds(int index) {
        return ((Integer) ids_.get(index)).intValue();
    }

    /**
     * Each element is read as a String by get(index) and as UTF-8 bytes by getByteString(i), which
     * is the form writeTo(output) and getSerializedSize() use.
     */
    com.google.protobuf.LazyStringList names_;

    public List
    getNamesList() {
        return names_;
    }

    public int getNamesCount() {
        return names_.size();
    }

    public String getNames(int index) {
        return names_.get(index);
    }

    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return MumbleProto.queryUsersDescriptor;
    }

    QueryUsers(
            QueryUsersBuilder builder) {
        super(builder);
    }

    protected QueryUsersBuilder
    newBuilderForType(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        return new QueryUsersBuilder(parent);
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

    public QueryUsersBuilder newBuilderForType() {
        return newBuilder();
    }

    public QueryUsers getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MumbleProto.queryUsersFieldAccessorTable;
    }

    public static QueryUsers getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Only the default instance uses these empty values; built messages receive the lists copied
     * in buildPartial().
     */
    private void initFields() {
        ids_ = Collections.emptyList();
        names_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    }

    /**
     * Only 1 is ever stored, so isInitialized() always returns true and build() never throws for
     * this message.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream
                                output)
            throws IOException {
        getSerializedSize();
        for (int i = 0; i < ids_.size(); i++) {
            // One tag and one varint per element; ids [1, 300], for instance, become two separate
            // field-1 entries.
            output.writeUInt32(1, ((Integer) ids_.get(i)).intValue());
        }
        for (int i = 0; i < names_.size(); i++) {
            output.writeBytes(2, names_.getByteString(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks a size not yet computed; any computed total, 0 included, is cached.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            // Worked example: ids [1, 300] give value sizes 1 and 2, so dataSize is 3, and the two
            // tag bytes added below bring the block to 5.
            int dataSize = 0;
            for (int i = 0; i < ids_.size(); i++) {
                dataSize += com.google.protobuf.CodedOutputStream
                        .computeUInt32SizeNoTag(((Integer) ids_.get(i)).intValue());
            }
            size += dataSize;
            // Fields 1 and 2 with their wire types fit a one-byte tag, so each element costs
            // exactly one tag byte.
            size += 1 * getIdsList().size();
        }
        {
            int dataSize = 0;
            // Each name costs a length prefix plus its UTF-8 bytes; "ab" gives 1 + 2 = 3, and its
            // tag byte makes 4.
            for (int i = 0; i < names_.size(); i++) {
                dataSize += com.google.protobuf.CodedOutputStream
                        .computeBytesSizeNoTag(names_.getByteString(i));
            }
            size += dataSize;
            size += 1 * getNamesList().size();
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Builds QueryUsers. Each build gets its own copy of the two lists.
     */
    public static final class QueryUsersBuilder extends com.google.protobuf.GeneratedMessage.Builder<QueryUsersBuilder>
            implements QueryUsersOrBuilder {
        /**
         * The references are final but the contents change through the add, set and clear methods;
         * buildPartial() copies them so built messages do not see later edits.
         */
        private final List<Integer> ids_ = new ArrayList<Integer>();
        private final com.google.protobuf.LazyStringArrayList names_ = new com.google.protobuf.LazyStringArrayList();

        private QueryUsersBuilder() {
        }

        QueryUsersBuilder(com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static QueryUsersBuilder create() {
            return new QueryUsersBuilder();
        }

        @Override
        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return MumbleProto.queryUsersFieldAccessorTable;
        }

        public QueryUsers getDefaultInstanceForType() {
            return QueryUsers.getDefaultInstance();
        }

        public QueryUsers build() {
            QueryUsers result = buildPartial();
            if (!result.isInitialized()) throw newUninitializedMessageException(result);
            return result;
        }

        /**
         * Both lists are copied, so edits to the builder after this call never change the returned
         * message.
         */
        public QueryUsers buildPartial() {
            QueryUsers result = new QueryUsers(this);
            result.ids_ = new ArrayList<Integer>(ids_);
            result.names_ = new com.google.protobuf.LazyStringArrayList(names_);
            return result;
        }

        /**
         * Lists are appended, not replaced: builder ids [1] merged with other ids [2, 3] gives [1,
         * 2, 3], and merging the same message twice repeats its entries.
         */
        @SuppressWarnings("unchecked")
        public QueryUsersBuilder mergeFrom(QueryUsers other) {
            ids_.addAll(other.getIdsList());
            names_.addAll(other.getNamesList());
            mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public List<Integer> getIdsList() { return ids_; }
        public int getIdsCount() { return ids_.size(); }
        public int getIds(int index) { return ids_.get(index); }
        /**
         * Throws IndexOutOfBoundsException unless index is below getIdsCount(); use addIds(value)
         * to grow the list.
         */
        public QueryUsersBuilder setIds(int index, int value) { ids_.set(index, value); return this; }
        public QueryUsersBuilder addIds(int value) { ids_.add(value); return this; }
        public QueryUsersBuilder clearIds() { ids_.clear(); return this; }

        public List<String> getNamesList() { return names_; }
        public int getNamesCount() { return names_.size(); }
        public String getNames(int index) { return names_.get(index); }
        public QueryUsersBuilder setNames(int index, String value) { names_.set(index, value); return this; }
        public QueryUsersBuilder addNames(String value) { names_.add(value); return this; }
        public QueryUsersBuilder clearNames() { names_.clear(); return this; }
    }
}
