/*
 * Receives the file descriptor from the protobuf runtime, stores it in MumbleProto, then looks up
 * every message descriptor by its position in that file and, for a subset of messages, builds the
 * FieldAccessorTable their classes return. Each position is hardcoded, so inserting or reordering
 * message definitions in the file moves every later lookup onto a different type. Nested
 * descriptors are taken from their parent's nested-type list, also by position.
 */
package app.proto;

import app.proto.BinaryPayload.BinaryPayloadBuilder;
import app.proto.ChannelEdit.ChannelEditBuilder;
import app.proto.ClientStats.ClientStatsBuilder;
import app.proto.ErrorResponse.ErrorResponseBuilder;
import app.proto.FlagStatus.FlagStatusBuilder;
import app.proto.QueryUsers.QueryUsersBuilder;
import app.proto.Reject.RejectBuilder;
import app.proto.RequestBlob.RequestBlobBuilder;
import app.proto.VersionInfo.VersionInfoBuilder;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

/**
 * Binds every message class to its descriptor and accessor table by writing static fields of
 * MumbleProto. The message classes' getDescriptor() and internalGetFieldAccessorTable() only return
 * those fields, so this must run before either is used.
 */
class ProtoDescriptors implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
        MumbleProto.fileDescriptor = fileDescriptor;

        // Top-level messages are fetched by index into getMessageTypes(), 0 through 25 in this
        // method; each index must match the order in which the messages are defined in the file
        // descriptor.
        MumbleProto.versionDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(0);

        MumbleProto.packetDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(1);

        MumbleProto.authenticateDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(2);

        MumbleProto.clientStatsDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(3);
        // The name array is paired by position with the descriptor's fields, so Timestamp goes
        // with the first field and TcpPingVar with the eleventh; each name is used to find the
        // matching accessor methods on ClientStats and ClientStatsBuilder by reflection.
        MumbleProto.clientStatsFieldAccessorTable = new FieldAccessorTable(MumbleProto.clientStatsDescriptor,
                new String[] { "Timestamp", "Good", "Late", "Lost", "Resync", "UdpPackets", "TcpPackets", "UdpPingAvg", "UdpPingVar", "TcpPingAvg", "TcpPingVar", }, ClientStats.class, ClientStatsBuilder.class);

        MumbleProto.rejectDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(4);
        MumbleProto.rejectFieldAccessorTable = new FieldAccessorTable(MumbleProto.rejectDescriptor,
                new String[] { "Type", "Reason", }, Reject.class, RejectBuilder.class);

        MumbleProto.serverConfigDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(5);

        MumbleProto.serverSyncDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(6);

        MumbleProto.channelRemoveDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(7);

        MumbleProto.channelStateDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(8);

        MumbleProto.userRemoveDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(9);

        MumbleProto.userStateDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(10);

        MumbleProto.banListDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(11);
        // Nested messages come from the parent's getNestedTypes() list, also by position, so
        // BanEntry must stay the first type nested in BanList.
        MumbleProto.banEntryDescriptor = MumbleProto.banListDescriptor.getNestedTypes().get(0);

        MumbleProto.textMessageDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(12);

        MumbleProto.permissionDeniedDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(13);
        MumbleProto.permissionDeniedFieldAccessorTable = new FieldAccessorTable(MumbleProto.permissionDeniedDescriptor,
                new String[] { "ErrorCode", "Line", "Column", "Detail", "Type", "Context",}, ErrorResponse.class, ErrorResponseBuilder.class);

        MumbleProto.aclDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(14);
        // Both nested types of this message are taken by position, 0 then 1, so their declaration
        // order inside it must stay as is.
        MumbleProto.channelGroupDescriptor = MumbleProto.aclDescriptor.getNestedTypes().get(0);
        MumbleProto.aceDescriptor = MumbleProto.aclDescriptor.getNestedTypes().get(1);

        MumbleProto.queryUsersDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(15);
        MumbleProto.queryUsersFieldAccessorTable = new FieldAccessorTable(MumbleProto.queryUsersDescriptor,
                new String[] { "Ids", "Names",}, QueryUsers.class, QueryUsersBuilder.class);

        MumbleProto.binaryPayloadDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(16);
        MumbleProto.binaryPayloadFieldAccessorTable = new FieldAccessorTable(MumbleProto.binaryPayloadDescriptor,
                new String[] { "First", "Second", "Third",}, BinaryPayload.class, BinaryPayloadBuilder.class);

        MumbleProto.contextActionDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(17);
        MumbleProto.contextActionFieldAccessorTable = new FieldAccessorTable(MumbleProto.contextActionDescriptor,
                new String[] { "Name", "Target", "Amount", "Action",}, ChannelEdit.class, ChannelEditBuilder.class);

        MumbleProto.contextActionEventDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(18);
        MumbleProto.contextActionEventFieldAccessorTable = new FieldAccessorTable(MumbleProto.contextActionEventDescriptor,
                new String[] { "Major", "Minor", "Tag",}, VersionInfo.class, VersionInfoBuilder.class);

        MumbleProto.userListDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(19);
        MumbleProto.userListEntryDescriptor = MumbleProto.userListDescriptor.getNestedTypes().get(0);

        MumbleProto.pluginDataDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(20);
        MumbleProto.pluginDataTargetDescriptor = MumbleProto.pluginDataDescriptor.getNestedTypes().get(0);

        MumbleProto.flagStatusDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(21);
        MumbleProto.flagStatusFieldAccessorTable = new FieldAccessorTable(MumbleProto.flagStatusDescriptor,
                new String[] { "Width", "Height", "Enabled" }, FlagStatus.class, FlagStatusBuilder.class);

        MumbleProto.codecVersionDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(22);

        MumbleProto.userStatsDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(23);
        MumbleProto.packetLossStatsDescriptor = MumbleProto.userStatsDescriptor.getNestedTypes().get(0);

        MumbleProto.serverFeaturesDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(24);

        MumbleProto.requestBlobDescriptor = MumbleProto.getDescriptor().getMessageTypes().get(25);
        // The names match RequestBlob fields 1 to 3, in the order writeTo(output) writes them.
        MumbleProto.requestBlobFieldAccessorTable = new FieldAccessorTable(MumbleProto.requestBlobDescriptor,
                new String[] { "SessionTexture", "SessionComment", "ChannelDescription" }, RequestBlob.class, RequestBlobBuilder.class);

        // A null return tells the runtime that this file has no extensions to register.
        return null;
    }
}
