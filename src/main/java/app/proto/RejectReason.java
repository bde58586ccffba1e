package app.proto;

import com.a.a.dv;
import com.a.a.ef;

/**
 * For every constant, index and value are equal, from 0 to 7. value is what a() returns for
 * writing.
 */
public enum RejectReason implements ef {

    None(0, 0),

    WrongVersion(1, 1),

    InvalidUsername(2, 2),

    WrongUserPW(3, 3),
    WrongServerPW(4, 4),

    UsernameInUse(5, 5),

    ServerFull(6, 6),

    NoCertificate(7, 7),
    ;

    private static dv
            internalValueMap = new RejectReasonInternalMap();

    /**
     * Maps a field value back to a constant. Numbers outside 0 to 7, such as 8 or -1, give null,
     * so callers must check the result.
     */
    public static RejectReason forNumber(int value) {
        switch (value) {
            case 0:
                return None;
            case 1:
                return WrongVersion;
            case 2:
                return InvalidUsername;
            case 3:
                return WrongUserPW;
            case 4:
                return WrongServerPW;
            case 5:
                return UsernameInUse;
            case 6:
                return ServerFull;
            case 7:
                return NoCertificate;
            default:
                return null;
        }
    }

    @Override
    public final int a() {
        return value;
    }

    private final int index;
    private final int value;

    private RejectReason(int index, int value) {
        this.index = index;
        this.value = value;
    }

    static private final RejectReason[] VALUES = {None, WrongVersion, InvalidUsername, WrongUserPW, WrongServerPW, UsernameInUse, ServerFull, NoCertificate,};

}
