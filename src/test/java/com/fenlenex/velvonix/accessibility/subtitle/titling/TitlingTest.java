/*
 * Tests live titling under Robolectric: MainActivityTitling lists a server's channels, a tap
 * starts SubtitleTitlingActivity with the channel in the canal extra, and the live screen fetches
 * getLines on a half-second clock. The three servers listen on local ports and answer from the
 * data files under stubs/data/titling; StandIn records each getLines request so polls can be
 * counted. settle drains the AsyncTask serial executor and then the main looper, and it must
 * follow every step that queues a fetch. SubtitleTitlingActivity keeps its text view, line buffer
 * and list state in static fields, so setUp resets them before each test.
 */
package com.fenlenex.velvonix.accessibility.subtitle.titling;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;

import com.fenlenex.velvonix.Device;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.accessibility.subtitle.LanguageActivity;
import com.fenlenex.velvonix.download.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live titling: the channel list and the live screen, against the stand-in titling servers. */
@RunWith(RobolectricTestRunner.class)
public class TitlingTest {

	/** Stand-in titling servers (stubs/data/titling/<port>/): a film's one channel, a colloquium's two, none. */
	private static final String FILM = "127.0.0.1:8090", COLLOQUIUM = "127.0.0.1:8091", EMPTY = "127.0.0.1:8092";

	@Before
	public void setUp() {
		standin.StandIn.start();
		// These fields are static, and without the reset they would carry a previous screen's
		// lines and mode into the next test.
		SubtitleTitlingActivity.accumulateLines = false;
		SubtitleTitlingActivity.accumulatedLines.clear();
		SubtitleTitlingActivity.lastLinesSource = "";
	}

	/** The channel list as a titling item of the XML menu opens it. */
	private static MainActivityTitling channelList(String ip) throws Exception {
		// ipTitling is the server's host:port, taken from FILM, COLLOQUIUM, EMPTY or the intent
		// the language list starts.
		MainActivityTitling activity = Robolectric.buildActivity(MainActivityTitling.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivityTitling.class).putExtra("ipTitling", ip)).setup().get();
		// The channel request finishes here, so the list is filled when this returns.
		settle();
		return activity;
	}

	/** Lets the background tasks the app has queued so far finish and deliver their results. */
	private static void settle() throws Exception {
		AtomicBoolean done = new AtomicBoolean();
		// SERIAL_EXECUTOR runs tasks one at a time in submission order, so this marker runs only
		// after every task queued before it; idling the main looper then delivers their results.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
		assertTrue(Device.waitFor(done::get));
		ShadowLooper.idleMainLooper();
	}

	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(String.valueOf(list.getAdapter().getItem(i)));
		return rows;
	}

	private static void tap(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Taps a channel of the list and opens the live screen it starts. */
	private static ActivityController<SubtitleTitlingActivity> watch(String ip, String channel) throws Exception {
		MainActivityTitling list = channelList(ip);
		// channelList is a static field of MainActivityTitling, filled by the list just built; a
		// channel that is not listed gives index -1.
		tap(MainActivityTitling.channelList, rows(MainActivityTitling.channelList).indexOf(channel));
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(channel, next.getStringExtra("canal"));
		// setup takes the screen through resume, and settle lets its first fetch come back.
		ActivityController<SubtitleTitlingActivity> live = Robolectric.buildActivity(SubtitleTitlingActivity.class, next).setup();
		settle();
		return live;
	}

	private static String text() {
		// trim drops the whitespace and newlines at either end of the shown text.
		return SubtitleTitlingActivity.subtitleView.getText().toString().trim();
	}

	/** The screen's polling clock moves on half a second, and its fetch is back. */
	private static void halfSecond() throws Exception {
		int asked = standin.StandIn.received("getLines").size();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		settle();
		// Exactly one more request shows that each 500 ms step triggers a single fetch.
		assertEquals(asked + 1, standin.StandIn.received("getLines").size());
	}

	/** Taps the text, which opens the popup menu, and picks an item of it, which closes it. */
	private static void popup(int item) {
		// Tapping the text opens the popup; the item is passed to the popup's own listener, and
		// the popup is then dismissed as a real pick would dismiss it.
		SubtitleTitlingActivity.subtitleView.performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		assertTrue(shadowOf(popup).isShowing());
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
		popup.dismiss();
	}

	/** The languages of the session's captions, from the accessibility menu's subtitles entry. */
	private static LanguageActivity languages() throws Exception {
		LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LanguageActivity.class).putExtra("fortuity", 50)).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.language_list);
		Device.waitFor(() -> list.getAdapter() != null);
		return activity;
	}

	/** Taps the session's live-titling language and returns the screen that opens. */
	private static Intent pickTitlingLanguage(LanguageActivity activity) throws Exception {
		ListView list = (ListView) activity.findViewById(R.id.language_list);
		// Rows are walked until SessionManager returns titling text for a language, so the list
		// must contain one; otherwise get throws IndexOutOfBoundsException.
		int titling = 0;
		while (SessionManager.getTitlingText(activity, rows(list).get(titling)) == null)
			titling++;
		tap(list, titling);
		// The start can come only after a background request, hence the wait.
		Device.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void theServersChannelsAreListedAndATapOpensTheLiveScreen() throws Exception {
		MainActivityTitling activity = channelList(COLLOQUIUM);
		assertEquals(List.of("Coloquio", "Conferencia"), rows(MainActivityTitling.channelList));
		// Index 1 is Conferencia, the second of the colloquium server's two channels.
		tap(MainActivityTitling.channelList, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SubtitleTitlingActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Conferencia", next.getStringExtra("canal"));
	}

	@Test
	public void aSessionWhoseTitlingServerHasOneChannelOpensItsLiveScreenAtOnce() throws Exception {
		// With a one-channel server the channel list is skipped, and the language row opens that
		// channel's screen.
		Intent next = pickTitlingLanguage(languages());
		assertEquals(SubtitleTitlingActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("El faro", next.getStringExtra("canal"));
	}

	@Test
	public void withTheServerUnreachableTheListShowsTheLoadingErrorAndNoChannelOpens() throws Exception {
		LanguageActivity languages = languages();
		standin.StandIn.DOWN.add("127.0.0.1");
		try {
			Intent next = pickTitlingLanguage(languages);
			assertEquals(MainActivityTitling.class.getName(), next.getComponent().getClassName());
			MainActivityTitling activity = channelList(next.getStringExtra("ipTitling"));
			// The single row is the loading-error message, and tapping it starts nothing.
			assertEquals(List.of(activity.getString(R.string.title_channel_loading_error)), rows(MainActivityTitling.channelList));
			tap(MainActivityTitling.channelList, 0);
			assertNull(shadowOf(activity).getNextStartedActivity());
		} finally {
			standin.StandIn.DOWN.remove("127.0.0.1");
		}
	}

	@Test
	public void aServerWithoutChannelsGivesAnEmptyList() throws Exception {
		channelList(EMPTY);
		// A server with no channels gives zero rows, not the error row.
		assertEquals(List.of(), rows(MainActivityTitling.channelList));
	}

	@Test
	public void theChannelsLinesShowInTheirColoursAndRefreshEveryHalfSecond() throws Exception {
		// Each script line ends in ",#RRGGBB,text", and every coloured span shown must match one
		// such ending.
		List<String> script = Files.readAllLines(new File("stubs/data/titling/8090/El faro.txt").toPath(), StandardCharsets.UTF_8);
		watch(FILM, "El faro");
		String first = text();
		halfSecond();
		// The loop polls until the text differs from the first fetch, for at most 8 seconds of
		// wall time.
		for (long end = System.currentTimeMillis() + 8000; text().equals(first) && System.currentTimeMillis() < end; )
			halfSecond();
		assertFalse(text().equals(first));

		Spanned shown = (Spanned) SubtitleTitlingActivity.subtitleView.getText();
		ForegroundColorSpan[] lines = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
		assertTrue(lines.length > 0);
		for (ForegroundColorSpan line : lines) {
			String said = shown.subSequence(shown.getSpanStart(line), shown.getSpanEnd(line)).toString();
			// The colour is formatted as #RRGGBB without alpha, to compare with the script's
			// notation.
			String colour = String.format("#%06X", line.getForegroundColor() & 0xFFFFFF);
			assertTrue(colour + " " + said, script.stream().anyMatch(l -> l.endsWith("," + colour + "," + said)));
		}
	}

	@Test
	public void theMenusSwitchAccumulatedLinesFontSizeAndMirrorMode() throws Exception {
		SubtitleTitlingActivity activity = watch(COLLOQUIUM, "Coloquio").get();

		// Accumulated lines (options menu): the lines shown stay as the server's lines change.
		shadowOf(activity).clickMenuItem(R.id.action_accumulative_text);
		halfSecond();
		String first = text();
		for (long end = System.currentTimeMillis() + 8000; text().equals(first) && System.currentTimeMillis() < end; )
			halfSecond();
		// The new text starts with the old one and is longer, so the new lines were appended
		// rather than replacing the old.
		assertTrue(text(), text().startsWith(first) && text().length() > first.length());

		// Font size (popup menu): the bar shows, the popup waits for it, and the size dragged to is kept.
		popup(R.id.action_font_size);
		SeekBar bar = (SeekBar) activity.findViewById(R.id.font_seek_bar);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// A tap on the text while the bar is showing must not reopen the popup menu.
		SubtitleTitlingActivity.subtitleView.performClick();
		assertFalse(shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing());
		ShadowLooper.idleMainLooper();
		drag(bar, 0.8f);
		int size = activity.getSharedPreferences("preferences", 0).getInt("textSize", 0);
		// The stored size is the bar's progress itself.
		assertEquals(bar.getProgress(), size);
		assertTrue(size > 100);
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(size * activity.getResources().getDisplayMetrics().scaledDensity, SubtitleTitlingActivity.subtitleView.getTextSize(), 0.5f);

		// Mirror mode (popup menu again): full brightness, landscape.
		popup(R.id.action_mirror_mode_switch);
		assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0f);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		// The second pick switches mirror mode off and brings the brightness back to 0.3.
		popup(R.id.action_mirror_mode_switch);
		assertEquals(0.3f, activity.getWindow().getAttributes().screenBrightness, 0f);
	}

	/** The user's finger drags the seek bar from its left end to a fraction of its width. */
	private static void drag(SeekBar bar, float fraction) {
		long now = SystemClock.uptimeMillis();
		// The finger starts at the left padding, the bar's minimum, so the fraction where it lifts
		// sets the progress; 0.8 yields a size above 100.
		float y = bar.getHeight() / 2f, x = bar.getPaddingLeft();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		x = bar.getWidth() * fraction;
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void linesLongerThanOneReadKeepTheirAccents() throws Exception {
		List<String> expected = new ArrayList<String>();
		for (String line : Files.readAllLines(new File("stubs/data/titling/8091/Conferencia.txt").toPath(), StandardCharsets.UTF_8))
			if (!line.startsWith("#"))
				expected.add(line.split(",", 4)[3]);
		watch(COLLOQUIUM, "Conferencia");
		// The whole shown text must equal every script text joined by newlines, so no accented
		// character was lost or broken across reads.
		assertEquals(String.join("\n", expected), text());
	}
}
