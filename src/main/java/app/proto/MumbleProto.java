/*
 * Builds the protobuf file descriptor for the Mumble messages when the class loads. The static
 * initializer parses the text-format schema resource Mumble.pbtxt into a FileDescriptorProto
 * builder, builds a FileDescriptor with no dependencies and passes it to
 * ProtoDescriptors.assignDescriptors. Nothing in this class assigns the static descriptor and
 * accessor-table fields, so they stay null until other code in the package sets them. Any failure
 * while reading or building the schema is rethrown as IllegalStateException, which makes class
 * initialization fail for every later user.
 */
package app.proto;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.TextFormat;

import java.io.InputStreamReader;

/**
 * Outer class of the Mumble messages. Its file descriptor is built from the schema
 * src/main/resources/app/proto/Mumble.pbtxt, and ProtoDescriptors then fills in the descriptor of
 * each message below and the accessor table of each message that has a class.
 */
public final class MumbleProto {
    /**
     * The class holds only static state, and the private constructor means no instances are made.
     */
    private MumbleProto() {
    }

    /**
     * Descriptor of the whole schema file, returned by getDescriptor.
     */
    static Descriptors.FileDescriptor fileDescriptor;
    /**
     * One descriptor per message type, kept package-private so the message classes in app.proto
     * can read them.
     */
    static Descriptors.Descriptor versionDescriptor;
    static Descriptors.Descriptor packetDescriptor;
    static Descriptors.Descriptor authenticateDescriptor;
    static Descriptors.Descriptor clientStatsDescriptor;
    /**
     * Only some messages have an accessor table here, and GeneratedMessage needs that table to
     * reflect over a message's fields.
     */
    static GeneratedMessage.FieldAccessorTable clientStatsFieldAccessorTable;
    static Descriptors.Descriptor rejectDescriptor;
    static GeneratedMessage.FieldAccessorTable rejectFieldAccessorTable;
    static Descriptors.Descriptor serverConfigDescriptor;
    static Descriptors.Descriptor serverSyncDescriptor;
    static Descriptors.Descriptor channelRemoveDescriptor;
    static Descriptors.Descriptor channelStateDescriptor;
    static Descriptors.Descriptor userRemoveDescriptor;
    static Descriptors.Descriptor userStateDescriptor;
    static Descriptors.Descriptor banListDescriptor;
    static Descriptors.Descriptor banEntryDescriptor;
    static Descriptors.Descriptor textMessageDescriptor;
    static Descriptors.Descriptor permissionDeniedDescriptor;
    static GeneratedMessage.FieldAccessorTable permissionDeniedFieldAccessorTable;
    static Descriptors.Descriptor aclDescriptor;
    static Descriptors.Descriptor channelGroupDescriptor;
    static Descriptors.Descriptor aceDescriptor;
    static Descriptors.Descriptor queryUsersDescriptor;
    static GeneratedMessage.FieldAccessorTable queryUsersFieldAccessorTable;
    static Descriptors.Descriptor binaryPayloadDescriptor;
    static GeneratedMessage.FieldAccessorTable binaryPayloadFieldAccessorTable;
    static Descriptors.Descriptor contextActionDescriptor;
    static GeneratedMessage.FieldAccessorTable contextActionFieldAccessorTable;
    static Descriptors.Descriptor contextActionEventDescriptor;
    static GeneratedMessage.FieldAccessorTable contextActionEventFieldAccessorTable;
    static Descriptors.Descriptor userListDescriptor;
    static Descriptors.Descriptor userListEntryDescriptor;
    static Descriptors.Descriptor pluginDataDescriptor;
    static Descriptors.Descriptor pluginDataTargetDescriptor;
    static Descriptors.Descriptor flagStatusDescriptor;
    static GeneratedMessage.FieldAccessorTable flagStatusFieldAccessorTable;
    static Descriptors.Descriptor codecVersionDescriptor;
    static Descriptors.Descriptor userStatsDescriptor;
    static Descriptors.Descriptor packetLossStatsDescriptor;
    static Descriptors.Descriptor serverFeaturesDescriptor;
    static Descriptors.Descriptor requestBlobDescriptor;
    static GeneratedMessage.FieldAccessorTable requestBlobFieldAccessorTable;

    /**
     * Calling this method first forces the static initializer to run, so the schema has been
     * loaded before the field is read.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static {
        // The order matters: parse the text schema, build and validate the descriptor, then hand
        // it on.
        try {
            // Receives the schema as it is parsed from text format.
            DescriptorProtos.FileDescriptorProto.Builder schema = DescriptorProtos.FileDescriptorProto.newBuilder();
            // Reads the resource from the same package as UTF-8. If the resource is missing,
            // getResourceAsStream returns null and the reader constructor throws, so control goes
            // to the catch below.
            TextFormat.merge(new InputStreamReader(MumbleProto.class.getResourceAsStream("Mumble.pbtxt"), "UTF-8"), schema);
            // An empty dependency array requires the schema to import no other file, and buildFrom
            // throws DescriptorValidationException if the schema is inconsistent.
            new ProtoDescriptors().assignDescriptors(
                    Descriptors.FileDescriptor.buildFrom(schema.build(), new Descriptors.FileDescriptor[0]));
        } catch (Exception e) {
            // This is thrown from a static initializer, so it surfaces as
            // ExceptionInInitializerError, and later uses of the class fail with
            // NoClassDefFoundError.
            throw new IllegalStateException("Mumble schema", e);
        }
    }
}
