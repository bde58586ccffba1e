/*
 * Fetches a session's XML description and its accessibility media (audio description, captions,
 * sign language) from a media server, and answers questions about the current session. All state
 * lives in static fields that every caller shares. loadSession deletes session.xml, downloads it
 * again into app-private storage, and then fills the title, timeStop counts, test flag and TCRep
 * count. Each query method then reopens that file with a new pull parser and scans it for one tag.
 * Media goes through downloadMedia into subfolders of the public Downloads folder, and a
 * downloaded file is reused only while sessionTitle matches the title recorded when it was saved.
 * Every network path first resolves the server host, uses 15-second timeouts and stops once
 * cancelDownloads raises the shared cancelled flag.
 */
package com.fenlenex.velvonix.download;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Xml;

import com.fenlenex.velvonix.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class SessionManager {
	
	/**
	 * Ends with a separator, so relative media paths such as "captions/" + lang + extension can be
	 * appended directly. It is computed once when the class loads.
	 */
	public static final String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+"/";
	public static final String offlineDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+"/offline_mode/";
	/**
	 * Shared by every download loop. cancelDownloads sets it, and the loop that next sees it
	 * resets it to false and deletes its partial file.
	 */
	private static boolean cancelled = false;
	private static String sessionName;
	private static String sessionTitle;
	/**
	 * Holds the sessionTitle that was current when the last audio description download succeeded.
	 * findAudioExtension compares it with sessionTitle to decide whether the files in descripcion/
	 * can be reused.
	 */
	protected static String audioTitle;
	/**
	 * Same role as audioTitle, but for the signs/ folder and findSignsExtension.
	 */
	protected static String signsTitle;
	private static boolean movieMode;
	private static String movieFolder;
	/**
	 * Holds a SystemClock.elapsedRealtime() value, so it counts from boot and does not change when
	 * the wall clock is adjusted.
	 */
	private static long startTime;
	/**
	 * Kept in memory only. Nothing in this class writes it to a file, so it is lost when the
	 * process ends.
	 */
	private static double timeOffset;
	/**
	 * Defaults to 10 seconds until setRecordingSeconds is called.
	 */
	private static int recordingSeconds = 10;
	/**
	 * Filled by readTimeStop during loadSession from the noAudio attribute. It falls back to 3
	 * when the attribute or the tag is missing.
	 */
	public static int audioCount = 0;
	/**
	 * Filled by readTimeStop from the noSync attribute. It falls back to 0 when the attribute or
	 * the tag is missing.
	 */
	public static int syncCount = 0;
	/**
	 * Rewritten by readTestMode on every loadSession. It is true only when the session's test tag
	 * reads "yes".
	 */
	public static boolean testMode = false;
	/**
	 * Rewritten by readTcRepCount on every loadSession. It stays 0 when the TCRep tag is absent.
	 */
	public static int tcRepCount = 0;
	
	static {
		// Below API level 8, HTTP keep-alive is switched off for every HttpURLConnection in the
		// process, not only the ones opened here.
		if (Build.VERSION.SDK_INT < 8) {
			System.setProperty("http.keepAlive", "false");
		}
		//hack per a evitar que Java cache la IP quan canvie
		System.setProperty("networkaddress.cache.ttl" , "0");
		// Both cache properties are set before the resolveServerIp call below, so they are already
		// in place for the first lookup.
		System.setProperty("networkaddress.cache.negative.ttl" , "0");
		// Resolves the host once at class load to fill serverIp. The result is ignored, because
		// every download resolves the host again before connecting.
		resolveServerIp();
	}

	/**
	 * Get the session name.
	 * @return The session name.
	 */
	public static final String getSessionName() {
		return sessionName;
	}
	
	/**
	 * Get the title read from the session file.
	 * @return The session title.
	 */
	public static final String getSessionTitle() {
		return sessionTitle;
	}
	
	/**
	 * Reads the advert field from the session file.
	 * @param context A Context instance. Used to read the session file bytes.
	 * @return The advert, or null.
	 */
	public static final String getAdvert(Context context) {
		// Reads the session.xml saved by the last loadSession without downloading it again. Only
		// the first advert tag counts. A missing file, a missing tag or a parse error all end in
		// null.
		XmlPullParser parser = Xml.newPullParser();
		try {
			BufferedInputStream tmp = new BufferedInputStream(context.openFileInput("session.xml"));
			parser.setInput(tmp, "UTF-8");
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("advert")) {
					// Moves from the start tag to the text event that holds the advert, which is
					// then trimmed of surrounding whitespace.
					parser.next();
					String tmp1 = parser.getText().trim();
					tmp.close();
					return tmp1;
				}
			}
			tmp.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the in-memory time offset, as last set by {@link #setTimeOffset(double)}.
	 * @return The time offset.
	 */
	public static final double getTimeOffset() {
		return timeOffset;
	}
	
	/**
	 * Sets the in-memory time offset.
	 * @param offset The offset.
	 */
	public static final void setTimeOffset(final double offset) {
		timeOffset = offset;
	}
	
	/**
	 * Sets the length of a sync recording.
	 * @param seconds The recording length in seconds.
	 */
	public static void setRecordingSeconds(int seconds) {
		recordingSeconds = seconds;
	}
	
	/**
	 * Returns the length of a sync recording.
	 * @return The recording length in seconds.
	 */
	public static final int getRecordingSeconds() {
		return recordingSeconds;
	}
	
	/**
	 * Save the movie start time.
	 * @param time A value returned by SystemClock.elapsedRealtime().
	 */
	public static final void setStartTime(final long time) {
		startTime = time;
	}
	
	/**
	 * Get the movie start time.
	 * @return The stored start time.
	 */
	public static final long getStartTime() {
		return startTime;
	}
	
	/**
	 * Reset the movie start time. Just sets startTime to SystemClock.elapsedRealtime().
	 */
	public static final void resetStartTime() {
		startTime = SystemClock.elapsedRealtime();
	}
	
	/**
	 * Enable/disable movie mode
	 * @param enabled True enables movie mode, false disables it.
	 */
	public static final void setMovieMode(final boolean enabled) {
		movieMode = enabled;
	}
	
	/**
	 * Just a check for the status of the movie mode flag.
	 * @return True if movie mode has been set, false otherwise.
	 */
	public static final boolean isMovieMode() {
		return movieMode;
	}
	
	/**
	 * Save the movie name to build the right resource URLs.
	 * @param folder The movie name, as on the location path.
	 */
	public static final void setMovieFolder(final String folder) {
		movieFolder = folder;
	}
	
	/**
	 * Reads the movie name.
	 * @return The movie name, or null if it has not been instantiated.
	 */
	public static final String getMovieFolder() {
		return movieFolder;
	}
	
	/**
	 * Save the session name.
	 * @param name The session name.
	 */
	public static final void setSessionName(final String name) {
		sessionName = name;
	}
	
	/**
	 * Download room numbers to salas.xml. 
	 * @param context An instance of Context. Used to store the XML file.
	 * @param url The server base URL, or null for the default server.
	 * @return False if the file could not be downloaded from the server, true otherwise.
	 */
	public static final boolean downloadRooms(Context context, String url) {
		// A null url selects the default server. downloadFile then requests
		// <host>/resources/salas.xml and saves it under the same name in private storage.
		if (url == null) {
			return downloadFile("http://media.server.example", context, "salas.xml");
		} else {
			return downloadFile(url, context, "salas.xml");
		}
	}
	
	/**
	 * Save the session title. The title is included in the session file.
	 */
	public static final void setSessionTitle(final String name) {
		sessionTitle = name;
	}
	
	/**
	 * Downloads the session again before checking it. The game entry is added when the games tag
	 * reads "yes", and the read entry when any audiodescription, captions or signs tag is present.
	 * If loading fails or neither entry applies, the array holds the single no_download string, so
	 * it is never empty.
	 */
	public static final String[] getFunctionalityOptions(final Context context) {
		Vector<String> result = new Vector<String>(0);
		if (loadSession(context)) {
			if (hasGamesOption(context)) {
				result.add(context.getString(R.string.play_game));
			}
			// hasSection returns on the first tag that matches any of the three names, so one
			// section is enough to offer reading.
			if (hasSection(context, new String[] {"audiodescription", "captions", "signs"})) {
				result.add(context.getString(R.string.read_session));
			}
		}
		if (result.isEmpty()) {
			result.add(context.getString(R.string.no_download));
		}
		return result.toArray(new String[result.size()]);
	}
	
	/**
	 * Defaults to true, unlike the other flag readers. Only a first headphones tag whose text is
	 * something other than "yes" returns false. A missing file, a missing tag or a parse error all
	 * return true.
	 */
	public static final boolean hasHeadphones(Context context) {
		XmlPullParser parser = Xml.newPullParser();
		try {
			BufferedInputStream tmp = new BufferedInputStream(context.openFileInput("session.xml"));
			parser.setInput(tmp, "UTF-8");
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("headphones")) {
					parser.next();
					if (parser.getText().trim().equals("yes")) {
						tmp.close();
						return true;
					} else {
						tmp.close();
						return false;
					}
				}
			}
			tmp.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Get the audio description languages supported by the session.
	 * @param context An instance of Context, used to open the session file.
	 * @return The languages, "Default" if the section has none, or a single "no audio" message if the session has no audio description.
	 */
	public static final String[] getAudioLanguages(final Context context) {
		// loadSession runs first, so the answer reflects the server's current session file rather
		// than a cached one.
		String[] rt;
		if (loadSession(context) && hasSection(context, new String[] {"audiodescription"})) {
			rt = readAudioLanguages(context);
			// readAudioLanguages skips tags without an idioma attribute. A section whose tags all
			// lack it therefore gives an empty array here, which becomes the single "Default"
			// entry.
			if (rt.length <= 0) {
				rt = new String[] {"Default"}; //section present but without languages
			}
		} else {
			rt = new String[] {context.getString(R.string.no_audio)};
		}
		return rt;
	}
	
	/**
	 * The no_media entry is added only after a successful loadSession. If the download fails, this
	 * returns an empty array, unlike getFunctionalityOptions.
	 */
	public static final String[] getAccessibilityOptions(final Context context) {
		Vector<String> result = new Vector<String>(0);
		if (loadSession(context)) {
			if (hasSection(context, new String[] {"audiodescription"})) {
				result.add(context.getString(R.string.audio_description));
			}
			if (hasSection(context, new String[] {"captions"})) {
				result.add(context.getString(R.string.captions));
			}
			if (hasSection(context, new String[] {"signs"})) {
				result.add(context.getString(R.string.signs));
			}
			if (result.isEmpty()) {
				result.add(context.getString(R.string.no_media));
			}
		}
		return result.toArray(new String[result.size()]);
	}

	/**
	 * Get the caption languages supported by the session.
	 * @param context An instance of Context, used to open the session file.
	 * @return The languages, or a single "no captions" message if the session has no captions.
	 */
	public static final String[] getCaptionLanguages(final Context context) {
		String[] rt;
		// readCaptionLanguages does not filter missing idioma attributes, so a captions tag
		// without one adds a null entry to the result.
		if (loadSession(context) && hasSection(context, new String[] {"captions"})) {
			rt = readCaptionLanguages(context);
		} else {
			rt = new String[] {context.getString(R.string.no_captions)};
		}
		return rt;
	}

	/**
	 * Get the sign languages supported by the session.
	 * @param context An instance of Context, used to open the session file.
	 * @return The languages, or a single "no signs" message if the session has no signs.
	 */
	public static final String[] getSignLanguages(final Context context) {
		String[] rt;
		if (loadSession(context) && hasSection(context, new String[] {"signs"})) {
			rt = readSignLanguages(context);
		} else {
			rt = new String[] {context.getString(R.string.no_signs)};
		}
		return rt;
	}
	
	/**
	 * Uses the session.xml already on disk. It finds the first signs tag whose idioma equals
	 * language and returns whether its atril attribute is exactly "yes". language is the receiver
	 * of equals, so it must not be null; a tag without idioma simply does not match.
	 */
	public static final boolean hasSignsAtril(final Context context, final String language) {
		XmlPullParser parser = Xml.newPullParser();
		try {
			BufferedInputStream tmp = new BufferedInputStream(context.openFileInput("session.xml"));
			parser.setInput(tmp, "UTF-8");
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("signs")) {
					if (language.equals(parser.getAttributeValue(null, "idioma"))) {
						String tmp1 = parser.getAttributeValue(null, "atril");
						tmp.close();
						return "yes".equals(tmp1);
					}
				}
			}
			tmp.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Returns true only when the first audiodescription tag for the language has a sync attribute
	 * exactly equal to "2". Any other value, a missing attribute, no matching tag or an unreadable
	 * file gives false.
	 */
	public static final boolean hasAudioDescription(final Context context, final String language) {
		XmlPullParser parser = Xml.newPullParser();
		try {
			BufferedInputStream tmp = new BufferedInputStream(context.openFileInput("session.xml"));
			parser.setInput(tmp, "UTF-8");
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("audiodescription")) {
					if (language.equals(parser.getAttributeValue(null, "idioma"))) {
						String tmp1 = parser.getAttributeValue(null, "sync");
						tmp.close();
						return "2".equals(tmp1);
					}
				}
			}
			tmp.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Checks for the presence of a section in the file read from the server.
	 * @param context An instance of Context to operate on the session.xml file.
	 * @param sections The list of sections to check.
	 * @return True if any of the given sections is present, false otherwise. False also means the file was not readable.
	 */
	public static final boolean hasSection(final Context context, final String[] sections) {
		// Compares every start tag against each requested name and returns at the first hit, so
		// the order of the sections array does not matter. An empty array scans the whole file and
		// returns false.
		XmlPullParser parser = Xml.newPullParser();
		try {
			BufferedInputStream tmp = new BufferedInputStream(context.openFileInput("session.xml"));
			parser.setInput(tmp, "UTF-8");
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					for (int i=0; i < sections.length; i++) {
						if (parser.getName().equals(sections[i])) {
							tmp.close();
							return true;
						}
					}
				}
			}
			tmp.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Downloads the captions file for the given language.
	 * @param context An instance of Context, used to open the session file.
	 * @param language The name of the desired language, as reported by getCaptionLanguages().
	 */
	public static final void loadCaptions(final Context context, final String language) {
		// Downloads the session again and empties the captions folder while keeping the folder
		// itself, so afterwards it holds at most the newly requested language.
		loadSession(context);
		clearCaptions(false);
		XmlPullParser parser = Xml.newPullParser();
		try {
			BufferedInputStream tmp = new BufferedInputStream(context.openFileInput("session.xml"));
			parser.setInput(tmp, "UTF-8");
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("captions")) {
					// The attribute is read before parser.next(), because attributes belong only
					// to the start tag and are no longer available on the text event.
					String code = parser.getAttributeValue(null, "idioma");
					parser.next(); //advance to the text field
					if (code.equals(language)) {
						String url = parser.getText().trim();
						// Saves the file as captions/<code><extension> under downloadDir and then
						// rewrites its TimeIn/TimeOut values to milliseconds. Only the first
						// matching captions tag is used.
						downloadCaptions(code, url);
						tmp.close();
						return;
					}
				}
			}
			tmp.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the trimmed text of the first captions tag for the language that also carries
	 * titling="yes". Tags for that language without the attribute are skipped and the scan
	 * continues. The result is null when none matches or the file is unreadable.
	 */
	public static final String getTitlingText(final Context context, final String language) {
		XmlPullParser parser = Xml.newPullParser();
		try {
			BufferedInputStream tmp = new BufferedInputStream(context.openFileInput("session.xml"));
			parser.setInput(tmp, "UTF-8");
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("captions")) {
					if (language.equals(parser.getAttributeValue(null, "idioma"))) {
						if ("yes".equals(parser.getAttributeValue(null, "titling"))) {
							parser.next();
							String tmp1 = parser.getText().trim();
							tmp.close();
							return tmp1;
						}
					}
				}
			}
			tmp.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Delete the downloaded media folders and the cached session and timecode files.
	 * @param context An instance of Context, used to delete the session file.
	 */
	public static final void clearCache(final Context context) {
		// Passing true also removes the three media folders. Deleting the session file clears
		// sessionTitle too, so later findAudioExtension/findSignsExtension calls clear rather than
		// reuse until a session is loaded again.
		clearDescriptions(true);
		clearCaptions(true);
		clearSigns(true);
		deleteSessionFile(context);
		deleteTimecodeFile(context);
	}

	/**
	 * Rewrites a file given relative to downloadDir line by line. The converted text goes to
	 * temp.xml in the same folder, which then takes the original's name.
	 */
	public static final void fixTimestamps(final String file) {
		//relative to the download dir
		File input = new File(downloadDir, file);
		File output = new File(input.getParent(), "temp.xml");
		try {
			BufferedReader reader = new BufferedReader(new FileReader(input));
			PrintWriter writer = new PrintWriter(new FileWriter(output));
			while (true) {
				String line = reader.readLine();
				if (line == null) {
					break;
				} else {
					if (line.contains("TimeIn=")) {
						// The +1 skips the opening quote after "TimeIn=", so start points at the
						// value and end at the closing quote. For example, TimeIn="00:00:01:05"
						// gives rawTime "00:00:01:05", which convertTimestamp turns into "1020".
						int start = line.indexOf("TimeIn=") + "TimeIn=".length() + 1;
						int end = line.indexOf("\"", start);
						String rawTime = line.substring(start, end);
						String newTime = convertTimestamp(rawTime);
						line = line.replace(rawTime, newTime);
					}
					if (line.contains("TimeOut=")) {
						int start = line.indexOf("TimeOut=") + "TimeOut=".length() + 1;
						int end = line.indexOf("\"", start);
						String rawTime = line.substring(start, end);
						String newTime = convertTimestamp(rawTime);
						line = line.replace(rawTime, newTime);
					}
					writer.println(line);
				}
			}
			reader.close();
			writer.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		input.delete();
		output.renameTo(input);
	}

	/**
	 * Same line rewrite as fixTimestamps, but file is a full path instead of one relative to
	 * downloadDir. temp.xml is created in that file's own folder.
	 */
	public static final void fixTimestampsFile(final String file) {
		File input = new File(file);
		File output = new File(input.getParent(), "temp.xml");
		try {
			BufferedReader reader = new BufferedReader(new FileReader(input));
			PrintWriter writer = new PrintWriter(new FileWriter(output));
			while (true) {
				String line = reader.readLine();
				if (line == null) {
					break;
				} else {
					if (line.contains("TimeIn=")) {
						int start = line.indexOf("TimeIn=") + "TimeIn=".length() + 1;
						int end = line.indexOf("\"", start);
						String rawTime = line.substring(start, end);
						String newTime = convertTimestamp(rawTime);
						line = line.replace(rawTime, newTime);
					}
					if (line.contains("TimeOut=")) {
						int start = line.indexOf("TimeOut=") + "TimeOut=".length() + 1;
						int end = line.indexOf("\"", start);
						String rawTime = line.substring(start, end);
						String newTime = convertTimestamp(rawTime);
						line = line.replace(rawTime, newTime);
					}
					writer.println(line);
				}
			}
			reader.close();
			writer.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		input.delete();
		output.renameTo(input);
	}

	/**
	 * First tries to reuse a description already in descripcion/ for this session and language,
	 * returning its extension. Otherwise it finds the audiodescription tag whose idioma matches
	 * and downloads from the URL in its text. Returns ".ogg" or the URL's own extension, or null
	 * when nothing could be found or fetched.
	 */
	public static final String findAudioFile(final Context context, final String language, ProgressCallback callback) {
		// Refreshes sessionTitle, which findAudioExtension compares with audioTitle to decide
		// whether to reuse or clear the folder.
		loadSession(context);
		String extension = findAudioExtension(language);
		if (extension == null) {
			XmlPullParser parser = Xml.newPullParser();
			try {
				BufferedInputStream tmp = new BufferedInputStream(context.openFileInput("session.xml"));
				parser.setInput(tmp, "UTF-8");
				for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event == XmlPullParser.START_TAG && parser.getName().equals("audiodescription")) {
						String code = parser.getAttributeValue(null, "idioma");
						parser.next(); //advance to the text field
						if (code.equals(language)) {
							// parser.next() has already read the text event, so closing the stream
							// before getText does not lose the URL.
							tmp.close();
							String url = parser.getText().trim();
							return downloadAudio(code, url, callback);
						}
					}
				}
				tmp.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			extension = null;
		}
		return extension;
	}

	/**
	 * Same flow as findAudioFile, but for the signs/ folder. There is a single download attempt
	 * with the URL's own extension and no .ogg variant.
	 */
	public static final String findSignsFile(final Context context, final String language, ProgressCallback callback) {
		loadSession(context);
		String extension = findSignsExtension(language);
		if (extension == null) {
			XmlPullParser parser = Xml.newPullParser();
			try {
				BufferedInputStream tmp = new BufferedInputStream(context.openFileInput("session.xml"));
				parser.setInput(tmp, "UTF-8");
				for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event == XmlPullParser.START_TAG && parser.getName().equals("signs")) {
						String code = parser.getAttributeValue(null, "idioma");
						parser.next(); //advance to the text field
						if (code.equals(language)) {
							tmp.close();
							String url = parser.getText().trim();
							return downloadSigns(code, url, callback);
						}
					}
				}
				tmp.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			extension = null;
		}
		return extension;
	}

	/**
	 * Downloads TC.xml (through the movie folder in movie mode) and reads the h, m and s elements
	 * into {h, m, s}. For example, <h>1</h><m>2</m><s>3</s> gives {1, 2, 3}. Each field stays -1
	 * when its tag is missing. If the connection fails before anything is written, a TC.xml left
	 * by an earlier call is parsed instead.
	 */
	public static final int[] readTimecode(final Context context) {
		int[] code = {-1, -1, -1};
		downloadToFile(context, "TC.xml");
		XmlPullParser parser = Xml.newPullParser();
		try {
			BufferedInputStream tmp = new BufferedInputStream(context.openFileInput("TC.xml"));
			parser.setInput(tmp, "UTF-8");
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					if (parser.getName().equals("h")) {
						parser.next(); //advance to the text field
						code[0] = Integer.valueOf(parser.getText().trim());
					} else if (parser.getName().equals("m")) {
						parser.next(); //advance to the text field
						code[1] = Integer.valueOf(parser.getText().trim());
					} else if (parser.getName().equals("s")) {
						parser.next(); //advance to the text field
						code[2] = Integer.valueOf(parser.getText().trim());
					}
				}
			}
			tmp.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * Also clears sessionTitle, so title-based media reuse cannot match a session whose file is
	 * gone.
	 */
	private static final void deleteSessionFile(final Context context) {
		context.deleteFile("session.xml");
		sessionTitle = null;
	}
	
	private static final void deleteTimecodeFile(final Context context) {
		context.deleteFile("TC.xml");
	}
	
	/**
	 * With resources true, "/resources/" is stripped from addr and the rest is fetched through
	 * downloadResource, which saves under the last path segment. For example,
	 * "/resources/Peliculas/x/TC.xml" is saved as TC.xml. The parse below always opens TC.xml, so
	 * only such addresses refresh it. Otherwise addr is used as a host and <addr>/resources/TC.xml
	 * is fetched.
	 */
	public static final int[] fetchTimecode(final String addr, final Context context, final boolean resources) {
		int[] code = {-1, -1, -1};
		if(resources)
		{
			String file = addr.replace("/resources/", "");
			downloadResource(file, context);
		}
		else {
			downloadFile(addr, context, "TC.xml");
		}
		XmlPullParser parser = Xml.newPullParser();
		try {
			BufferedInputStream tmp = new BufferedInputStream(context.openFileInput("TC.xml"));
			parser.setInput(tmp, "UTF-8");
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					if (parser.getName().equals("h")) {
						parser.next(); //advance to the text field
						code[0] = Integer.valueOf(parser.getText().trim());
					} else if (parser.getName().equals("m")) {
						parser.next(); //advance to the text field
						code[1] = Integer.valueOf(parser.getText().trim());
					} else if (parser.getName().equals("s")) {
						parser.next(); //advance to the text field
						code[2] = Integer.valueOf(parser.getText().trim());
					}
				}
			}
			tmp.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * Downloads the resource and keeps its last path segment as the local name, so "menus/a.xml"
	 * becomes "a.xml". That file's sala tags are then renamed in place, and the name is returned.
	 * Returns null when the download fails.
	 */
	public static final String fetchMenuFile(final Context context, final String addr) {
		if (downloadResource(addr, context)) {
			String name = addr.substring(addr.lastIndexOf("/")+1);
			convertRoomTags(context, name);
			return name;
		} else {
			return null;
		}
	}

	/**
	 * True only when the first games tag reads "yes". A missing tag, a missing file or a parse
	 * error gives false.
	 */
	private static final boolean hasGamesOption(final Context context) {
		XmlPullParser parser = Xml.newPullParser();
		try {
			BufferedInputStream tmp = new BufferedInputStream(context.openFileInput("session.xml"));
			parser.setInput(tmp, "UTF-8");
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("games")) {
					parser.next();
					if (parser.getText().trim().equals("yes")) {
						tmp.close();
						return true;
					} else {
						tmp.close();
						return false;
					}
				}
			}
			tmp.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Copies <server>/resources/<name>, or the Peliculas/<movieFolder>/ path in movie mode, into
	 * app-private storage under the same name. Returns true only when the stream is fully copied
	 * without a cancel. On a cancel or a read error the partial file is deleted.
	 */
	private static final boolean downloadToFile(final Context context, final String name) {
		if (!resolveServerIp())
			return false;
		//try to download the file from the server
		HttpURLConnection connection;
		try {
			
			if (movieMode) {
				URL url = new URL("http://media.server.example/resources/" + "Peliculas/" + movieFolder + "/" + name);
				connection = (HttpURLConnection) url.openConnection();
			} else {
				URL url = new URL("http://media.server.example/resources/" + name);
				connection = (HttpURLConnection) url.openConnection();
			}
			// Timeouts of 15 seconds apply to connecting and to each read.
			connection.setReadTimeout(15000);
			connection.setConnectTimeout(15000);
			connection.setDoInput(true);
			connection.connect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return false;
		} catch (ProtocolException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		BufferedOutputStream output;
		try {
			// openFileOutput is reached only after the connection succeeds. A failed connect
			// therefore leaves any earlier copy of the file untouched.
			output = new BufferedOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		byte[] buffer = new byte[4096];
		BufferedInputStream input;
		try {
			input = new BufferedInputStream(connection.getInputStream());
			while (true) {
				int read = input.read(buffer);
				// The cancel flag is checked after every 4096-byte read, so at most one more
				// buffer is read once cancelDownloads is called.
				if ((read == -1) || cancelled) {
					break;
				} else {
					output.write(buffer, 0, read);
				}
			}
			input.close();
			output.close();
			connection.disconnect();
			if (cancelled) {
				// Resets the flag here so the next download is not aborted by this cancel.
				cancelled = false;
				context.deleteFile(name);
				return false;
			} else {
				return true;
			}
		} catch (IOException e) {
			e.printStackTrace();
			try { output.close(); } catch (IOException e2) { e2.printStackTrace(); }
			connection.disconnect();
			context.deleteFile(name);
			return false;
		}
	}

	/**
	 * Same copy loop as downloadToFile, but the host is supplied by the caller and the movie
	 * folder is never inserted into the URL.
	 */
	private static final boolean downloadFile(final String host, final Context context, final String name) {
		if (!resolveServerIp())
			return false;
		//try to download the file from the server
		HttpURLConnection connection;
		try {
			URL url = new URL(host + "/resources/" + name);
			connection = (HttpURLConnection) url.openConnection();
			connection.setReadTimeout(15000);
			connection.setConnectTimeout(15000);
			connection.setDoInput(true);
			connection.connect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return false;
		} catch (ProtocolException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		BufferedOutputStream output;
		try {
			output = new BufferedOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		byte[] buffer = new byte[4096];
		BufferedInputStream input;
		try {
			input = new BufferedInputStream(connection.getInputStream());
			while (true) {
				int read = input.read(buffer);
				if ((read == -1) || cancelled) {
					break;
				} else {
					output.write(buffer, 0, read);
				}
			}
			input.close();
			output.close();
			connection.disconnect();
			if (cancelled) {
				cancelled = false;
				context.deleteFile(name);
				return false;
			} else {
				return true;
			}
		} catch (IOException e) {
			e.printStackTrace();
			try { output.close(); } catch (IOException e2) { e2.printStackTrace(); }
			connection.disconnect();
			context.deleteFile(name);
			return false;
		}
	}
	/**
	 * name may include folders. The URL uses the full path, while the private file takes only the
	 * last segment, so "a/b/menu.xml" is saved as "menu.xml". The cleanup paths delete that same
	 * segment.
	 */
	private static final boolean downloadResource(final String name, final Context context) {
		if (!resolveServerIp())
			return false;
		HttpURLConnection connection;
		//try to download the file from the server
		try {
			URL url = new URL("http://media.server.example/resources/" + name);
			connection = (HttpURLConnection) url.openConnection();
			connection.setReadTimeout(15000);
			connection.setConnectTimeout(15000);
			connection.setDoInput(true);
			connection.connect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return false;
		} catch (ProtocolException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		BufferedOutputStream output;
		try {
			output = new BufferedOutputStream(context.openFileOutput(name.substring(name.lastIndexOf("/") + 1), Context.MODE_PRIVATE));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		byte[] buffer = new byte[4096];
		BufferedInputStream input;
		try {
			input = new BufferedInputStream(connection.getInputStream());
			while (true) {
				int read = input.read(buffer);
				if ((read == -1) || cancelled) {
					break;
				} else {
					output.write(buffer, 0, read);
				}
			}
			input.close();
			output.close();
			connection.disconnect();
			if (cancelled) {
				cancelled = false;
				context.deleteFile(name.substring(name.lastIndexOf("/") + 1));
				return false;
			} else {
				return true;
			}
		} catch (IOException e) {
			e.printStackTrace();
			try { output.close(); } catch (IOException e2) { e2.printStackTrace(); }
			connection.disconnect();
			context.deleteFile(name.substring(name.lastIndexOf("/") + 1));
			return false;
		}
	}

	/**
	 * res is the server-side path (placed under the movie folder in movie mode), and alt is the
	 * destination relative to downloadDir in public storage. The callback, when given, receives a
	 * percentage after each buffer is written.
	 */
	private static final boolean downloadMedia(final String res, final String alt, ProgressCallback callback) {
		if (!resolveServerIp()) {
			return false;
		}
		// try to download the file from the server
		HttpURLConnection connection;
		try {
			if (movieMode) {
				connection = (HttpURLConnection) new URL("http://media.server.example/resources/" + "Peliculas/" + movieFolder + "/" + res).openConnection();
			} else {
				connection = (HttpURLConnection) new URL("http://media.server.example/resources/" + res).openConnection();
			}
			connection.setReadTimeout(15000);
			connection.setConnectTimeout(15000);
			connection.setDoInput(true);
			connection.connect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return false;
		} catch (ProtocolException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		File out = new File(downloadDir, alt);
		// The canonical-path check rejects an alt that resolves outside downloadDir, such as one
		// containing "../..". The connection is closed before anything is created.
		if (!isWithinDir(new File(downloadDir), out)) {
			connection.disconnect();
			return false;
		}
		// Creates missing media folders such as descripcion/ or captions/ on first use.
		if (!out.getParentFile().exists()) {
			out.getParentFile().mkdirs();
		}
		BufferedOutputStream output;
		try {
			output = new BufferedOutputStream(new FileOutputStream(out));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		//prepare to fetch the file
		byte[] buffer = new byte[4096];
		int size = connection.getContentLength();
		BufferedInputStream input;
		try {
			input = new BufferedInputStream(connection.getInputStream());
			if (callback != null) {
				int total = 0;
				while (true) {
					int read = input.read(buffer);
					if ((read == -1) || cancelled) {
						break;
					} else {
						output.write(buffer, 0, read);
						total += read;
						// The percentage is bytes so far over the Content-Length. For example,
						// 2048 of 8192 gives 0.25 * 100 = 25.
						callback.onProgress((int) (((((float) total) / ((float) size))) * 100));
					}
				}
			} else {
				while (true) {
					int read = input.read(buffer);
					if ((read == -1) || cancelled) {
						break;
					} else {
						output.write(buffer, 0, read);
					}
				}
			}
			input.close();
			output.close();
			connection.disconnect();
			if (cancelled) {
				cancelled = false;
				out.delete();
				return false;
			} else {
				return true;
			}
		} catch (IOException e) {
			e.printStackTrace();
			try { output.close(); } catch (IOException e2) { e2.printStackTrace(); }
			connection.disconnect();
			out.delete();
			return false;
		}
	}

	/**
	 * Canonical paths resolve ".." and symbolic links before the prefix test. An IOException
	 * counts as outside.
	 */
	private static boolean isWithinDir(final File dir, final File file) {
		try {
			String base = dir.getCanonicalPath();
			// The trailing separator stops a sibling from passing the prefix test. Without it,
			// base "/x/Download" would accept "/x/DownloadOther/f".
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Resets both counts to their defaults before scanning, so a session without a timeStop tag
	 * does not inherit the previous session's values. Only the first timeStop tag is read, and
	 * each missing attribute falls back on its own.
	 */
	private static final void readTimeStop(final Context context){
		audioCount=3;
		syncCount=0;
		XmlPullParser parser = Xml.newPullParser();
		try {
			BufferedInputStream tmp = new BufferedInputStream(context.openFileInput("session.xml"));
			parser.setInput(tmp, "UTF-8");
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("timeStop")) {
					String temp = parser.getAttributeValue(null, "noAudio");
					if(temp==null)
						audioCount=3;
					else
						audioCount=Integer.valueOf(temp);
					temp = parser.getAttributeValue(null, "noSync");
					if(temp==null)
						syncCount=0;
					else
						syncCount=Integer.valueOf(temp);
					tmp.close();
					return;
				}				
			}
			tmp.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Every path except a first test tag reading "yes" leaves testMode false, including a missing
	 * file or a parse error.
	 */
	private static final void readTestMode(final Context context){
		XmlPullParser parser = Xml.newPullParser();
		try {
			BufferedInputStream tmp = new BufferedInputStream(context.openFileInput("session.xml"));
			parser.setInput(tmp, "UTF-8");
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("test")) {
					parser.next();
					if (parser.getText().trim().equals("yes")) {
						tmp.close();
						testMode = true;
						return;
					} else {
						tmp.close();
						testMode = false;
						return;
					}
				}
			}
			tmp.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		testMode = false;
	}
	
	/**
	 * Resets the count to 0 first, then takes the integer text of the first TCRep tag. loadSession
	 * ignores the boolean result.
	 */
	private static final boolean readTcRepCount(final Context context){
		tcRepCount=0;
		XmlPullParser parser = Xml.newPullParser();
		try {
			BufferedInputStream tmp = new BufferedInputStream(context.openFileInput("session.xml"));
			parser.setInput(tmp, "UTF-8");
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("TCRep")) {
					parser.next();
					tcRepCount = Integer.valueOf(parser.getText().trim());
					tmp.close();
					return true;
				}
			}
			tmp.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Collects the idioma attribute of every audiodescription tag in document order, keeping
	 * duplicates and skipping tags that lack it.
	 */
	private static final String[] readAudioLanguages(final Context context) {
		Vector<String> result = new Vector<String>(0);
		XmlPullParser parser = Xml.newPullParser();
		try {
			BufferedInputStream tmp = new BufferedInputStream(context.openFileInput("session.xml"));
			parser.setInput(tmp, "UTF-8");
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("audiodescription")) {
					String temp = parser.getAttributeValue(null, "idioma");
					if (temp != null) {
						result.add(parser.getAttributeValue(null, "idioma"));
					}
					// Steps onto the tag's text. The loop's own next() then continues from there.
					parser.next(); //skip text field
				}
			}
			tmp.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result.toArray(new String[result.size()]);
	}
	
	/**
	 * Read the set of available captioning languages for this session.
	 * @param context An instance of Context, used to open the session file.
	 * @return The language codes present in the session file.
	 */
	private static final String[] readCaptionLanguages(Context context) {
		// Unlike readAudioLanguages, this adds the attribute even when it is null.
		Vector<String> result = new Vector<String>(0);
		XmlPullParser parser = Xml.newPullParser();
		try {
			BufferedInputStream tmp = new BufferedInputStream(context.openFileInput("session.xml"));
			parser.setInput(tmp, "UTF-8");
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("captions")) {
					result.add(parser.getAttributeValue(null, "idioma"));
					parser.next(); //skip text field
				}
			}
			tmp.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result.toArray(new String[result.size()]);
	}

	private static final String[] readSignLanguages(Context context) {
		Vector<String> result = new Vector<String>(0);
		XmlPullParser parser = Xml.newPullParser();
		try {
			BufferedInputStream tmp = new BufferedInputStream(context.openFileInput("session.xml"));
			parser.setInput(tmp, "UTF-8");
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("signs")) {
					result.add(parser.getAttributeValue(null, "idioma"));
					parser.next(); //skip text field
				}
			}
			tmp.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result.toArray(new String[result.size()]);
	}

	/**
	 * The extension is taken from the last dot, so for "a/b.mp3" it is ".mp3". The first attempt
	 * swaps it for ".ogg" ("a/b.ogg") and saves descripcion/<lang>.ogg. Only if that fails is the
	 * original URL fetched under its own extension.
	 */
	private static final String downloadAudio(final String lang, final String url, ProgressCallback callback) {
		String extension = url.substring(url.lastIndexOf("."));
		if (downloadMedia(url.replace(extension, ".ogg"), "descripcion/" + lang + ".ogg", callback)) {
			// Recording the current title lets findAudioExtension reuse this file while the same
			// session is loaded.
			audioTitle = sessionTitle;
			return ".ogg";
		} else if (downloadMedia(url, "descripcion/" + lang + extension, callback)) {
			audioTitle = sessionTitle;
			return extension;
		} else {
			return null;
		}
	}

	/**
	 * A single attempt with the URL's own extension, saved as signs/<lang><extension>. signsTitle
	 * is set only on success.
	 */
	private static final String downloadSigns(final String lang, final String url, ProgressCallback callback) {
		String extension = url.substring(url.lastIndexOf("."));
		if (downloadMedia(url, "signs/" + lang + extension, callback)) {
			signsTitle = sessionTitle;
			return extension;
		} else {
			return null;
		}
	}

	/**
	 * fixTimestamps takes a path relative to downloadDir, so the same alt used for the download is
	 * passed on. Timestamps are rewritten only after a successful download.
	 */
	private static final void downloadCaptions(final String lang, final String url) {
		String extension = url.substring(url.lastIndexOf("."));
		String alt = "captions/" + lang + extension;
		if (downloadMedia(url, alt, null)) {
			fixTimestamps(alt);
		}
	}

	/**
	 * Rewrites a private file line by line, turning "<sala" and "</sala" into their velvonix
	 * forms. Because the match is a plain prefix, any tag name starting with "sala" is renamed
	 * too. The result goes to temp.xml, which then replaces the original.
	 */
	public static final void convertRoomTags(final Context context, final String file) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.openFileInput(file)));
			PrintWriter writer = new PrintWriter(new OutputStreamWriter(context.openFileOutput("temp.xml", Context.MODE_PRIVATE)));
			while (true) {
				String line = reader.readLine();
				if (line == null) {
					break;
				} else {
					line = line.replace("<sala", "<velvonix");
					line = line.replace("</sala", "</velvonix");
					writer.println(line);
				}
			}
			reader.close();
			writer.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		context.deleteFile(file);
		File replace = context.getFileStreamPath("temp.xml");
		// getFileStreamPath gives the File for the private temp.xml, so renameTo moves it within
		// the same private folder under the original name.
		replace.renameTo(new File(replace.getParent(), file));
	}

	/**
	 * Needs exactly four colon-separated fields and returns "-1" otherwise. For example,
	 * "01:02:03:10" gives 3600000 + 120000 + 3000 + 10*4 = 3723040.
	 */
	private static final String convertTimestamp(final String raw) {
		String[] pieces = raw.split(":");
		String stamp;
		if (pieces.length == 4) {
			//h:m:s:f to milliseconds, the last field weighted by 4
			int time = (Integer.parseInt(pieces[0])*60*60*1000) + (Integer.parseInt(pieces[1])*60*1000) + (Integer.parseInt(pieces[2])*1000);
			int offset = Integer.parseInt(pieces[3]) * 4;
			time += offset;
			stamp = String.valueOf(time);
		} else {
			stamp = "-1";
		}
		return stamp;
	}

	/**
	 * Deletes only the entries directly inside descripcion/. With wipe true it also deletes the
	 * folder itself; with false the folder is kept for the next download.
	 */
	private static final void clearDescriptions(final boolean wipe) {
		File listing = new File(downloadDir + "descripcion/");
		File[] contents;
		if (listing.exists()) {
			contents = listing.listFiles();
			if (contents != null) {
				for (int i=0; i < contents.length; i++) {
					contents[i].delete();
				}
			}
			if (wipe) {
				listing.delete(); //remove the directory
			}
		}
	}

	/**
	 * Same as clearDescriptions, for the captions/ folder.
	 */
	private static final void clearCaptions(final boolean wipe) {
		File listing = new File(downloadDir + "captions/");
		File[] contents;
		if (listing.exists()) {
			contents = listing.listFiles();
			if (contents != null) {
				for (int i=0; i < contents.length; i++) {
					contents[i].delete();
				}
			}
			if (wipe) {
				listing.delete(); //remove the directory
			}
		}
	}

	/**
	 * Same as clearDescriptions, for the signs/ folder.
	 */
	private static final void clearSigns(final boolean wipe) {
		File listing = new File(downloadDir + "signs/");
		File[] contents;
		if (listing.exists()) {
			contents = listing.listFiles();
			if (contents != null) {
				for (int i=0; i < contents.length; i++) {
					contents[i].delete();
				}
			}
			if (wipe) {
				listing.delete(); //remove the directory
			}
		}
	}

	/**
	 * Reuses a file only when the current sessionTitle equals the one recorded at the last audio
	 * download. It then looks for a file whose name without its extension equals the language, so
	 * "es.ogg" for "es" returns ".ogg". When the titles differ, the folder's files are deleted.
	 * Null tells the caller to download.
	 */
	private static final String findAudioExtension(final String language) {
		if ((sessionTitle != null) && sessionTitle.equals(audioTitle)) {
			//reuse a file already downloaded for this session
			File listing = new File(downloadDir + "descripcion/");
			if (listing.exists()) {
				File[] contents = listing.listFiles();
				if (contents != null) {
					for (int i=0; i < contents.length; i++) {
						String name = contents[i].getName();
						if (name.substring(0, name.lastIndexOf(".")).equals(language)) {
							String rt = contents[i].getName();
							return rt.substring(rt.lastIndexOf("."));
						}
					}
				}
			}
		} else {
			clearDescriptions(false);
		}
		return null;
	}

	/**
	 * Tries <name>_<lang>.xml using the default locale's language code, then plain <name>.xml. For
	 * name "menu" under a Spanish locale that is "menu_es.xml", then "menu.xml". Returns whichever
	 * name was saved, or null when neither download succeeded.
	 */
	private static final String chooseLocalizedFile(final Context context, final String host, final String name) {
		boolean downloaded = true;
		// Look for a localized version 
		String language = Locale.getDefault().getLanguage();
		String localizedName = name + "_" + language + ".xml";
		String normalName = name + ".xml";
		if (!downloadFile(host, context, localizedName)) {
			if (downloadFile(host, context, normalName)) {
				localizedName = normalName;
			} else {
				localizedName = null;
				downloaded = false;
			}
		}
		if (downloaded) {
			return localizedName;
		} else {
			return null;
		}
	}

	/**
	 * Same reuse rule as findAudioExtension, keyed on signsTitle and the signs/ folder.
	 */
	private static final String findSignsExtension(final String language) {
		if ((sessionTitle != null) && sessionTitle.equals(signsTitle)) {
			//reuse a file already downloaded for this session
			File listing = new File(downloadDir + "signs/");
			if (listing.exists()) {
				File[] contents = listing.listFiles();
				if (contents != null) {
					for (int i=0; i < contents.length; i++) {
						String name = contents[i].getName();
						if (name.substring(0, name.lastIndexOf(".")).equals(language)) {
							String rt = contents[i].getName();
							return rt.substring(rt.lastIndexOf("."));
						}
					}
				}
			}
		} else {
			clearSigns(false);
		}
		return null;
	}

	/**
	 * The old copy is deleted first, so a failed download leaves no session.xml and every reader
	 * falls back to its default. The readers run only after a full download. The method returns
	 * true on that download alone, whatever the parsers find.
	 */
	public static final boolean loadSession(final Context context) {
		deleteSessionFile(context);
		if (downloadToFile(context, "session.xml")) {
			readSessionTitle(context);
			readTimeStop(context);
			readTestMode(context);
			readTcRepCount(context);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Read the session title from the session file.
	 * @param context An instance of Context to operate with the file.
	 */
	private static final void readSessionTitle(final Context context) {
		// Cleared first so a session without a title tag does not keep the previous title. The
		// text is stored untrimmed, and the reuse checks compare it exactly.
		sessionTitle = null;
		XmlPullParser parser = Xml.newPullParser();
		try {
			BufferedInputStream tmp = new BufferedInputStream(context.openFileInput("session.xml"));
			parser.setInput(tmp, "UTF-8");
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("title")) {
					parser.next();
					sessionTitle = parser.getText();
					tmp.close();
					return;
				}
			}
			tmp.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetch the rooms file for the given network from the remote server.
	 * @param context An instance of Context to operate on local files. The rooms file will be stored there.
	 * @param location The server base URL, or null for the default server.
	 * @param SSID The network SSID sent to the server.
	 * @return The file name, relative to the filesystem file path, "salas.xml" as fallback, or "session.xml" if nothing could be downloaded.
	 */
	public static final String findRoomFile(final Context context, final String location, final String SSID) {
		// We query by SSID
		List params = new ArrayList(1);
		params.add(new BasicNameValuePair("SSID", SSID));
		String result, host;
		if (location == null) {
			host = "http://media.server.example";
		} else {
			host = location;
		}
		result = NetworkClient.getWithParams(context, host + "/velvonix.php", params);
		//choose the options to look for
		String[] options;
		if (result != null) {
			options = new String[] {result.trim().replace(".xml", ""), "whatscineplus", "velvonix"};
		} else {
			options = new String[] {"whatscineplus", "velvonix"};
		}
		int i = 0;
		String name = null;
		// Stops at the first candidate that yields a file, so earlier entries take priority.
		while ((name == null) && (i < options.length)) {
			name = chooseLocalizedFile(context, host, options[i]);
			i++;
		}
		//if one could be downloaded, then return that name
		if (name != null) {
			return name;
		}
		else if (downloadRooms(context, host)) { //fall back to salas.xml
			return "salas.xml";
		}
		else { //fall back to the default session name
			return "session.xml";
		}
	}

	/**
	 * Retrieves the cached room list from salas.xml.
	 * @param context An instance of Context. Used to read the file.
	 * @return One entry per room: the room number and its sync attribute.
	 */
	public static final List getRooms(final Context context) {
		// Reads the cached salas.xml without downloading it. The sync attribute is read before
		// nextText, because nextText moves past the start tag. For example, <num sync="1">5</num>
		// gives {"5", "1"}. A missing or unreadable file gives an empty list.
		List<String[]> rt = new ArrayList<String[]>();
		XmlPullParser parser = Xml.newPullParser();
		try {
			BufferedInputStream tmp = new BufferedInputStream(context.openFileInput("salas.xml"));
			parser.setInput(tmp, "UTF-8");
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("num")) {
					String[] room = new String[2];
					room[1] = parser.getAttributeValue(null, "sync");
					room[0] = parser.nextText();
					rt.add(room);
				}
			}
			tmp.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rt;
	}

	/**
	 * Resolve the remote host IP and store it.
	 * @return True if the host could be resolved, false otherwise.
	 */
	private static final boolean resolveServerIp() {
		// Every download calls this first, so a failed DNS lookup aborts before any connection is
		// opened. On failure, serverIp keeps its previous value.
		try {
			serverIp = InetAddress.getByName(new URL("http://media.server.example").getHost()).getHostAddress();
			return true;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Stops all file downloads that are in progress.
	 */
	public static final void cancelDownloads() {
		// Only raises the flag. A running loop sees it after its current read, deletes its partial
		// file and clears the flag. If nothing is running, the flag stays set and stops the next
		// download after its first read.
		cancelled = true;
	}
	
	/**
	 * Holds the dotted address from the last successful resolveServerIp. It has no initializer, so
	 * the value assigned by the static block above is not reset even though the declaration comes
	 * later.
	 */
	public static String serverIp;

}
