/*
 * Writes a Message that holds a User and a Channel into an Android Parcel, rewinds the parcel and
 * reads the Message back. The test checks that every set field survives and that the sender's
 * channel link is rebuilt. Both targetChannel and the sender's channel compare equal to the
 * original Channel, and that channel counts one user after the round trip.
 */
package com.mimerio.mumbleclient.service.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.common.data.StringValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelParcelTest {
	@Test
	public void messageUserAndChannelGoThroughParcel() {
		Channel channel = new Channel();
		channel.id = 7;
		channel.name = "Sala 1";
		channel.position = 2;
		channel.maxUsers = 10;
		User user = new User();
		user.session = 42;
		user.name = "Ana";
		user.certificateHash = StringValue.fromString("ab12");
		user.comment = "hola";
		user.volume = 0.5f;
		user.muted = true;
		user.localMute = true;
		user.version = 3;
		// Setting the channel is what gives it the user count of 1 checked at the end.
		user.setChannel(channel);
		Message message = new Message();
		message.text = "Buenos días";
		message.title = "Aviso";
		message.sender = user;
		message.targetChannel = channel;
		message.timestamp = 123L;
		message.type = 1;
		message.scope = 2;
		message.flags = 4;

		Parcel parcel = Parcel.obtain();
		parcel.writeParcelable(message, 0);
		// Rewinding is needed, because reading would otherwise start at the end of what was
		// written.
		parcel.setDataPosition(0);
		Message back = parcel.readParcelable(Message.class.getClassLoader());
		parcel.recycle();

		assertEquals("Buenos días", back.text);
		assertEquals("Aviso", back.title);
		assertEquals(123L, back.timestamp);
		assertEquals(1, back.type);
		assertEquals(2, back.scope);
		assertEquals(4, back.flags);
		// assertEquals compares with equals, so the channel read back need only equal the
		// original, not be the same object.
		assertEquals(channel, back.targetChannel);
		assertEquals("Sala 1", back.targetChannel.name);
		assertEquals(10, back.targetChannel.maxUsers);
		User sender = back.sender;
		assertEquals(user, sender);
		assertEquals("Ana", sender.name);
		assertEquals("ab12", sender.certificateHash.asString());
		assertEquals(0.5f, sender.volume, 0f);
		// deafened is never set, so it must come back as false.
		assertTrue(sender.muted && sender.localMute && !sender.deafened);
		assertEquals(3, sender.version);
		assertEquals(channel, sender.getChannel());
		assertEquals(1, sender.getChannel().userCount);
	}
}
