package app.proto;

import com.a.a.dl;

/**
 * Binds every message class to its descriptor and accessor table by writing static fields of
 * MumbleProto. The message classes' getDescriptor() and b_() only return those fields, so this
 * must run before either is used.
 */
class ProtoDescriptors implements com.a.a.co {

    @Override
    public com.a.a.cv a(com.a.a.cn fileDescriptor) {
        // This is set before the lookups below, which all go through MumbleProto.getDescriptor().
        MumbleProto.fileDescriptor = fileDescriptor;

        // Top-level messages are taken by position, from index 0 here to 25 for RequestBlob.
        // Inserting or reordering a message in the file descriptor shifts every later index and
        // binds each later class to another message's descriptor.
        MumbleProto.versionDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(0);
        MumbleProto.versionFieldAccessorTable = new dl(
                MumbleProto.versionDescriptor,
                new String[]{"Version", "Release", "Os", "OsVersion",}, Version.class,
                VersionBuilder.class);

        MumbleProto.packetDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(1);
        MumbleProto.packetFieldAccessorTable = new dl(
                MumbleProto.packetDescriptor, new String[]{"Packet",}, Packet.class, PacketBuilder.class);

        MumbleProto.authenticateDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(2);
        MumbleProto.authenticateFieldAccessorTable = new dl(MumbleProto.authenticateDescriptor,
                new String[]{"Username", "Password", "Tokens", "CeltVersions", "Opus"}, Authenticate.class, AuthenticateBuilder.class);

        MumbleProto.clientStatsDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(3);
        // The names follow ClientStats field numbers 1 to 11, the same order as bits 0x1 to 0x400
        // in ClientStats.bitField.
        MumbleProto.clientStatsFieldAccessorTable = new dl(MumbleProto.clientStatsDescriptor,
                new String[] { "Timestamp", "Good", "Late", "Lost", "Resync", "UdpPackets", "TcpPackets", "UdpPingAvg", "UdpPingVar", "TcpPingAvg", "TcpPingVar", }, ClientStats.class, ClientStatsBuilder.class);

        MumbleProto.rejectDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(4);
        // Type then Reason, matching Reject fields 1 and 2.
        MumbleProto.rejectFieldAccessorTable = new dl(MumbleProto.rejectDescriptor,
                new String[] { "Type", "Reason", }, Reject.class, RejectBuilder.class);

        MumbleProto.serverConfigDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(5);
        MumbleProto.serverConfigFieldAccessorTable = new dl(MumbleProto.serverConfigDescriptor,
                new String[] { "MaxBandwidth", "WelcomeText", "AllowHtml", "MessageLength", "ImageMessageLength",}, ServerConfig.class, ServerConfigBuilder.class);

        MumbleProto.serverSyncDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(6);
        MumbleProto.serverSyncFieldAccessorTable = new dl(MumbleProto.serverSyncDescriptor,
                new String[] { "Session", "MaxBandwidth", "WelcomeText", "Permissions",}, ServerSync.class, ServerSyncBuilder.class);

        MumbleProto.channelRemoveDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(7);
        MumbleProto.channelRemoveFieldAccessorTable = new dl(MumbleProto.channelRemoveDescriptor,
                new String[] { "ChannelId",}, ChannelRemove.class, ChannelRemoveBuilder.class);

        MumbleProto.channelStateDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(8);
        MumbleProto.channelStateFieldAccessorTable = new dl(MumbleProto.channelStateDescriptor, new String[] { "ChannelId",
                "Parent", "Name", "Links", "Description", "LinksAdd","LinksRemove", "Temporary", "Position", "DescriptionHash",}, ChannelState.class, ChannelStateBuilder.class);

        MumbleProto.userRemoveDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(9);
        MumbleProto.userRemoveFieldAccessorTable = new dl(
                MumbleProto.userRemoveDescriptor, new String[] { "Session", "Actor", "Reason", "Ban",}, UserRemove.class, UserRemoveBuilder.class);

        MumbleProto.userStateDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(10);
        MumbleProto.userStateFieldAccessorTable = new dl(
                MumbleProto.userStateDescriptor, new String[] { "Session", "Actor", "Name", "UserId",
                "ChannelId", "Mute", "Deaf", "Suppress", "SelfMute", "SelfDeaf", "Texture", "PluginContext", "PluginIdentity",
                "Comment", "Hash", "CommentHash", "TextureHash", "PrioritySpeaker", "Recording", }, UserState.class, UserStateBuilder.class);

        MumbleProto.banListDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(11);
        MumbleProto.banListFieldAccessorTable = new dl(
                MumbleProto.banListDescriptor, new String[] { "Bans", "Query",}, BanList.class, BanListBuilder.class);
        // Nested messages come from the parent's g() list, also by position, so BanEntry must stay
        // the first type nested in BanList.
        MumbleProto.banEntryDescriptor = (com.a.a.cd) MumbleProto.banListDescriptor.g().get(0);
        MumbleProto.banEntryFieldAccessorTable = new dl(MumbleProto.banEntryDescriptor,
                new String[] { "Address", "Mask", "Name", "Hash", "Reason", "Start", "Duration", }, BanEntry.class, BanEntryBuilder.class);

        MumbleProto.textMessageDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(12);
        MumbleProto.textMessageFieldAccessorTable = new dl(
                MumbleProto.textMessageDescriptor, new String[] { "Actor", "Session", "ChannelId",
                "TreeId", "Message", }, TextMessage.class, TextMessageBuilder.class);

        MumbleProto.permissionDeniedDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(13);
        MumbleProto.permissionDeniedFieldAccessorTable = new dl(MumbleProto.permissionDeniedDescriptor,
                new String[] { "ErrorCode", "Line", "Column", "Detail", "Type", "Context",}, ErrorResponse.class, ErrorResponseBuilder.class);

        MumbleProto.aclDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(14);
        MumbleProto.aclFieldAccessorTable = new dl(
                MumbleProto.aclDescriptor, new String[] { "ChannelId", "InheritAcls", "Groups", "Acls",
                "Query",}, ACL.class, ACLBuilder.class);
        // ChannelGroup is nested at index 0 and ACE at index 1 under ACL; swapping them in the
        // descriptor swaps these bindings.
        MumbleProto.channelGroupDescriptor = (com.a.a.cd) MumbleProto.aclDescriptor.g().get(0);
        MumbleProto.channelGroupFieldAccessorTable = new dl(MumbleProto.channelGroupDescriptor,
                new String[] { "Name", "Inherited", "Inherit", "Inheritable", "Add", "Remove", "InheritedMembers",}, ChannelGroup.class, ChannelGroupBuilder.class);
        MumbleProto.aceDescriptor = (com.a.a.cd) MumbleProto.aclDescriptor.g().get(1);
        MumbleProto.aceFieldAccessorTable = new dl(MumbleProto.aceDescriptor,
                new String[] { "ApplyHere", "ApplySubs", "Inherited", "UserId", "Group", "Grant", "Deny",}, ACE.class, ACEBuilder.class);

        MumbleProto.queryUsersDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(15);
        // Ids then Names, matching QueryUsers field numbers 1 and 2.
        MumbleProto.queryUsersFieldAccessorTable = new dl(MumbleProto.queryUsersDescriptor,
                new String[] { "Ids", "Names",}, QueryUsers.class, QueryUsersBuilder.class);

        MumbleProto.binaryPayloadDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(16);
        MumbleProto.binaryPayloadFieldAccessorTable = new dl(MumbleProto.binaryPayloadDescriptor,
                new String[] { "First", "Second", "Third",}, BinaryPayload.class, BinaryPayloadBuilder.class);

        MumbleProto.contextActionDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(17);
        MumbleProto.contextActionFieldAccessorTable = new dl(MumbleProto.contextActionDescriptor,
                new String[] { "Name", "Target", "Amount", "Action",}, ChannelEdit.class, ChannelEditBuilder.class);

        MumbleProto.contextActionEventDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(18);
        MumbleProto.contextActionEventFieldAccessorTable = new dl(MumbleProto.contextActionEventDescriptor,
                new String[] { "Major", "Minor", "Tag",}, VersionInfo.class, VersionInfoBuilder.class);

        MumbleProto.userListDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(19);
        MumbleProto.userListFieldAccessorTable = new dl(
                MumbleProto.userListDescriptor, new String[] { "Users",}, UserList.class, UserListBuilder.class);
        MumbleProto.userListEntryDescriptor = (com.a.a.cd) MumbleProto.userListDescriptor.g().get(0);
        MumbleProto.userListEntryFieldAccessorTable = new dl(MumbleProto.userListEntryDescriptor,
                new String[] { "UserId","Name",}, UserListEntry.class, UserListEntryBuilder.class);

        MumbleProto.pluginDataDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(20);
        MumbleProto.pluginDataFieldAccessorTable = new dl(MumbleProto.pluginDataDescriptor,
                new String[] { "Id", "Targets", }, PluginData.class, PluginDataBuilder.class);
        MumbleProto.pluginDataTargetDescriptor = (com.a.a.cd) MumbleProto.pluginDataDescriptor.g().get(0);
        MumbleProto.pluginDataTargetFieldAccessorTable = new dl(MumbleProto.pluginDataTargetDescriptor,
                new String[] { "Session", "ChannelId", "Group", "Links", "Children",}, PluginDataTarget.class, PluginDataTargetBuilder.class);

        MumbleProto.flagStatusDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(21);
        MumbleProto.flagStatusFieldAccessorTable = new dl(MumbleProto.flagStatusDescriptor,
                new String[] { "Width", "Height", "Enabled" }, FlagStatus.class, FlagStatusBuilder.class);

        MumbleProto.codecVersionDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(22);
        MumbleProto.codecVersionFieldAccessorTable = new dl(MumbleProto.codecVersionDescriptor,
                new String[] { "Alpha", "Beta", "PreferAlpha", "Opus",}, CodecVersion.class, CodecVersionBuilder.class);

        MumbleProto.userStatsDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(23);
        MumbleProto.userStatsFieldAccessorTable = new dl(MumbleProto.userStatsDescriptor, new String[] { "Session", "StatsOnly", "Certificates", "FromClient",
                "FromServer", "UdpPackets", "TcpPackets", "UdpPingAvg", "UdpPingVar", "TcpPingAvg", "TcpPingVar",
                "Version", "CeltVersions", "Address", "Bandwidth", "Onlinesecs", "Idlesecs", "StrongCertificate", "Opus"}, UserStats.class, UserStatsBuilder.class);
        MumbleProto.packetLossStatsDescriptor = (com.a.a.cd) MumbleProto.userStatsDescriptor.g().get(0);
        MumbleProto.packetLossStatsFieldAccessorTable = new dl(MumbleProto.packetLossStatsDescriptor,
                new String[] { "Good", "Late", "Lost", "Resync", }, PacketLossStats.class, PacketLossStatsBuilder.class);

        MumbleProto.serverFeaturesDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(24);
        MumbleProto.serverFeaturesFieldAccessorTable = new dl(MumbleProto.serverFeaturesDescriptor,
                new String[] {"Version", "Positional", "PushToTalk" }, ServerFeatures.class, ServerFeaturesBuilder.class);

        MumbleProto.requestBlobDescriptor = (com.a.a.cd) MumbleProto.getDescriptor().d().get(25);
        // The names match RequestBlob fields 1 to 3, in the order a(output) writes them.
        MumbleProto.requestBlobFieldAccessorTable = new dl(MumbleProto.requestBlobDescriptor,
                new String[] { "SessionTexture", "SessionComment", "ChannelDescription" }, RequestBlob.class, RequestBlobBuilder.class);

        // Always returns null; all results are handed over through the MumbleProto fields set
        // above.
        return null;
    }

    // The messages that no class here writes or reads, and their builders: only named above.
    static final class Version { } static final class VersionBuilder { }
    static final class Packet { } static final class PacketBuilder { }
    static final class Authenticate { } static final class AuthenticateBuilder { }
    static final class ServerConfig { } static final class ServerConfigBuilder { }
    static final class ServerSync { } static final class ServerSyncBuilder { }
    static final class ChannelRemove { } static final class ChannelRemoveBuilder { }
    static final class ChannelState { } static final class ChannelStateBuilder { }
    static final class UserRemove { } static final class UserRemoveBuilder { }
    static final class UserState { } static final class UserStateBuilder { }
    static final class BanList { } static final class BanListBuilder { }
    static final class BanEntry { } static final class BanEntryBuilder { }
    static final class TextMessage { } static final class TextMessageBuilder { }
    static final class ACL { } static final class ACLBuilder { }
    static final class ChannelGroup { } static final class ChannelGroupBuilder { }
    static final class ACE { } static final class ACEBuilder { }
    static final class UserList { } static final class UserListBuilder { }
    static final class UserListEntry { } static final class UserListEntryBuilder { }
    static final class PluginData { } static final class PluginDataBuilder { }
    static final class PluginDataTarget { } static final class PluginDataTargetBuilder { }
    static final class CodecVersion { } static final class CodecVersionBuilder { }
    static final class UserStats { } static final class UserStatsBuilder { }
    static final class PacketLossStats { } static final class PacketLossStatsBuilder { }
    static final class ServerFeatures { } static final class ServerFeaturesBuilder { }
}
