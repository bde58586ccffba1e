/*
 * Reads an XML menu document into a tree of MenuItem objects and keeps shared navigation state for
 * it. parse sets up a pull parser and hands it to parseMenu, which checks the root element and
 * reads its session title, default fortuity and required app version. It then sends each child
 * element to a reader chosen by tag name, and readMenu recurses the same way for nested menus;
 * unknown tags are skipped whole. Each reader returns with the parser on its own element's
 * END_TAG, which every enclosing loop relies on. The single shared instance also holds the current
 * items, a position history and an ad.
 */
package com.fenlenex.velvonix.xmlmenu;

import android.util.Xml;

import com.fenlenex.velvonix.MainActivity;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.xmlmenu.items.AdItem;
import com.fenlenex.velvonix.xmlmenu.items.AudioItem;
import com.fenlenex.velvonix.xmlmenu.items.MenuFolder;
import com.fenlenex.velvonix.xmlmenu.items.MenuItem;
import com.fenlenex.velvonix.xmlmenu.items.SubsItem;
import com.fenlenex.velvonix.xmlmenu.items.TitlingItem;
import com.fenlenex.velvonix.xmlmenu.items.VideoItem;
import com.fenlenex.velvonix.xmlmenu.items.WebViewItem;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MenuParser {

	private static final String NO_NAMESPACE = null;
	/**
	 * Shared instance, created by getInstance on first use and replaced by each newInstance call.
	 */
	private static MenuParser instance;
	private ArrayList<MenuItem> items;
	private ArrayList<Object> history = new ArrayList<Object>();
	private AdItem ad;
	/**
	 * Starts at 50 and is set from the root's android_fortuity before any menu child is read, so
	 * readMenu sees the document's value.
	 */
	private int defaultFortuity = 50;

	private MenuParser() {
	}

	public static final MenuParser getInstance() {
		if (instance == null)
			instance = newInstance();
		return instance;
	}

	/**
	 * The root must be "velvonix". A newer "android" code than MainActivity.versionCode sets
	 * updateRequired and returns an empty list without reading any children.
	 */
	private final ArrayList<MenuItem> parseMenu(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		ArrayList<MenuItem> entries = new ArrayList<MenuItem>();
		// Throws unless the first tag is velvonix, which also makes the getName check below always
		// true.
		parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "velvonix");
		if (parser.getName().equals("velvonix")) {
			SessionManager.setSessionTitle(parser.getAttributeValue(NO_NAMESPACE, "title"));
			if (parser.getAttributeValue(NO_NAMESPACE, "android_fortuity") != null)
				defaultFortuity = Integer.valueOf(parser.getAttributeValue(
						NO_NAMESPACE, "android_fortuity"));
			String androidCode = parser.getAttributeValue(NO_NAMESPACE, "android");
			// Example: with android=12 and versionCode 10 no children are read at all; a
			// non-numeric value throws NumberFormatException.
			if (androidCode != null && Integer.parseInt(androidCode) > MainActivity.versionCode) {
				MainActivity.updateRequired = true;
				return entries;
			}
		}
		// Ends at the first END_TAG at this level, the root's own, because each reader consumes
		// its element's END_TAG before returning; text and other events are passed over.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals("menu")) {
				entries.add(readMenu(parser));
			} else if (name.equals("ad")) {
				entries.add(readAd(parser));
			} else if (name.equals("audio")) {
				entries.add(readAudio(parser));
			} else if (name.equals("subs")) {
				entries.add(readSubs(parser));
			} else if (name.equals("titling")) {
				entries.add(readTitling(parser));
			} else if (name.equals("video")) {
				entries.add(readVideo(parser));
			} else if (name.equals("webview")) {
				entries.add(readWebView(parser));
			} else {
				skipElement(parser);
			}
		}
		parser.require(XmlPullParser.END_TAG, NO_NAMESPACE, "velvonix");
		return entries;
	}

	/**
	 * Replaces the shared instance with a fresh one, dropping the items, history, ad and default
	 * fortuity held by the previous one.
	 */
	public final static MenuParser newInstance() {
		instance = new MenuParser();
		return instance;
	}

	private final void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}
		// Counts open tags from the current START_TAG. Example for <x><y/></x>: y opens to 2, y
		// closes to 1, x closes to 0, leaving the parser on x's END_TAG for the caller's next() to
		// step past.
		int depth = 1;
		while (depth != 0) {
			switch (parser.next()) {
			case XmlPullParser.END_TAG:
				depth--;
				break;
			case XmlPullParser.START_TAG:
				depth++;
				break;
			}
		}
	}

	// Parses the content of a WebView element.
	private final MenuItem readWebView(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "webview");
		String name = null;
		String url = null;
		// Type defaults to games when the attribute is absent.
		String type = "games";
		// Maybe null
		String password = null;
		if (parser.getName().equals("webview")) {
			url = parser.getAttributeValue(null, "url");
			name = parser.getAttributeValue(null, "name");
			if (parser.getAttributeValue(null, "type") != null)
				type = parser.getAttributeValue(null, "type");
			// Maybe null
			password = parser.getAttributeValue(null, "password");
			// nextTag moves to the closing tag, and the require below then fails if the element
			// has any child element, so webview must be empty; the same holds for video, titling,
			// subs, audio and ad.
			parser.nextTag();
		}
		parser.require(XmlPullParser.END_TAG, NO_NAMESPACE, "webview");
		WebViewItem entry = new WebViewItem(name, url, type);
		entry.setPassword(password);
		return entry;
	}

	// Processes a video element.
	private final MenuItem readVideo(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "video");
		// Has a "name" and a "file" attributes.
		String name = null;
		String file = null;
		// Maybe null
		String password = null;
		if (parser.getName().equals("video")) {
			file = parser.getAttributeValue(null, "file");
			name = parser.getAttributeValue(null, "name");
			// Maybe null
			password = parser.getAttributeValue(null, "password");
			parser.nextTag();
		}
		parser.require(XmlPullParser.END_TAG, NO_NAMESPACE, "video");
		VideoItem entry = new VideoItem(name, file);
		entry.setPassword(password);
		return entry;
	}

	// Processes a titling element.
	private final MenuItem readTitling(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "titling");
		// Has a "name" and a "ip" attributes.
		String name = null;
		String ip = null;
		// Maybe null
		String password = null;
		if (parser.getName().equals("titling")) {
			ip = parser.getAttributeValue(null, "ip");
			name = parser.getAttributeValue(null, "name");
			// Maybe null
			password = parser.getAttributeValue(null, "password");
			parser.nextTag();
		}
		parser.require(XmlPullParser.END_TAG, NO_NAMESPACE, "titling");
		TitlingItem entry = new TitlingItem(name, ip);
		entry.setPassword(password);
		return entry;
	}

	// Processes a subs element.
	private final MenuItem readSubs(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "subs");
		// Has a "name" and a "file" attributes.
		String name = null;
		String file = null;
		// Maybe null
		String time_code = null;
		// Maybe null
		String password = null;
		if (parser.getName().equals("subs")) {
			file = parser.getAttributeValue(null, "file");
			name = parser.getAttributeValue(null, "name");
			// Maybe null
			password = parser.getAttributeValue(null, "password");
			// setTimecode is skipped below when TC is absent.
			time_code = parser.getAttributeValue(null, "TC");
			parser.nextTag();
		}
		parser.require(XmlPullParser.END_TAG, NO_NAMESPACE, "subs");
		SubsItem entry = new SubsItem(name, file);
		entry.setPassword(password);
		if (time_code != null)
			entry.setTimecode(time_code);
		return entry;
	}

	// Processes an audio element.
	private final MenuItem readAudio(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "audio");
		// Has a "name" and a "file" attributes.
		String name = null;
		String file = null;
		// Can be null.
		String headphones = null;
		// Can be null.
		String nosync = null;
		// Can be null.
		String noaudio = null;
		// Can be null.
		String tcrep = null;
		String delay = null;
		String password = null;
		AudioItem entry = null;
		if (parser.getName().equals("audio")) {
			file = parser.getAttributeValue(null, "file");
			name = parser.getAttributeValue(null, "name");
			headphones = parser.getAttributeValue(null, "headphones");
			nosync = parser.getAttributeValue(null, "nosync");
			noaudio = parser.getAttributeValue(null, "noaudio");
			tcrep = parser.getAttributeValue(null, "tcrep");
			delay = parser.getAttributeValue(null, "delay");
			// Maybe null
			password = parser.getAttributeValue(null, "password");
			// Each numeric attribute below goes through Integer.parseInt, so a non-numeric value
			// throws and aborts the whole parse.
			entry = new AudioItem(name, file);
			if (headphones != null)
				entry.setHeadphones(headphones);
			if (noaudio != null)
				entry.setNoAudio(Integer.parseInt(noaudio));
			if (nosync != null)
				entry.setNoSync(Integer.parseInt(nosync));
			if (tcrep != null)
				entry.setTcRep(Integer.parseInt(tcrep));
			if (delay != null)
				entry.setDelay(Integer.parseInt(delay));
			entry.setPassword(password);
			parser.nextTag();
		}
		parser.require(XmlPullParser.END_TAG, NO_NAMESPACE, "audio");
		return entry;
	}

	// Processes an ad element.
	private final MenuItem readAd(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "ad");
		// Has a "file", a "duration" and a "crc" attributes.
		String file, crc = null, duration = null;
		if (parser.getName().equals("ad")) {
			file = parser.getAttributeValue(null, "file");
			crc = parser.getAttributeValue(null, "crc");
			duration = parser.getAttributeValue(null, "duration");
			parser.nextTag();
		} else
			file = null;
		parser.require(XmlPullParser.END_TAG, NO_NAMESPACE, "ad");
		// crc and duration are passed as read, null when absent.
		AdItem entry = new AdItem(file, crc, duration);
		return entry;
	}

	// Processes the content of a menu element.
	private final MenuItem readMenu(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		// Defaults used when attributes are missing: phpFile detect, time 0, fortuity from the
		// document default.
		String name = null, file = null, phpFile = "detect", url = null, background = null;
		String password = null;
		int type = 0, fortuity = defaultFortuity, timeLimit = 0;
		ArrayList<MenuItem> children = new ArrayList<MenuItem>();
		parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "menu");
		if (parser.getName().equals("menu")) {
			name = parser.getAttributeValue(null, "name");
			// type is required: a missing attribute makes parseInt throw NumberFormatException.
			type = Integer.parseInt(parser.getAttributeValue(null, "type"));
			file = parser.getAttributeValue(null, "file");
			if (parser.getAttributeValue(null, "time") != null)
				timeLimit = Integer.parseInt(parser.getAttributeValue(null, "time"));
			if (parser.getAttributeValue(null, "phpFile") != null)
				phpFile = parser.getAttributeValue(null, "phpFile");
			if (parser.getAttributeValue(null, "android_fortuity") != null) {
				fortuity = Integer.parseInt(parser.getAttributeValue(null, "android_fortuity"));
				// Out-of-range values fall back. Example: android_fortuity=150 gives
				// defaultFortuity, 50 if the root set none; 0 and 100 are kept.
				if (fortuity < 0 || fortuity > 100)
					fortuity = defaultFortuity;
			}
			url = parser.getAttributeValue(null, "url");
			// maybe null
			password = parser.getAttributeValue(null, "password");
			// maybe null
			background = parser.getAttributeValue(null, "background");
		}
		// Same dispatch as parseMenu; nested menu elements recurse here and take nothing from this
		// one, only the document-wide defaultFortuity.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String sons = parser.getName();
			if (sons.equals("menu")) {
				children.add(readMenu(parser));
			} else if (sons.equals("ad")) {
				children.add(readAd(parser));
			} else if (sons.equals("audio")) {
				children.add(readAudio(parser));
			} else if (sons.equals("subs")) {
				children.add(readSubs(parser));
			} else if (sons.equals("titling")) {
				children.add(readTitling(parser));
			} else if (sons.equals("video")) {
				children.add(readVideo(parser));
			} else if (sons.equals("webview")) {
				children.add(readWebView(parser));
			} else {
				skipElement(parser);
			}
		}
		parser.require(XmlPullParser.END_TAG, NO_NAMESPACE, "menu");
		MenuFolder entry = new MenuFolder(name, type);
		entry.setChildren(children);
		entry.setUrl(url);
		entry.setTime(timeLimit);
		entry.setPassword(password);
		entry.setBackground(background);
		entry.setPhpFile(phpFile);
		entry.setFortuity(fortuity);
		// setFile runs only when the file attribute is present.
		if (file != null)
			entry.setFile(file);
		return entry;
	}

	public final ArrayList<MenuItem> parse(BufferedInputStream stream) throws IOException, XmlPullParserException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			// With namespace processing off, elements are matched by plain name against a null
			// namespace, which is what NO_NAMESPACE holds.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			// A null encoding lets the parser detect it from the stream.
			parser.setInput(stream, null);
			parser.nextTag();
			return parseMenu(parser);
		} finally {
			// The stream is closed whether parsing succeeds or throws.
			stream.close();
		}
	}

	// Methods to control the menu history.

	// Pushes a value onto the history.
	public final void pushHistory(int position) {
		// The int is boxed into an Integer and appended at the end.
		history.add(position);
	}

	public final void popHistory() {
		// Removes by index, the last entry; on an empty history this throws
		// IndexOutOfBoundsException.
		history.remove(history.size() - 1);
	}

	public final void setAd(AdItem ad) {
		this.ad = ad;
	}

	public final void setItems(ArrayList<MenuItem> items) {
		this.items = items;
	}

	/**
	 * Whatever list setItems stored, or null before any call.
	 */
	public final ArrayList<MenuItem> getItems() {
		return items;
	}

	public final ArrayList<Object> getHistory() {
		// Returns the live list, so changes made by callers affect the shared history.
		return history;
	}

	public final AdItem getAd() {
		// Null until setAd is called.
		return ad;
	}

	public int getDefaultFortuity() {
		return defaultFortuity;
	}
}
