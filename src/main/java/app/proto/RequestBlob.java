/*
 * Protobuf message holding three repeated unsigned 32-bit integer fields, numbered 1 to 3.
 * RequestBlobBuilder collects values in three ArrayLists and buildPartial() gives each message
 * fresh copies, so built messages are unaffected by later builder edits. getSerializedSize()
 * totals each list's varint sizes plus one tag byte per element and caches the sum, and
 * writeTo(output) calls it before writing. Every element is written as its own tagged entry, not
 * packed.
 */
package app.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RequestBlob extends com.google.protobuf.GeneratedMessage
        implements RequestBlobOrBuilder {

    /**
     * Shared instance behind getDefaultInstance(), built without a builder and filled by
     * initFields().
     */
    private static final RequestBlob defaultInstance;

    static {
        defaultInstance = new RequestBlob(true);
        defaultInstance.initFields();
    }

    /**
     * Elements must be Integer. writeTo(output) and getSerializedSize() cast each one, so any other
     * type throws ClassCastException.
     */
    List sessionTexture_;

    /**
     * Returns the stored list itself, not a copy; for the default instance it is
     * Collections.emptyList(), which throws UnsupportedOperationException on any add.
     */
    public List
    getSessionTextureList() {
        return sessionTexture_;
    }

    public int getSessionTextureCount() {
        return sessionTexture_.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getSessionTextureCount() - 1.
     */
    public int getSessionTexture(int index) {
        return ((Integer) sessionTexture_.get(index)).intValue();
    }

    /**
     * Holds field 2 under the same Integer-only rule as sessionTexture_.
     */
    List sessionComment_;

    public List
    getSessionCommentList() {
        return sessionComment_;
    }

    public int getSessionCommentCount() {
        return sessionComment_.size();
    }

    public int getSessionComment(int index) {
        return ((Integer) sessionComment_.get(index)).intValue();
    }

    /**
     * Holds field 3 under the same Integer-only rule as sessionTexture_.
     */
    List channelDescription_;

    public List
    getChannelDescriptionList() {
        return channelDescription_;
    }

    public int getChannelDescriptionCount() {
        return channelDescription_.size();
    }

    public int getChannelDescription(int index) {
        return ((Integer) channelDescription_.get(index)).intValue();
    }

    /**
     * Returns the descriptor ProtoDescriptors stored, message type 25 of the file.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return MumbleProto.requestBlobDescriptor;
    }

    RequestBlob(
            RequestBlobBuilder builder) {
        super(builder);
    }

    protected RequestBlobBuilder
    newBuilderForType(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        return new RequestBlobBuilder(parent);
    }

    private RequestBlob(boolean noInit) {
    }

    public static RequestBlobBuilder newBuilder() {
        return RequestBlobBuilder.create();
    }

    public static RequestBlobBuilder newBuilder(RequestBlob prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public RequestBlobBuilder toBuilder() {
        return newBuilder(this);
    }

    public RequestBlobBuilder newBuilderForType() {
        return newBuilder();
    }

    public RequestBlob getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MumbleProto.requestBlobFieldAccessorTable;
    }

    public static RequestBlob getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * All three lists start empty, so the default instance writes no fields and its size is just
     * getUnknownFields().getSerializedSize().
     */
    private void initFields() {
        sessionTexture_ = Collections.emptyList();
        sessionComment_ = Collections.emptyList();
        channelDescription_ = Collections.emptyList();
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
        // The size is cached before writing. Each list then goes out in field-number order, one
        // call per element, with getUnknownFields() last.
        getSerializedSize();
        // For example sessionTexture_ [5, 200] becomes two separate field-1 entries, each with its
        // own tag.
        for (int i = 0; i < sessionTexture_.size(); i++) {
            output.writeUInt32(1, ((Integer) sessionTexture_.get(i)).intValue());
        }
        for (int i = 0; i < sessionComment_.size(); i++) {
            output.writeUInt32(2, ((Integer) sessionComment_.get(i)).intValue());
        }
        for (int i = 0; i < channelDescription_.size(); i++) {
            output.writeUInt32(3, ((Integer) channelDescription_.get(i)).intValue());
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks a size not yet computed; any computed total, 0 included, is cached and then reused
     * as is.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            // Worked example: sessionTexture_ [5, 200] gives value sizes 1 and 2, so dataSize is
            // 3, and two tag bytes bring the block to 5. A negative int such as -1 takes 5 value
            // bytes, because it is sized as unsigned.
            int dataSize = 0;
            for (int i = 0; i < sessionTexture_.size(); i++) {
                dataSize += com.google.protobuf.CodedOutputStream
                        .computeUInt32SizeNoTag(((Integer) sessionTexture_.get(i)).intValue());
            }
            size += dataSize;
            // Fields 1 to 3 with the varint wire type fit a one-byte tag, so each element adds
            // exactly one byte here.
            size += 1 * getSessionTextureList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < sessionComment_.size(); i++) {
                dataSize += com.google.protobuf.CodedOutputStream
                        .computeUInt32SizeNoTag(((Integer) sessionComment_.get(i)).intValue());
            }
            size += dataSize;
            size += 1 * getSessionCommentList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < channelDescription_.size(); i++) {
                dataSize += com.google.protobuf.CodedOutputStream
                        .computeUInt32SizeNoTag(((Integer) channelDescription_.get(i)).intValue());
            }
            size += dataSize;
            size += 1 * getChannelDescriptionList().size();
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Builds RequestBlob. Each build gets its own copy of the three lists of session and channel
     * ids.
     */
    public static final class RequestBlobBuilder extends com.google.protobuf.GeneratedMessage.Builder<RequestBlobBuilder>
            implements RequestBlobOrBuilder {
        /**
         * Final references whose contents change through the add, set and clear methods below.
         */
        private final List<Integer> sessionTexture_ = new ArrayList<Integer>();
        private final List<Integer> sessionComment_ = new ArrayList<Integer>();
        private final List<Integer> channelDescription_ = new ArrayList<Integer>();

        private RequestBlobBuilder() {
        }

        RequestBlobBuilder(com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static RequestBlobBuilder create() {
            return new RequestBlobBuilder();
        }

        @Override
        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return MumbleProto.requestBlobFieldAccessorTable;
        }

        public RequestBlob getDefaultInstanceForType() {
            return RequestBlob.getDefaultInstance();
        }

        public RequestBlob build() {
            RequestBlob result = buildPartial();
            if (!result.isInitialized()) throw newUninitializedMessageException(result);
            return result;
        }

        /**
         * Each list is copied into a new ArrayList, so the builder can be reused without changing
         * this result.
         */
        public RequestBlob buildPartial() {
            RequestBlob result = new RequestBlob(this);
            result.sessionTexture_ = new ArrayList<Integer>(sessionTexture_);
            result.sessionComment_ = new ArrayList<Integer>(sessionComment_);
            result.channelDescription_ = new ArrayList<Integer>(channelDescription_);
            return result;
        }

        /**
         * Lists are appended, not replaced: builder [1] merged with other [2, 3] gives [1, 2, 3],
         * and merging the same message twice repeats its entries.
         */
        @SuppressWarnings("unchecked")
        public RequestBlobBuilder mergeFrom(RequestBlob other) {
            sessionTexture_.addAll(other.getSessionTextureList());
            sessionComment_.addAll(other.getSessionCommentList());
            channelDescription_.addAll(other.getChannelDescriptionList());
            mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public List<Integer> getSessionTextureList() { return sessionTexture_; }
        public int getSessionTextureCount() { return sessionTexture_.size(); }
        /**
         * The stored Integer is unboxed; an index outside 0 to getSessionTextureCount() - 1 throws
         * IndexOutOfBoundsException.
         */
        public int getSessionTexture(int index) { return sessionTexture_.get(index); }
        /**
         * Replaces an existing element only; an index at or past getSessionTextureCount() throws
         * IndexOutOfBoundsException.
         */
        public RequestBlobBuilder setSessionTexture(int index, int value) { sessionTexture_.set(index, value); return this; }
        /**
         * Appends one boxed value; order of calls is the order written by writeTo(output).
         */
        public RequestBlobBuilder addSessionTexture(int value) { sessionTexture_.add(value); return this; }
        public RequestBlobBuilder clearSessionTexture() { sessionTexture_.clear(); return this; }

        public List<Integer> getSessionCommentList() { return sessionComment_; }
        public int getSessionCommentCount() { return sessionComment_.size(); }
        public int getSessionComment(int index) { return sessionComment_.get(index); }
        public RequestBlobBuilder setSessionComment(int index, int value) { sessionComment_.set(index, value); return this; }
        public RequestBlobBuilder addSessionComment(int value) { sessionComment_.add(value); return this; }
        public RequestBlobBuilder clearSessionComment() { sessionComment_.clear(); return this; }

        public List<Integer> getChannelDescriptionList() { return channelDescription_; }
        public int getChannelDescriptionCount() { return channelDescription_.size(); }
        public int getChannelDescription(int index) { return channelDescription_.get(index); }
        public RequestBlobBuilder setChannelDescription(int index, int value) { channelDescription_.set(index, value); return this; }
        public RequestBlobBuilder addChannelDescription(int value) { channelDescription_.add(value); return this; }
        public RequestBlobBuilder clearChannelDescription() { channelDescription_.clear(); return this; }
    }
}
