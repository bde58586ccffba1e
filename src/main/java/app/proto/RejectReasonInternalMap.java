package app.proto;

import com.google.protobuf.Internal;

/**
 * Maps a number to its RejectReason; RejectReason keeps one instance as internalValueMap.
 */
class RejectReasonInternalMap implements Internal.EnumLiteMap<RejectReason> {
    public RejectReason findValueByNumber(int number) {
        return RejectReason.forNumber(number);
    }
}
