package app.proto;

import com.a.a.cd;
import com.a.a.df;
import com.a.a.dg;

/**
 * Builds Reject. Unset fields keep Reject's defaults: type None and an empty reason.
 */
public final class RejectBuilder extends df<RejectBuilder, Reject>
        implements RejectOrBuilder {
    private int bitField;
    private RejectReason type_ = RejectReason.None;
    private Object reason_ = "";

    private RejectBuilder() {
    }

    // No builder here is nested in another one, so the parent is not kept.
    RejectBuilder(dg parent) {
    }

    static RejectBuilder create() {
        return new RejectBuilder();
    }

    public cd getDescriptorForType() {
        return Reject.getDescriptor();
    }

    public Reject buildPartial() {
        Reject result = new Reject(this);
        result.bitField = bitField;
        result.type_ = type_;
        result.reason_ = reason_;
        return result;
    }

    public RejectBuilder mergeFrom(Reject other) {
        if (other.hasType()) setType(other.getType());
        if (other.hasReason()) setReason(other.getReason());
        mergeUnknownFields(other.c_());
        return this;
    }

    protected void mergeField(int number, Object value) {
        switch (number) {
            case 1: setType(RejectReason.forNumber((Integer) value)); break;
            case 2: setReason((String) value); break;
        }
    }

    public RejectBuilder setType(RejectReason value) { bitField |= 0x00000001; type_ = value; return this; }
    public RejectBuilder setReason(String value) { bitField |= 0x00000002; reason_ = value; return this; }
}
