/*
 * Checks each message class that has an accessor table against the schema in Mumble.pbtxt. For
 * every message, roundTrip builds the expected bytes from the schema alone using DynamicMessage
 * and compares them with the class's own serialization. It then parses those bytes back through
 * the given Parse function and checks that serializing again gives the same bytes. Each case then
 * reads a few fields from the parsed copy to confirm that the getters return what was set. Several
 * class names differ from their schema type names, such as ErrorResponse for PermissionDenied, so
 * each call names the schema type explicitly.
 */
package app.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.TextFormat;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

public class MumbleMessagesTest {
	/**
	 * Covers both parseFrom and newBuilder().mergeFrom, so each message can use whichever entry
	 * point its class offers.
	 */
	interface Parse {
		GeneratedMessage from(byte[] bytes) throws IOException;
	}

	/**
	 * Writes the message, checks that protobuf-java writes the same bytes for the fields given as
	 * (number, value) pairs, parses the bytes back and checks that every field came back.
	 */
	@SuppressWarnings("unchecked")
	private static <M extends GeneratedMessage> M roundTrip(M message, String type, Parse parse, Object... fields) throws Exception {
		// The schema is parsed again on every call, so the expected bytes do not depend on
		// MumbleProto's static descriptors.
		FileDescriptorProto.Builder schema = FileDescriptorProto.newBuilder();
		TextFormat.merge(new InputStreamReader(MumbleProto.class.getResourceAsStream("Mumble.pbtxt"), "UTF-8"), schema);
		Descriptor descriptor = FileDescriptor.buildFrom(schema.build(), new FileDescriptor[0]).findMessageTypeByName(type);
		DynamicMessage.Builder expected = DynamicMessage.newBuilder(descriptor);
		// fields alternates field number and value, so an odd length reads past the end and
		// throws.
		for (int i = 0; i < fields.length; i += 2) {
			FieldDescriptor field = descriptor.findFieldByNumber((Integer) fields[i]);
			// A single value is wrapped with Arrays.asList so single and repeated fields share one
			// loop, and a repeated field's list adds one element per pass.
			for (Object value : field.isRepeated() ? (List<Object>) fields[i + 1] : Arrays.asList(fields[i + 1])) {
				// Bytes values are given as strings and become UTF-8 ByteStrings, and enum values
				// are given as numbers and looked up; for example, Reject passes 6 where the class
				// sets RejectReason.ServerFull.
				if (field.getType() == FieldDescriptor.Type.BYTES) value = ByteString.copyFromUtf8((String) value);
				if (field.getType() == FieldDescriptor.Type.ENUM) value = field.getEnumType().findValueByNumber((Integer) value);
				if (field.isRepeated()) expected.addRepeatedField(field, value); else expected.setField(field, value);
			}
		}
		byte[] bytes = message.toByteArray();
		// Comparing bytes rather than objects checks the tags, wire types and field order all at
		// once.
		assertArrayEquals(expected.build().toByteArray(), bytes);
		M back = (M) parse.from(bytes);
		// Serializing the parsed copy again catches any field that parsing drops or misreads.
		assertArrayEquals(bytes, back.toByteArray());
		return back;
	}

	@Test
	public void eachMessageGoesThroughBytes() throws Exception {
		// Covers a 64-bit timestamp and float fields. 500 needs a two-byte varint, so multi-byte
		// encoding is exercised too.
		ClientStats stats = roundTrip(ClientStats.newBuilder().setTimestamp(1234567890123L).setGood(1).setLate(2).setLost(3).setResync(4)
				.setUdpPackets(500).setTcpPackets(6).setUdpPingAvg(1.5f).setUdpPingVar(2.5f).setTcpPingAvg(3.5f).setTcpPingVar(4.5f).build(),
				"ClientStats", b -> ClientStats.newBuilder().mergeFrom(b).build(),
				1, 1234567890123L, 2, 1, 3, 2, 4, 3, 5, 4, 6, 500, 7, 6, 8, 1.5f, 9, 2.5f, 10, 3.5f, 11, 4.5f);
		assertEquals(1234567890123L, stats.getTimestamp());
		assertEquals(4.5f, stats.getTcpPingVar(), 0f);

		Reject reject = roundTrip(Reject.newBuilder().setType(RejectReason.ServerFull).setReason("Servidor lleno").build(),
				"Reject", Reject::parseFrom, 1, 6, 2, "Servidor lleno");
		assertEquals(RejectReason.ServerFull, reject.getType());
		assertEquals("Servidor lleno", reject.getReason());

		ErrorResponse denied = roundTrip(ErrorResponse.newBuilder().setErrorCode(1).setLine(2).setColumn(3).setDetail("Sin permiso")
				.setType(ErrorType.ChannelFull).setContext("Sala").build(),
				"PermissionDenied", ErrorResponse::parseFrom, 1, 1, 2, 2, 3, 3, 4, "Sin permiso", 5, 9, 6, "Sala");
		assertEquals(ErrorType.ChannelFull, denied.getType());
		assertEquals("Sala", denied.getContext());

		// Repeated fields are passed as lists, and 300 again needs two varint bytes.
		QueryUsers query = roundTrip(QueryUsers.newBuilder().addIds(1).addIds(300).addNames("Ana").addNames("Luis").build(),
				"QueryUsers", b -> QueryUsers.newBuilder().mergeFrom(b).build(), 1, Arrays.asList(1, 300), 2, Arrays.asList("Ana", "Luis"));
		assertEquals(Arrays.asList(1, 300), query.getIdsList());
		assertEquals(Arrays.asList("Ana", "Luis"), query.getNamesList());

		BinaryPayload payload = roundTrip(BinaryPayload.newBuilder().setFirst(ByteString.copyFromUtf8("clave")).setSecond(ByteString.copyFromUtf8("c1")).setThird(ByteString.copyFromUtf8("s1")).build(),
				"BinaryPayload", BinaryPayload::parseFrom, 1, "clave", 2, "c1", 3, "s1");
		assertEquals(ByteString.copyFromUtf8("clave"), payload.getFirst());

		// ChannelEdit is checked against schema type ContextAction, with EditAction.Remove
		// expected as enum number 1.
		ChannelEdit edit = roundTrip(ChannelEdit.newBuilder().setName("mover").setTarget("Sala 2").setAmount(5).setAction(EditAction.Remove).build(),
				"ContextAction", b -> ChannelEdit.newBuilder().mergeFrom(b).build(), 1, "mover", 2, "Sala 2", 3, 5, 4, 1);
		assertEquals("mover", edit.getName());
		assertEquals(EditAction.Remove, edit.getAction());

		// VersionInfo is checked against schema type ContextActionEvent.
		VersionInfo version = roundTrip(VersionInfo.newBuilder().setMajor(1).setMinor(2).setTag("v1.2").build(),
				"ContextActionEvent", b -> VersionInfo.newBuilder().mergeFrom(b).build(), 1, 1, 2, 2, 3, "v1.2");
		assertEquals("v1.2", version.getTag());

		FlagStatus flags = roundTrip(FlagStatus.newBuilder().setWidth(640).setHeight(480).setEnabled(true).build(),
				"FlagStatus", b -> FlagStatus.newBuilder().mergeFrom(b).build(), 1, 640, 2, 480, 3, true);
		assertEquals(480, flags.getHeight());

		// Covers repeated fields holding one entry and two entries.
		RequestBlob blob = roundTrip(RequestBlob.newBuilder().addSessionTexture(1).addSessionComment(2).addSessionComment(3).addChannelDescription(4).build(),
				"RequestBlob", b -> RequestBlob.newBuilder().mergeFrom(b).build(), 1, Arrays.asList(1), 2, Arrays.asList(2, 3), 3, Arrays.asList(4));
		assertEquals(Arrays.asList(2, 3), blob.getSessionCommentList());
	}
}
