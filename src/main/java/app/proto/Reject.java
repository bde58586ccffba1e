/*
 * Protobuf message with an optional enum type and an optional text reason, each gated by a bit in
 * bitField. In a built message reason_ starts as the String the builder held and switches to UTF-8
 * bytes the first time getSerializedSize() or writeTo(output) needs them, then back to a String
 * when getReason() decodes valid UTF-8. parseFrom(data) fills a fresh builder through inherited
 * builder code and returns its buildPartial() result. The descriptor and accessor table are read
 * from MumbleProto.
 */
package app.proto;

import java.io.IOException;

public final class Reject extends com.google.protobuf.GeneratedMessage
        implements RejectOrBuilder {

    /**
     * The default instance has type None, an empty reason and no bits set, so both has methods
     * return false and nothing numbered is written.
     */
    private static final Reject defaultInstance;

    static {
        defaultInstance = new Reject(true);
        defaultInstance.initFields();
    }

    /**
     * Bit 0x1 marks type_ (field 1) and bit 0x2 marks reason_ (field 2).
     */
    int bitField;
    public boolean hasType() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    /**
     * Returned whether or not bit 0x1 is set; for messages from the builder an absent type reads
     * as None, the value clearType() restores.
     */
    RejectReason type_;
    public RejectReason getType() {
        return type_;
    }

    public boolean hasReason() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    /**
     * Encodes a String reason once and stores the bytes back in reason_, so the size pass and the
     * following write reuse them; "full", for example, becomes a 4-byte ByteString.
     */
    private com.google.protobuf.ByteString getReasonBytes() {
        Object ref = reason_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString
                    .copyFromUtf8((String) ref);
            reason_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Holds either a String or a com.google.protobuf.ByteString, and the two accessors switch it
     * between those forms. Any other type makes both accessors throw ClassCastException.
     */
    Object reason_;
    public String getReason() {
        Object ref = reason_;
        if (!(ref instanceof String)) {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            // The decoded string replaces the bytes only when Internal.isValidUtf8(bs) returns
            // true; otherwise each call decodes again.
            String s = bs.toStringUtf8();
            if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                reason_ = s;
            }
            return s;
        } else {
            return (String) ref;
        }
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return MumbleProto.rejectDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MumbleProto.rejectFieldAccessorTable;
    }

    Reject(RejectBuilder builder) {
        super(builder);
    }

    private Reject(boolean noInit) {
    }

    /**
     * Parsing goes through the builder's inherited mergeFrom(byte[]), which throws an IOException
     * subclass on malformed input; buildPartial() skips the initialization check, which would pass
     * anyway.
     */
    public static Reject parseFrom(byte[] data) throws IOException {
        return newBuilder().mergeFrom(data).buildPartial();
    }

    public static RejectBuilder newBuilder() {
        return RejectBuilder.create();
    }

    public static RejectBuilder newBuilder(Reject prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public RejectBuilder newBuilderForType() {
        return newBuilder();
    }

    public RejectBuilder toBuilder() {
        return newBuilder(this);
    }

    protected RejectBuilder newBuilderForType(com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        return new RejectBuilder(parent);
    }

    public static Reject getDefaultInstance() {
        return defaultInstance;
    }

    public Reject getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Only the default instance uses these values; built messages get type_ and reason_ from
     * buildPartial().
     */
    private void initFields() {
        type_ = RejectReason.None;
        reason_ = "";
    }

    /**
     * Only 1 is ever stored, so isInitialized() always returns true.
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
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws IOException {
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            // Writes the number returned by getNumber(), which is the constant's value field.
            output.writeEnum(1, type_.getNumber());
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getReasonBytes());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // The enum costs one tag byte plus the varint of its number; ServerFull (6) gives 1 + 1 =
        // 2 bytes.
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(1, type_.getNumber());
        }
        // Calling getReasonBytes() here is where a String reason becomes bytes; "full" gives 1 tag
        // + 1 length + 4 = 6 bytes.
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(2, getReasonBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Builds Reject. Unset fields keep Reject's defaults: type None and an empty reason.
     */
    public static final class RejectBuilder extends com.google.protobuf.GeneratedMessage.Builder<RejectBuilder>
            implements RejectOrBuilder {
        /**
         * The builder keeps reason_ as a String only; conversion to bytes happens later in the
         * built message.
         */
        private int bitField;
        private RejectReason type_ = RejectReason.None;
        private String reason_ = "";

        private RejectBuilder() {
        }

        RejectBuilder(com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static RejectBuilder create() {
            return new RejectBuilder();
        }

        @Override
        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return MumbleProto.rejectFieldAccessorTable;
        }

        public Reject getDefaultInstanceForType() {
            return Reject.getDefaultInstance();
        }

        public Reject build() {
            Reject result = buildPartial();
            if (!result.isInitialized()) throw newUninitializedMessageException(result);
            return result;
        }

        /**
         * The message receives the builder's String object directly; Strings are immutable, so
         * sharing it is harmless.
         */
        public Reject buildPartial() {
            Reject result = new Reject(this);
            result.bitField = bitField;
            result.type_ = type_;
            result.reason_ = reason_;
            return result;
        }

        /**
         * Only present fields overwrite; other.getReason() may decode and cache the other
         * message's bytes while reading them.
         */
        public RejectBuilder mergeFrom(Reject other) {
            if (other.hasType()) setType(other.getType());
            if (other.hasReason()) setReason(other.getReason());
            mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public boolean hasType() { return (bitField & 0x00000001) == 0x00000001; }
        public RejectReason getType() { return type_; }
        /**
         * A null value is stored as given, and serializing the built message then throws
         * NullPointerException at type_.getNumber().
         */
        public RejectBuilder setType(RejectReason value) { bitField |= 0x00000001; type_ = value; return this; }
        public RejectBuilder clearType() { bitField &= ~0x00000001; type_ = RejectReason.None; return this; }

        public boolean hasReason() { return (bitField & 0x00000002) == 0x00000002; }
        public String getReason() { return reason_; }
        public RejectBuilder setReason(String value) { bitField |= 0x00000002; reason_ = value; return this; }
        public RejectBuilder clearReason() { bitField &= ~0x00000002; reason_ = ""; return this; }
    }
}
