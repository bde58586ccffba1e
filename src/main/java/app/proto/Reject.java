package app.proto;

import com.a.a.dc;
import com.a.a.dg;
import com.a.a.dl;
import com.a.a.dt;
import com.a.a.dz;
import com.a.a.ea;
import com.a.a.ec;

import java.io.IOException;

/**
 * Rejection message with type (field 1, a RejectReason) and reason (field 2, text).
 */
public final class Reject extends dc
        implements RejectOrBuilder {

    private static final Reject defaultInstance;

    static {
        defaultInstance = new Reject(true);
        defaultInstance.initFields();
    }

    int bitField;
    public boolean hasType() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    RejectReason type_;
    public RejectReason getType() {
        return type_;
    }

    public boolean hasReason() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    /**
     * Converts a String reason to bytes once and stores the bytes back into reason_, so later
     * writes and size checks reuse them.
     */
    private com.a.a.f getReasonBytes() {
        Object ref = reason_;
        if (ref instanceof String) {
            com.a.a.f b = com.a.a.f
                    .a((String) ref);
            reason_ = b;
            return b;
        } else {
            return (com.a.a.f) ref;
        }
    }

    /**
     * Holds either a String or a com.a.a.f, and the two accessors switch it between those forms.
     * Any other type makes both accessors throw ClassCastException.
     */
    Object reason_;
    public String getReason() {
        Object ref = reason_;
        if (!(ref instanceof String)) {
            com.a.a.f bs =
                    (com.a.a.f) ref;
            // The decoded string replaces the bytes only when dt.a(bs) returns true; otherwise
            // each call decodes again.
            String s = bs.c();
            if (dt.a(bs)) {
                reason_ = s;
            }
            return s;
        } else {
            return (String) ref;
        }
    }

    public static final com.a.a.cd getDescriptor() {
        return MumbleProto.rejectDescriptor;
    }

    @Override
    protected dl b_() {
        return MumbleProto.rejectFieldAccessorTable;
    }

    Reject(RejectBuilder builder) {
        super(builder);
    }

    private Reject(boolean noInit) {
    }

    public static Reject parseFrom(byte[] data) throws IOException {
        return newBuilder().a(data).buildPartial();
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

    protected RejectBuilder newBuilderForType(dg parent) {
        return new RejectBuilder(parent);
    }

    @Override
    protected ea b(dg parent) {
        return newBuilderForType(parent);
    }

    public static Reject getDefaultInstance() {
        return defaultInstance;
    }

    public Reject getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * The default type is None (0), and the default reason is an empty String.
     */
    private void initFields() {
        type_ = RejectReason.None;
        reason_ = "";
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
    public void a(com.a.a.h output)
            throws IOException {
        b();
        if (((bitField & 0x00000001) == 0x00000001)) {
            // Writes the number returned by a(), which is the constant's value field.
            output.d(1, type_.a());
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.a(2, getReasonBytes());
        }
        c_().a(output);
    }

    private int memoizedSerializedSize = -1;

    @Override
    public int b() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += com.a.a.h
                    .h(1, type_.a());
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += com.a.a.h
                    .c(2, getReasonBytes());
        }
        size += c_().b();
        memoizedSerializedSize = size;
        return size;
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
}
