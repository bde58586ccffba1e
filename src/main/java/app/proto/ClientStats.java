package app.proto;

import com.a.a.dc;
import com.a.a.dg;
import com.a.a.dl;
import com.a.a.dz;
import com.a.a.ea;
import com.a.a.ec;

import java.io.IOException;

/**
 * Message holding eleven optional statistics fields, each gated by one bit in bitField. The fields
 * are package-private and not final, so writing one after b() has cached the size leaves that
 * cache stale.
 */
public final class ClientStats extends dc
        implements ClientStatsOrBuilder {
    // Use ClientStats.newBuilder() to construct.
    ClientStats(ClientStatsBuilder builder) {
        super(builder);
    }

    /**
     * Used only for the default instance below; fields keep Java defaults until initFields() runs.
     */
    private ClientStats(boolean noInit) {
    }

    private static final ClientStats defaultInstance;

    static {
        // The default instance has bitField 0, so every has*() is false and every getter returns
        // the zeros set in initFields().
        defaultInstance = new ClientStats(true);
        defaultInstance.initFields();
    }

    /**
     * Bit n-1 marks field number n as present: 0x1 is timestamp, up through 0x400 for tcpPingVar.
     * For example, 0x05 means only timestamp (1) and late (3) are written and counted.
     */
    int bitField;

    public static ClientStats getDefaultInstance() {
        return defaultInstance;
    }

    public ClientStats getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.a.a.cd
    getDescriptor() {
        return MumbleProto.clientStatsDescriptor;
    }

    @Override
    protected dl
    b_() {
        return MumbleProto.clientStatsFieldAccessorTable;
    }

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

    private byte memoizedIsInitialized = -1;

    /**
     * Nothing is required, so this always ends true. The value -1 means not yet checked, and the
     * first call stores 1 for later calls.
     */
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
        // The size is computed and cached before writing. Present fields then go out in
        // field-number order, and c_() is written last.
        b();
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.a(1, timestamp_);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.c(2, good_);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.c(3, late_);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            output.c(4, lost_);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            output.c(5, resync_);
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            output.c(6, udpPackets_);
        }
        if (((bitField & 0x00000040) == 0x00000040)) {
            output.c(7, tcpPackets_);
        }
        if (((bitField & 0x00000080) == 0x00000080)) {
            output.a(8, udpPingAvg_);
        }
        if (((bitField & 0x00000100) == 0x00000100)) {
            output.a(9, udpPingVar_);
        }
        if (((bitField & 0x00000200) == 0x00000200)) {
            output.a(10, tcpPingAvg_);
        }
        if (((bitField & 0x00000400) == 0x00000400)) {
            output.a(11, tcpPingVar_);
        }
        c_().a(output);
    }

    /**
     * The value -1 means not yet computed. Once set, it is returned unchanged on every later call.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int b() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += com.a.a.h
                    .d(1, timestamp_);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += com.a.a.h
                    .g(2, good_);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += com.a.a.h
                    .g(3, late_);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            size += com.a.a.h
                    .g(4, lost_);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            size += com.a.a.h
                    .g(5, resync_);
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            size += com.a.a.h
                    .g(6, udpPackets_);
        }
        if (((bitField & 0x00000040) == 0x00000040)) {
            size += com.a.a.h
                    .g(7, tcpPackets_);
        }
        if (((bitField & 0x00000080) == 0x00000080)) {
            size += com.a.a.h
                    .b(8, udpPingAvg_);
        }
        if (((bitField & 0x00000100) == 0x00000100)) {
            size += com.a.a.h
                    .b(9, udpPingVar_);
        }
        if (((bitField & 0x00000200) == 0x00000200)) {
            size += com.a.a.h
                    .b(10, tcpPingAvg_);
        }
        if (((bitField & 0x00000400) == 0x00000400)) {
            size += com.a.a.h
                    .b(11, tcpPingVar_);
        }
        // c_() is counted last, matching its place at the end of a(output).
        size += c_().b();
        memoizedSerializedSize = size;
        return size;
    }

    public static ClientStatsBuilder newBuilder() {
        return ClientStatsBuilder.create();
    }

    public ClientStatsBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * The new builder starts empty and takes every field from prototype through mergeFrom.
     */
    public static ClientStatsBuilder newBuilder(ClientStats prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public ClientStatsBuilder toBuilder() {
        return newBuilder(this);
    }

    protected ClientStatsBuilder newBuilderForType(
            dg parent) {
        ClientStatsBuilder builder = new ClientStatsBuilder(parent);
        return builder;
    }

    @Override
    protected ea b(dg parent) {
        return newBuilderForType(parent);
    }

    @Override
    public ea s() {
        return newBuilderForType();
    }

    @Override
    public ec t() {
        return toBuilder();
    }

    @Override
    public dz u() {
        return getDefaultInstanceForType();
    }

    long timestamp_;

    /**
     * An absent field still reads 0 from its getter, so only has*() tells absent from zero.
     */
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

}
