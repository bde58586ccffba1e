package app.proto;

import com.a.a.cd;
import com.a.a.df;
import com.a.a.dg;

/**
 * Builds ClientStats. Each setter marks its field with the bit that ClientStats.bitField uses.
 */
public final class ClientStatsBuilder extends df<ClientStatsBuilder, ClientStats>
        implements ClientStatsOrBuilder {
    private int bitField;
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

    // No builder here is nested in another one, so the parent is not kept.
    ClientStatsBuilder(dg parent) {
    }

    static ClientStatsBuilder create() {
        return new ClientStatsBuilder();
    }

    public cd getDescriptorForType() {
        return ClientStats.getDescriptor();
    }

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
        mergeUnknownFields(other.c_());
        return this;
    }

    protected void mergeField(int number, Object value) {
        switch (number) {
            case 1: setTimestamp((Long) value); break;
            case 2: setGood((Integer) value); break;
            case 3: setLate((Integer) value); break;
            case 4: setLost((Integer) value); break;
            case 5: setResync((Integer) value); break;
            case 6: setUdpPackets((Integer) value); break;
            case 7: setTcpPackets((Integer) value); break;
            case 8: setUdpPingAvg((Float) value); break;
            case 9: setUdpPingVar((Float) value); break;
            case 10: setTcpPingAvg((Float) value); break;
            case 11: setTcpPingVar((Float) value); break;
        }
    }

    public ClientStatsBuilder setTimestamp(long value) { bitField |= 0x00000001; timestamp_ = value; return this; }
    public ClientStatsBuilder setGood(int value) { bitField |= 0x00000002; good_ = value; return this; }
    public ClientStatsBuilder setLate(int value) { bitField |= 0x00000004; late_ = value; return this; }
    public ClientStatsBuilder setLost(int value) { bitField |= 0x00000008; lost_ = value; return this; }
    public ClientStatsBuilder setResync(int value) { bitField |= 0x00000010; resync_ = value; return this; }
    public ClientStatsBuilder setUdpPackets(int value) { bitField |= 0x00000020; udpPackets_ = value; return this; }
    public ClientStatsBuilder setTcpPackets(int value) { bitField |= 0x00000040; tcpPackets_ = value; return this; }
    public ClientStatsBuilder setUdpPingAvg(float value) { bitField |= 0x00000080; udpPingAvg_ = value; return this; }
    public ClientStatsBuilder setUdpPingVar(float value) { bitField |= 0x00000100; udpPingVar_ = value; return this; }
    public ClientStatsBuilder setTcpPingAvg(float value) { bitField |= 0x00000200; tcpPingAvg_ = value; return this; }
    public ClientStatsBuilder setTcpPingVar(float value) { bitField |= 0x00000400; tcpPingVar_ = value; return this; }
}
