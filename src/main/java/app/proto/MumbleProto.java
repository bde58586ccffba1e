package app.proto;

import com.a.a.cd;
import com.a.a.cn;
import com.a.a.dl;

/**
 * Outer class of the Mumble messages. Its file descriptor is built from the schema
 * src/main/resources/app/proto/Mumble.pbtxt, and ProtoDescriptors then fills in the descriptor and
 * accessor table of each message below.
 */
public final class MumbleProto {
    private MumbleProto() {
    }

    static cn fileDescriptor;
    static cd versionDescriptor;
    static dl versionFieldAccessorTable;
    static cd packetDescriptor;
    static dl packetFieldAccessorTable;
    static cd authenticateDescriptor;
    static dl authenticateFieldAccessorTable;
    static cd clientStatsDescriptor;
    static dl clientStatsFieldAccessorTable;
    static cd rejectDescriptor;
    static dl rejectFieldAccessorTable;
    static cd serverConfigDescriptor;
    static dl serverConfigFieldAccessorTable;
    static cd serverSyncDescriptor;
    static dl serverSyncFieldAccessorTable;
    static cd channelRemoveDescriptor;
    static dl channelRemoveFieldAccessorTable;
    static cd channelStateDescriptor;
    static dl channelStateFieldAccessorTable;
    static cd userRemoveDescriptor;
    static dl userRemoveFieldAccessorTable;
    static cd userStateDescriptor;
    static dl userStateFieldAccessorTable;
    static cd banListDescriptor;
    static dl banListFieldAccessorTable;
    static cd banEntryDescriptor;
    static dl banEntryFieldAccessorTable;
    static cd textMessageDescriptor;
    static dl textMessageFieldAccessorTable;
    static cd permissionDeniedDescriptor;
    static dl permissionDeniedFieldAccessorTable;
    static cd aclDescriptor;
    static dl aclFieldAccessorTable;
    static cd channelGroupDescriptor;
    static dl channelGroupFieldAccessorTable;
    static cd aceDescriptor;
    static dl aceFieldAccessorTable;
    static cd queryUsersDescriptor;
    static dl queryUsersFieldAccessorTable;
    static cd binaryPayloadDescriptor;
    static dl binaryPayloadFieldAccessorTable;
    static cd contextActionDescriptor;
    static dl contextActionFieldAccessorTable;
    static cd contextActionEventDescriptor;
    static dl contextActionEventFieldAccessorTable;
    static cd userListDescriptor;
    static dl userListFieldAccessorTable;
    static cd userListEntryDescriptor;
    static dl userListEntryFieldAccessorTable;
    static cd pluginDataDescriptor;
    static dl pluginDataFieldAccessorTable;
    static cd pluginDataTargetDescriptor;
    static dl pluginDataTargetFieldAccessorTable;
    static cd flagStatusDescriptor;
    static dl flagStatusFieldAccessorTable;
    static cd codecVersionDescriptor;
    static dl codecVersionFieldAccessorTable;
    static cd userStatsDescriptor;
    static dl userStatsFieldAccessorTable;
    static cd packetLossStatsDescriptor;
    static dl packetLossStatsFieldAccessorTable;
    static cd serverFeaturesDescriptor;
    static dl serverFeaturesFieldAccessorTable;
    static cd requestBlobDescriptor;
    static dl requestBlobFieldAccessorTable;

    public static cn getDescriptor() {
        return fileDescriptor;
    }

    static {
        cn.a(MumbleProto.class.getResourceAsStream("Mumble.pbtxt"), new ProtoDescriptors());
    }
}
