/*
 * Robolectric tests of adverts opened from the room menu, reusing SessionMenuTest's setup,
 * teardown and helpers. advertOf taps a folder in the room menu, opens the resulting menu
 * activity, checks its rows, and builds AdvertActivity from the next started intent. The cases
 * check that an image advert ignores back and closes on its own, and that a video advert plays its
 * URL and closes on back.
 */
package com.fenlenex.velvonix;

import android.content.Intent;
import android.view.View;

import com.fenlenex.velvonix.xmlmenu.MenuVelvonix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.fenlenex.velvonix.SessionMenuTest.next;
import static com.fenlenex.velvonix.SessionMenuTest.roomMenu;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adverts of the room menu: <ad> entries of stubs/data/media.server.example/resources/sala1.xml. */
@RunWith(RobolectricTestRunner.class)
public class AdvertTest {

	@Before
	public void setUp() {
		// A new SessionMenuTest instance is created only to run its setup; tearDown below does the
		// same.
		new SessionMenuTest().setUp();
	}

	@After
	public void tearDown() {
		new SessionMenuTest().tearDown();
	}

	/** The advert that the room menu's folder opens. */
	private static AdvertActivity advertOf(String folder, String... rows) throws Exception {
		MenuVelvonix room = roomMenu();
		SessionMenuTest.tap(room, R.id.list, folder);
		MenuVelvonix menu = Robolectric.buildActivity(MenuVelvonix.class, next(room)).setup().get();
		// Checking the rows first makes sure the folder opened the expected menu before the advert
		// intent is taken.
		assertArrayEquals(rows, SessionMenuTest.rows(menu, R.id.list));
		Intent advert = next(menu);
		return Robolectric.buildActivity(AdvertActivity.class, advert).setup().get();
	}

	@Test
	public void anImageAdvertShowsUntilItsTimeIsUpAndBackDoesNotLeaveIt() throws Exception {
		AdvertActivity advert = advertOf("Promociones", "Oferta del bar");
		assertTrue(Device.waitFor(() -> advert.imageView.getDrawable() != null));
		assertEquals(View.VISIBLE, advert.imageView.getVisibility());
		advert.onBackPressed();
		assertFalse(advert.isFinishing());
		// Back was refused above, so this polls until the advert finishes on its own.
		assertTrue(Device.waitFor(advert::isFinishing));
	}

	@Test
	public void consecutiveAdvertsLeaveTheMenuAndAVideoAdvertThatAllowsItIsLeftWithBack() throws Exception {
		AdvertActivity advert = advertOf("Estrenos", "Tráiler");
		assertEquals(View.VISIBLE, advert.videoView.getVisibility());
		assertEquals("http://adverts.example/resources/promo.mp4", shadowOf(advert.videoView).getVideoURIString());
		advert.onBackPressed();
		assertTrue(advert.isFinishing());
	}
}
