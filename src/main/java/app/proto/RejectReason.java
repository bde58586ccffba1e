/*
 * Lists the eight Reject type constants and maps each one to its wire number through getNumber(),
 * back through forNumber(int), and to its descriptor value by index. The enum descriptor is
 * fetched from MumbleProto's file descriptor at enum position 2.
 */
package app.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * For every constant, index and value are equal, from 0 to 7. value is what getNumber() returns for
 * writing.
 */
public enum RejectReason implements ProtocolMessageEnum {

    None(0, 0),

    WrongVersion(1, 1),

    InvalidUsername(2, 2),

    WrongUserPW(3, 3),
    WrongServerPW(4, 4),

    UsernameInUse(5, 5),

    ServerFull(6, 6),

    NoCertificate(7, 7),
    ;

    private static Internal.EnumLiteMap<RejectReason>
            internalValueMap = new RejectReasonInternalMap();

    /**
     * Any number outside 0 to 7 returns null instead of throwing; forNumber(9), for example, gives
     * null.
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
    public final int getNumber() {
        return value;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    /**
     * Relies on this enum being the third enum type (position 2) in the file descriptor.
     */
    public static final Descriptors.EnumDescriptor getDescriptor() {
        return MumbleProto.getDescriptor().getEnumTypes().get(2);
    }

    /**
     * A value from another enum type throws IllegalArgumentException; otherwise the descriptor's
     * index selects from VALUES, which must list the constants in declaration order.
     */
    public static RejectReason valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    private RejectReason(int index, int value) {
        this.index = index;
        this.value = value;
    }

    static private final RejectReason[] VALUES = {None, WrongVersion, InvalidUsername, WrongUserPW, WrongServerPW, UsernameInUse, ServerFull, NoCertificate,};

}
