package app.proto;

import com.a.a.dv;

/**
 * Declares no members; RejectReason keeps one instance as internalValueMap.
 */
class RejectReasonInternalMap implements dv {
}
