/*
 * Holds eleven optional statistics values (one long, six ints and four floats) as a protobuf
 * message, with one presence bit per field in bitField. A ClientStatsBuilder collects values
 * through setters that each set their field's bit, and buildPartial() copies the bits and values
 * into a new message. getSerializedSize() and writeTo(output) walk the same bits in field-number
 * order; writeTo(output) calls getSerializedSize() first so the size is cached before any byte is
 * written. The descriptor and accessor table are static fields of MumbleProto that
 * ProtoDescriptors assigns.
 */
package app.proto;

import java.io.IOException;

/**
 * Message holding eleven optional statistics fields, each gated by one bit in bitField. The fields
 * are package-private and not final, so writing one after getSerializedSize() has cached the size
 * leaves that cache stale.
 */
public final class ClientStats extends com.google.protobuf.GeneratedMessage
        implements ClientStatsOrBuilder {
    // Use ClientStats.newBuilder() to construct.
    ClientStats(ClientStatsBuilder builder) {
        // The superclass gets the builder, but no field values or bits are set here;
        // ClientStatsBuilder.buildPartial() assigns them right after this constructor returns.
        super(builder);
    }

    /**
     * Used only by the static initializer: it skips the builder-based superclass constructor, and
     * initFields() then gives each field its zero value.
     */
    private ClientStats(boolean noInit) {
    }

    /**
     * Shared instance behind getDefaultInstance(); its bitField stays 0, so every has method
     * returns false and writeTo(output) writes no numbered fields.
     */
    private static final ClientStats defaultInstance;

    static {
        defaultInstance = new ClientStats(true);
        defaultInstance.initFields();
    }

    /**
     * Bit 0x001 marks field 1 (timestamp_) and each following bit marks the next field, up to
     * 0x400 for field 11 (tcpPingVar_). A field whose bit is clear is skipped by writeTo(output)
     * and getSerializedSize() even when its value is nonzero.
     */
    int bitField;

    public static ClientStats getDefaultInstance() {
        return defaultInstance;
    }

    public ClientStats getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Returns whatever ProtoDescriptors.assignDescriptors stored, which is message type 3 of the
     * file descriptor.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return MumbleProto.clientStatsDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return MumbleProto.clientStatsFieldAccessorTable;
    }

    /**
     * Only the default instance calls this; built messages get their values from buildPartial()
     * instead.
     */
    private void initFields() {
        timestamp_ = 0L;
        good_ = 0;
        late_ = 0;
        lost_ = 0;
        resync_ = 0;
        udpPackets_ = 0;
        tcpPackets_ = 0;
        udpPingAvg_ = 0F;
        udpPingVar_ = 0F;
        tcpPingAvg_ = 0F;
        tcpPingVar_ = 0F;
    }

    /**
     * -1 means not yet computed and 1 means true; nothing here ever stores 0, because the message
     * has no required fields to check.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // After the first call the cached byte answers; since only 1 is ever stored, the method
        // always returns true and build() never throws for an uninitialized message.
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream
                                output)
            throws IOException {
        // The size is computed and cached before writing. Present fields then go out in
        // field-number order, and getUnknownFields() is written last.
        getSerializedSize();
        // Each block tests one bit; for example bitField 0x003 writes field 1 then field 2 and
        // skips the other nine.
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeUInt64(1, timestamp_);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, good_);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.writeUInt32(3, late_);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            output.writeUInt32(4, lost_);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            output.writeUInt32(5, resync_);
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            output.writeUInt32(6, udpPackets_);
        }
        if (((bitField & 0x00000040) == 0x00000040)) {
            output.writeUInt32(7, tcpPackets_);
        }
        if (((bitField & 0x00000080) == 0x00000080)) {
            output.writeFloat(8, udpPingAvg_);
        }
        if (((bitField & 0x00000100) == 0x00000100)) {
            output.writeFloat(9, udpPingVar_);
        }
        if (((bitField & 0x00000200) == 0x00000200)) {
            output.writeFloat(10, tcpPingAvg_);
        }
        if (((bitField & 0x00000400) == 0x00000400)) {
            output.writeFloat(11, tcpPingVar_);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks a size not yet computed; a real size is never negative, so a computed 0 is cached
     * as well.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each present field adds one tag byte, since field numbers 1 to 11 fit a single-byte tag,
        // plus its value bytes. Worked example: timestamp_ 1000 adds 1 + 2 = 3, good_ 5 adds 1 + 1
        // = 2, and udpPingAvg_ adds 1 + 4 = 5 whatever its value, so bitField 0x083 gives 10
        // before unknown fields.
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(1, timestamp_);
        }
        // uint32 sizing treats the int as unsigned, so a negative value such as -1 takes 5 value
        // bytes instead of 1.
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(2, good_);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(3, late_);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(4, lost_);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(5, resync_);
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(6, udpPackets_);
        }
        if (((bitField & 0x00000040) == 0x00000040)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(7, tcpPackets_);
        }
        if (((bitField & 0x00000080) == 0x00000080)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeFloatSize(8, udpPingAvg_);
        }
        if (((bitField & 0x00000100) == 0x00000100)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeFloatSize(9, udpPingVar_);
        }
        if (((bitField & 0x00000200) == 0x00000200)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeFloatSize(10, tcpPingAvg_);
        }
        if (((bitField & 0x00000400) == 0x00000400)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeFloatSize(11, tcpPingVar_);
        }
        // getUnknownFields() is counted last, matching its place at the end of writeTo(output).
        size += getUnknownFields().getSerializedSize();
        // Cached so that the call at the start of writeTo(output) and any later caller reuse this
        // total.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * The returned builder has no bits set and zero values, so build() on it matches the default
     * instance's fields.
     */
    public static ClientStatsBuilder newBuilder() {
        return ClientStatsBuilder.create();
    }

    public ClientStatsBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies only the prototype's present fields; fields absent there stay unset in the new
     * builder.
     */
    public static ClientStatsBuilder newBuilder(ClientStats prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * The message is left unchanged; edits made through the returned builder affect only messages
     * built from it later.
     */
    public ClientStatsBuilder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder bound to a BuilderParent, which is passed on to the
     * GeneratedMessage.Builder base class; the builder starts empty like the one from
     * newBuilder().
     */
    protected ClientStatsBuilder newBuilderForType(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        ClientStatsBuilder builder = new ClientStatsBuilder(parent);
        return builder;
    }

    /**
     * Read by getTimestamp() whether or not bit 0x001 is set. For messages from buildPartial() or
     * the default instance an absent field reads as 0, because the builder resets a value to zero
     * whenever it clears a bit; the other ten fields follow the same rule.
     */
    long timestamp_;

    public boolean hasTimestamp() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    public long getTimestamp() {
        return timestamp_;
    }

    int good_;

    public boolean hasGood() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    public int getGood() {
        return good_;
    }

    int late_;

    public boolean hasLate() {
        return ((bitField & 0x00000004) == 0x00000004);
    }

    public int getLate() {
        return late_;
    }

    int lost_;

    public boolean hasLost() {
        return ((bitField & 0x00000008) == 0x00000008);
    }

    public int getLost() {
        return lost_;
    }

    int resync_;

    public boolean hasResync() {
        return ((bitField & 0x00000010) == 0x00000010);
    }

    public int getResync() {
        return resync_;
    }

    int udpPackets_;

    public boolean hasUdpPackets() {
        return ((bitField & 0x00000020) == 0x00000020);
    }

    public int getUdpPackets() {
        return udpPackets_;
    }

    int tcpPackets_;

    public boolean hasTcpPackets() {
        return ((bitField & 0x00000040) == 0x00000040);
    }

    public int getTcpPackets() {
        return tcpPackets_;
    }

    float udpPingAvg_;

    public boolean hasUdpPingAvg() {
        return ((bitField & 0x00000080) == 0x00000080);
    }

    public float getUdpPingAvg() {
        return udpPingAvg_;
    }

    float udpPingVar_;

    public boolean hasUdpPingVar() {
        return ((bitField & 0x00000100) == 0x00000100);
    }

    public float getUdpPingVar() {
        return udpPingVar_;
    }

    float tcpPingAvg_;

    public boolean hasTcpPingAvg() {
        return ((bitField & 0x00000200) == 0x00000200);
    }

    public float getTcpPingAvg() {
        return tcpPingAvg_;
    }

    float tcpPingVar_;

    public boolean hasTcpPingVar() {
        return ((bitField & 0x00000400) == 0x00000400);
    }

    public float getTcpPingVar() {
        return tcpPingVar_;
    }

    /**
     * Builds ClientStats. Each setter marks its field with the bit that ClientStats.bitField uses.
     */
    public static final class ClientStatsBuilder extends com.google.protobuf.GeneratedMessage.Builder<ClientStatsBuilder>
            implements ClientStatsOrBuilder {
        /**
         * Same bit layout as ClientStats.bitField, and buildPartial() copies it unchanged.
         */
        private int bitField;
        /**
         * The eleven values start at Java zero defaults, matching what initFields() gives the
         * default instance.
         */
        private long timestamp_;
        private int good_;
        private int late_;
        private int lost_;
        private int resync_;
        private int udpPackets_;
        private int tcpPackets_;
        private float udpPingAvg_;
        private float udpPingVar_;
        private float tcpPingAvg_;
        private float tcpPingVar_;

        private ClientStatsBuilder() {
        }

        ClientStatsBuilder(com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static ClientStatsBuilder create() {
            return new ClientStatsBuilder();
        }

        @Override
        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return MumbleProto.clientStatsFieldAccessorTable;
        }

        public ClientStats getDefaultInstanceForType() {
            return ClientStats.getDefaultInstance();
        }

        /**
         * Because isInitialized() always returns true, this returns exactly what buildPartial()
         * returns.
         */
        public ClientStats build() {
            ClientStats result = buildPartial();
            if (!result.isInitialized()) throw newUninitializedMessageException(result);
            return result;
        }

        /**
         * All eleven values are primitives, so the result shares no state with the builder;
         * further setter calls change only later builds.
         */
        public ClientStats buildPartial() {
            ClientStats result = new ClientStats(this);
            result.bitField = bitField;
            result.timestamp_ = timestamp_;
            result.good_ = good_;
            result.late_ = late_;
            result.lost_ = lost_;
            result.resync_ = resync_;
            result.udpPackets_ = udpPackets_;
            result.tcpPackets_ = tcpPackets_;
            result.udpPingAvg_ = udpPingAvg_;
            result.udpPingVar_ = udpPingVar_;
            result.tcpPingAvg_ = tcpPingAvg_;
            result.tcpPingVar_ = tcpPingVar_;
            return result;
        }

        /**
         * Only fields present in other overwrite; for example a builder holding good_ 3 merged
         * with a message having good 7 and no late ends with good_ 7 and its own late_ untouched.
         */
        public ClientStatsBuilder mergeFrom(ClientStats other) {
            if (other.hasTimestamp()) setTimestamp(other.getTimestamp());
            if (other.hasGood()) setGood(other.getGood());
            if (other.hasLate()) setLate(other.getLate());
            if (other.hasLost()) setLost(other.getLost());
            if (other.hasResync()) setResync(other.getResync());
            if (other.hasUdpPackets()) setUdpPackets(other.getUdpPackets());
            if (other.hasTcpPackets()) setTcpPackets(other.getTcpPackets());
            if (other.hasUdpPingAvg()) setUdpPingAvg(other.getUdpPingAvg());
            if (other.hasUdpPingVar()) setUdpPingVar(other.getUdpPingVar());
            if (other.hasTcpPingAvg()) setTcpPingAvg(other.getTcpPingAvg());
            if (other.hasTcpPingVar()) setTcpPingVar(other.getTcpPingVar());
            mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        /**
         * These accessors read the builder's own state, not any message already built from it.
         */
        public boolean hasTimestamp() { return (bitField & 0x00000001) == 0x00000001; }
        public long getTimestamp() { return timestamp_; }
        /**
         * A set always turns the bit on, even for 0; after setGood(0), for instance, the built
         * message writes field 2 with value 0 (2 bytes) instead of leaving it out.
         */
        public ClientStatsBuilder setTimestamp(long value) { bitField |= 0x00000001; timestamp_ = value; return this; }
        /**
         * Clearing resets both bit and value, so a cleared field is skipped when writing and reads
         * back as zero.
         */
        public ClientStatsBuilder clearTimestamp() { bitField &= ~0x00000001; timestamp_ = 0L; return this; }

        public boolean hasGood() { return (bitField & 0x00000002) == 0x00000002; }
        public int getGood() { return good_; }
        public ClientStatsBuilder setGood(int value) { bitField |= 0x00000002; good_ = value; return this; }
        public ClientStatsBuilder clearGood() { bitField &= ~0x00000002; good_ = 0; return this; }

        public boolean hasLate() { return (bitField & 0x00000004) == 0x00000004; }
        public int getLate() { return late_; }
        public ClientStatsBuilder setLate(int value) { bitField |= 0x00000004; late_ = value; return this; }
        public ClientStatsBuilder clearLate() { bitField &= ~0x00000004; late_ = 0; return this; }

        public boolean hasLost() { return (bitField & 0x00000008) == 0x00000008; }
        public int getLost() { return lost_; }
        public ClientStatsBuilder setLost(int value) { bitField |= 0x00000008; lost_ = value; return this; }
        public ClientStatsBuilder clearLost() { bitField &= ~0x00000008; lost_ = 0; return this; }

        public boolean hasResync() { return (bitField & 0x00000010) == 0x00000010; }
        public int getResync() { return resync_; }
        public ClientStatsBuilder setResync(int value) { bitField |= 0x00000010; resync_ = value; return this; }
        public ClientStatsBuilder clearResync() { bitField &= ~0x00000010; resync_ = 0; return this; }

        public boolean hasUdpPackets() { return (bitField & 0x00000020) == 0x00000020; }
        public int getUdpPackets() { return udpPackets_; }
        public ClientStatsBuilder setUdpPackets(int value) { bitField |= 0x00000020; udpPackets_ = value; return this; }
        public ClientStatsBuilder clearUdpPackets() { bitField &= ~0x00000020; udpPackets_ = 0; return this; }

        public boolean hasTcpPackets() { return (bitField & 0x00000040) == 0x00000040; }
        public int getTcpPackets() { return tcpPackets_; }
        public ClientStatsBuilder setTcpPackets(int value) { bitField |= 0x00000040; tcpPackets_ = value; return this; }
        public ClientStatsBuilder clearTcpPackets() { bitField &= ~0x00000040; tcpPackets_ = 0; return this; }

        public boolean hasUdpPingAvg() { return (bitField & 0x00000080) == 0x00000080; }
        public float getUdpPingAvg() { return udpPingAvg_; }
        public ClientStatsBuilder setUdpPingAvg(float value) { bitField |= 0x00000080; udpPingAvg_ = value; return this; }
        public ClientStatsBuilder clearUdpPingAvg() { bitField &= ~0x00000080; udpPingAvg_ = 0F; return this; }

        public boolean hasUdpPingVar() { return (bitField & 0x00000100) == 0x00000100; }
        public float getUdpPingVar() { return udpPingVar_; }
        public ClientStatsBuilder setUdpPingVar(float value) { bitField |= 0x00000100; udpPingVar_ = value; return this; }
        public ClientStatsBuilder clearUdpPingVar() { bitField &= ~0x00000100; udpPingVar_ = 0F; return this; }

        public boolean hasTcpPingAvg() { return (bitField & 0x00000200) == 0x00000200; }
        public float getTcpPingAvg() { return tcpPingAvg_; }
        public ClientStatsBuilder setTcpPingAvg(float value) { bitField |= 0x00000200; tcpPingAvg_ = value; return this; }
        public ClientStatsBuilder clearTcpPingAvg() { bitField &= ~0x00000200; tcpPingAvg_ = 0F; return this; }

        public boolean hasTcpPingVar() { return (bitField & 0x00000400) == 0x00000400; }
        public float getTcpPingVar() { return tcpPingVar_; }
        public ClientStatsBuilder setTcpPingVar(float value) { bitField |= 0x00000400; tcpPingVar_ = value; return this; }
        public ClientStatsBuilder clearTcpPingVar() { bitField &= ~0x00000400; tcpPingVar_ = 0F; return this; }
    }
}
