/*
 * Exercises the caption language list, the timed subtitle screen and its spoken cues under
 * Robolectric, plus two direct checks of DcSubtitleParser. Its static helpers are shared with
 * SubtitleSyncTest: languages builds the picker and waits for its adapter, pick taps a row and
 * returns the intent it started, open builds that screen and records its controller, and shows
 * advances the main looper until the text appears. The room projector is driven through Timecode,
 * whose position the screen follows. setUp resets SubtitleActivity's static clock fields, and
 * closeScreens must run after each test to destroy every recorded screen and delete the offline
 * track.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.fenlenex.velvonix.Device;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.accessibility.OfflineModeSync;
import com.fenlenex.velvonix.download.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandIn;
import standin.Timecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The caption language picker, the subtitle screen and its speech, against the session and timecode stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleTest {

	/**
	 * This is the row text of the Spanish captions, and also the idioma extra and the name of the
	 * downloaded file, as the first test checks.
	 */
	static final String SPANISH = "Español";
	/**
	 * Controllers of every screen that open has built, kept so closeScreens can take each one
	 * through pause, stop and destroy; it is static, so SubtitleSyncTest's screens are tracked
	 * here too.
	 */
	private static final List<ActivityController<?>> SCREENS = new ArrayList<ActivityController<?>>();
	/**
	 * A fixed path, so Files.copy in offlineTrack throws if a previous copy is still there;
	 * closeScreens deletes the file and its folder for that reason.
	 */
	private static final File OFFLINE_TRACK = new File(SessionManager.offlineDir, "elfaro/es_subtitles_Completos_elfaro.xml");

	@Before
	public void setUp() {
		StandIn.start();
		Device.joined("Velvonix_Sala1");
		SessionManager.setMovieMode(false);
		// The screens' clock is static: a new screen starts from the film's beginning
		SubtitleActivity.playbackPosition = 0;
		SubtitleActivity.syncPending = true;
	}

	@After
	public void tearDown() {
		// Closing the screens also deletes the offline track, so the next offlineTrack copy finds
		// its target free.
		closeScreens();
		// The projector goes on
		Timecode.seek(Timecode.position());
	}

	/** The room's projector is moved to a second of the film and held there. */
	static void projector(int second) {
		// The seek is followed by a pause, so the position stays fixed while shows idles the
		// looper and every step reads the same second.
		Timecode.seek(second);
		Timecode.pause();
	}

	/** The user leaves the subtitle screens opened (their clocks stop and the text shown is forgotten). */
	static void closeScreens() {
		// Each screen goes through pause, stop and destroy in lifecycle order, as when a screen is
		// left.
		for (ActivityController<?> screen : SCREENS)
			screen.pause().stop().destroy();
		SCREENS.clear();
		// The file goes first because File.delete only removes a folder that is empty.
		OFFLINE_TRACK.delete();
		OFFLINE_TRACK.getParentFile().delete();
	}

	/** El faro's subtitles downloaded for offline use, converted as the download converts them. */
	static File offlineTrack() throws Exception {
		// Files.copy does not create missing parent folders, so they are made first.
		OFFLINE_TRACK.getParentFile().mkdirs();
		Files.copy(new File(StandIn.DATA, "media.server.example/resources/offline/elfaro/es_completos.xml").toPath(), OFFLINE_TRACK.toPath());
		// The file is converted in place, so the returned path is the one the screens parse.
		SessionManager.fixTimestampsFile(OFFLINE_TRACK.getPath());
		return OFFLINE_TRACK;
	}

	/** The session's caption languages, as Accesibilidad's subtitles row opens them. */
	static LanguageActivity languages() throws Exception {
		// A fortuity of 50 is passed in; the picker carries it on to the screen it starts, as
		// SubtitleSyncTest checks.
		LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LanguageActivity.class).putExtra("fortuity", 50)).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.language_list);
		// The adapter is set only once the session's languages are loaded, and waiting keeps rows
		// from reading a null adapter.
		assertTrue(Device.waitFor(() -> list.getAdapter() != null));
		return activity;
	}

	/**
	 * Each row is the item's String.valueOf, so the same helper reads both language names and the
	 * no-captions message.
	 */
	static List<String> rows(LanguageActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.language_list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(String.valueOf(list.getAdapter().getItem(i)));
		return rows;
	}

	private static void tap(LanguageActivity activity, int row) {
		ListView list = (ListView) activity.findViewById(R.id.language_list);
		// The row's own view is passed, with the row as both position and id, as a real tap
		// reports it.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	/** Taps a language and returns the screen it opens. */
	static Intent pick(LanguageActivity activity, String language) throws Exception {
		tap(activity, rows(activity).indexOf(language));
		// peek leaves the intent queued so the following get can take it; the start can come only
		// after the captions download, hence the wait.
		assertTrue(Device.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Opens the subtitle screen an intent names and waits for its cues. */
	static <T extends SubtitleActivity> T open(Class<T> screen, Intent intent) throws Exception {
		// A test that expects one screen but is handed an intent for another fails here instead of
		// later.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		// The controller is recorded before any wait can fail, so closeScreens still destroys the
		// screen.
		SCREENS.add(controller);
		T activity = controller.get();
		// cues stays null until the captions are parsed.
		assertTrue(Device.waitFor(() -> activity.cues != null));
		return activity;
	}

	/** Lets the screen's clocks run, half a second at a time, until it shows the text. */
	static boolean shows(SubtitleActivity activity, String text) throws Exception {
		return Device.waitFor(() -> {
			// Each poll moves the main looper's clock on 500 ms, so the screen's timers fire as if
			// that time had passed.
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
			return activity.subtitleView.getText().toString().contains(text);
		});
	}

	@Test
	public void theSessionsLanguagesAreListedAndOnesCaptionsAreDownloadedForTheSubtitleScreen() throws Exception {
		LanguageActivity activity = languages();
		// Exactly these two languages, in this order.
		assertEquals(List.of(SPANISH, "Ingles"), rows(activity));
		Intent next = pick(activity, SPANISH);
		assertEquals(SubtitleActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(SPANISH, next.getStringExtra("idioma"));
		// Downloaded with its times converted to milliseconds
		String captions = new String(Files.readAllBytes(new File(SessionManager.downloadDir, "captions/" + SPANISH + ".xml").toPath()), StandardCharsets.UTF_8);
		assertTrue(captions.contains("TimeIn=\"40000\" TimeOut=\"50000\""));

		// Without a session the list says there are no captions, and that row opens nothing
		StandIn.DOWN.add("media.server.example");
		try {
			LanguageActivity none = languages();
			assertEquals(List.of(none.getString(R.string.no_captions)), rows(none));
			// Reset so that getLatestDialog can only see a dialog opened by the tap on the message
			// row.
			ShadowDialog.reset();
			tap(none, 0);
			ShadowLooper.idleMainLooper();
			assertNull(ShadowDialog.getLatestDialog());
			assertNull(shadowOf(none).getNextStartedActivity());
		} finally {
			// Removed in finally, so a failed assertion cannot leave the media host unreachable
			// for other tests.
			StandIn.DOWN.remove("media.server.example");
		}
	}

	@Test
	public void theCueOfTheFilmsTimeShowsInItsStyleFollowsTheTimecodeAndTheMenuWorks() throws Exception {
		projector(21);
		SubtitleActivity activity = open(SubtitleActivity.class, pick(languages(), SPANISH));
		assertTrue(shows(activity, "[Truenos a lo lejos]"));
		Spanned shown = (Spanned) activity.subtitleView.getText();
		ForegroundColorSpan[] colours = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
		// Masking with 0xFFFFFF drops the alpha byte, so only the RGB value yellow is compared.
		assertEquals(0xFFFF00, colours[0].getForegroundColor() & 0xFFFFFF);

		// The same screen changes cue when the projector moves; it is not reopened.
		projector(41);
		assertTrue(shows(activity, "Mañana llegará el barco."));

		RoboMenu menu = new RoboMenu(activity);
		// The screen's own onCreateOptionsMenu fills the RoboMenu, which supplies real items for
		// onOptionsItemSelected.
		activity.onCreateOptionsMenu(menu);
		// Mirror mode: full brightness, landscape; and back
		activity.onOptionsItemSelected(menu.findItem(R.id.menu_mode_espejo));
		assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0f);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		// The second selection switches mirror mode off, which leaves the brightness at 0.3.
		activity.onOptionsItemSelected(menu.findItem(R.id.menu_mode_espejo));
		assertEquals(0.3f, activity.getWindow().getAttributes().screenBrightness, 0f);

		// Text size: the bar shows, the size dragged to is kept and the bar hides itself
		activity.onOptionsItemSelected(menu.findItem(R.id.ajuste));
		SeekBar bar = (SeekBar) activity.findViewById(R.id.seekbar_transparencia);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// The looper is idled before the bar's width and height are read for the touch points, so
		// any posted work from showing it has run.
		ShadowLooper.idleMainLooper();
		long now = SystemClock.uptimeMillis();
		float y = bar.getHeight() / 2f, x = bar.getWidth() * 0.8f;
		// The finger goes down at the left padding, moves to 80 % of the width, and lifts; the
		// lift ends the drag.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y, 0));
		int size = activity.getSharedPreferences("preferences", 0).getInt("tamanyoTexto", 0);
		assertTrue(size > 100);
		// The stored size is in sp, so multiplied by scaledDensity it must equal the view's pixel
		// size within half a pixel.
		assertEquals(size * activity.getResources().getDisplayMetrics().scaledDensity, activity.subtitleView.getTextSize(), 0.5f);
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void offlineWithACableTheScreenFollowsTheCablesTimecode() throws Exception {
		// OfflineModeSync receives the film, the track type, the converted track's path and a
		// cable address and name; tapping its detect button starts the subtitle screen.
		OfflineModeSync sync = Robolectric.buildActivity(OfflineModeSync.class, new Intent(RuntimeEnvironment.getApplication(), OfflineModeSync.class)
				.putExtra("film", "elfaro").putExtra("type", "subtitles").putExtra("url", offlineTrack().getPath())
				.putExtra("cable_ip", "http://media.server.example").putExtra("cable_name", "Cable Sala 1")).setup().get();
		sync.findViewById(R.id.btn_cable_sync_detecta).performClick();
		// The projector is set after the tap and before the screen opens, so the screen reads
		// second 5.
		projector(5);
		SubtitleActivity activity = open(SubtitleActivity.class, shadowOf(sync).getNextStartedActivity());
		assertTrue(shows(activity, "¿Quién ha encendido la luz?"));
	}

	@Test
	public void withTheHeadsetItemOnEachNewCueIsSpokenAndSwitchingItOffAndOnDoesNotCrash() throws Exception {
		AtomicReference<Throwable> crash = new AtomicReference<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Exceptions thrown on any thread are stored in crash instead of ending the run, so a
		// failure inside a speech callback still fails the final assertNull.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
		try {
			projector(21);
			SubtitleActivity activity = open(SubtitleActivity.class, pick(languages(), SPANISH));
			assertTrue(shows(activity, "[Truenos a lo lejos]"));
			((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
			RoboMenu menu = new RoboMenu(activity);
			activity.onCreateOptionsMenu(menu);
			activity.onOptionsItemSelected(menu.findItem(R.id.headset));
			// Choosing the item starts the speech data check, which speechReady answers.
			ShadowTextToSpeech tts = speechReady(activity);

			projector(41);
			assertTrue(shows(activity, "Mañana llegará el barco."));
			assertTrue(Device.waitFor(() -> tts.getSpokenTextList().stream().anyMatch(s -> s.contains("Mañana llegará el barco."))));

			// Off and on again: a new cue comes before the speech engine is ready again
			activity.onOptionsItemSelected(menu.findItem(R.id.headset));
			activity.onOptionsItemSelected(menu.findItem(R.id.headset));
			// This cue arrives while the engine restarted by the toggle has not yet had its init
			// callback, and it must not throw.
			projector(61);
			assertTrue(shows(activity, "¡Ya se ve su luz!"));
			// The second toggle started a new data check and a new engine, so the earlier tts is
			// not reused.
			ShadowTextToSpeech again = speechReady(activity);
			projector(21);
			assertTrue(shows(activity, "[Truenos a lo lejos]"));
			assertTrue(Device.waitFor(() -> again.getSpokenTextList().stream().anyMatch(s -> s.contains("[Truenos a lo lejos]"))));
			assertNull(crash.get());
		} finally {
			// The previous handler is put back even if an assertion fails.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	/** The phone's speech engine: its data check passes and it starts up. */
	private static ShadowTextToSpeech speechReady(SubtitleActivity activity) {
		// The screen asks for ACTION_CHECK_TTS_DATA through startActivityForResult; that request
		// is answered with a pass, and the screen then creates the TextToSpeech instance read
		// here.
		Intent check = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
		shadowOf(activity).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// onInit is invoked directly with SUCCESS, so the screen sees an engine that has started.
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return tts;
	}

	private static Map<?, ?> parse(String xml) throws Exception {
		// parseCaptionFile takes a path, so the XML is written to a temporary file, which is
		// deleted even if parsing throws.
		File file = File.createTempFile("captions", ".xml");
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		try {
			return DcSubtitleParser.parseCaptionFile(file.getPath(), true);
		} finally {
			file.delete();
		}
	}

	@Test
	public void aNestedFontsStyleEndsWithItsOuterFont() throws Exception {
		// Spot 1 sits inside an italic Font and has its own bold Font; spot 2 follows after the
		// italic Font closes, so it must come out plain, in the default white.
		Map<?, ?> cues = parse("<DCSubtitle>\n<Font Italic=\"yes\">\n"
				+ "<Subtitle SpotNumber=\"1\" TimeIn=\"0\" TimeOut=\"1000\">\n<Text>\n<Font Weight=\"bold\">a</Font>\n</Text>\n</Subtitle>\n</Font>\n"
				+ "<Subtitle SpotNumber=\"2\" TimeIn=\"1000\" TimeOut=\"2000\">\n<Text>b</Text>\n</Subtitle>\n</DCSubtitle>");
		List<String> html = new ArrayList<String>();
		for (Object line : cues.values())
			html.add(((SubtitleLine) line).toHtml());
		assertEquals(List.of("<font color='#FFFFFF'><i><b>a</b></i></font><br/>", "<font color='#FFFFFF'>b</font><br/>"), html);
	}

	@Test
	public void anElementRightAfterTextOrFontIsRead() throws Exception {
		// No whitespace between the tags, so a Subtitle right after a Font and a Font right after
		// a Text must still be read; Color FFFFFF00 comes out as #FFFF00.
		Map<?, ?> cues = parse("<DCSubtitle><Font Color=\"FFFFFF00\"><Subtitle SpotNumber=\"1\" TimeIn=\"0\" TimeOut=\"1000\">"
				+ "<Text><Font Italic=\"yes\">a</Font></Text></Subtitle></Font></DCSubtitle>");
		assertEquals(1, cues.size());
		assertEquals("<font color='#FFFF00'><i>a</i></font><br/>", ((SubtitleLine) cues.values().iterator().next()).toHtml());
	}
}
