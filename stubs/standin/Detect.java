/*
 * Part of the stand-in for the real servers (see StandIn): the film detection servers, which find the
 * film and the second a recording was made at: sync.example and detect-server.example detect.php and
 * offline.php, https://audio-sync.example/offline.php. A menu's other script names (<php>.php) are not
 * held: 404, so the app falls back to detect.php / offline.php.
 *
 * Request: POST multipart/form-data with the fields "id" (device), "audio" (the recording file) and, for
 * offline.php, "film" (and "info", a device record, not used here). Replies, as the app parses them:
 *   detect.php  → [{"pelicula":F,"segundo":S,"aciertos":A}, ...] for every film, best first;
 *   offline.php → {"pelicula":F,"segundo":S,"aciertos":A} within the named film (A = 0 if unknown).
 * S is the offset in seconds (to the sample) where most samples of the recording equal the film's, and A
 * the share of them there, 0-100 (integer). A GET (the app's reachability probe) is an empty recording.
 *
 * Data: stubs/data/films/<pelicula>.raw, each film's soundtrack as raw PCM, unsigned 8-bit mono at
 * 1000 samples/s; <pelicula> is the film's folder in media.server.example/resources/Peliculas/ and in the
 * offline catalogue. Made as seeded noise: new java.util.Random("<pelicula>".hashCode()).nextBytes(
 * new byte[1000 * seconds]) (elfaro 150 s, latormenta 120 s). The recording is compared as it comes, so
 * it must be a cut in that same format: a real phone's recording (AAC in MPEG-4) matches nothing here.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Detect
{
	private static final int RATE = 1000;
	private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
	private static final Map<String, byte[]> FILMS = new TreeMap<String, byte[]>();

	static void install()
	{
		File[] files = new File(StandIn.DATA, "films").listFiles((dir, name) -> name.endsWith(".raw"));
		try
		{
			for (File file : files != null ? files : new File[0])
				FILMS.put(file.getName().replaceFirst("\\.raw$", ""), Files.readAllBytes(file.toPath()));
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Cannot read the soundtracks", e);
		}
		for (String host : new String[] {"sync.example", "detect-server.example"})
		{
			StandIn.on(host + "/detect.php", Detect::detect);
			StandIn.on(host + "/offline.php", Detect::offline);
		}
		StandIn.on("audio-sync.example/offline.php", Detect::offline);
	}

	private static Reply detect(Request request)
	{
		byte[] audio = parts(request).getOrDefault("audio", new byte[0]);
		List<String> films = new ArrayList<String>(FILMS.keySet());
		Map<String, int[]> found = new HashMap<String, int[]>();
		for (String film : films)
			found.put(film, match(FILMS.get(film), audio));
		films.sort((a, b) -> found.get(b)[1] - found.get(a)[1]);
		StringBuilder json = new StringBuilder("[");
		for (String film : films)
			json.append(json.length() > 1 ? "," : "").append(json(film, found.get(film)));
		return new Reply(200, "application/json; charset=utf-8", json.append(']').toString().getBytes(StandardCharsets.UTF_8));
	}

	private static Reply offline(Request request)
	{
		Map<String, byte[]> parts = parts(request);
		String film = new String(parts.getOrDefault("film", new byte[0]), StandardCharsets.UTF_8);
		int[] found = match(FILMS.getOrDefault(film, new byte[0]), parts.getOrDefault("audio", new byte[0]));
		return new Reply(200, "application/json; charset=utf-8", json(film, found).getBytes(StandardCharsets.UTF_8));
	}

	private static String json(String film, int[] found)
	{
		return "{\"pelicula\":" + Reply.quote(film) + ",\"segundo\":" + (double) found[0] / RATE + ",\"aciertos\":" + found[1] + "}";
	}

	/** {offset in samples, aciertos} where most samples of audio match track. */
	private static int[] match(byte[] track, byte[] audio)
	{
		// A quick pass over a few samples of the recording finds the offset, a full one counts there
		int step = Math.max(1, audio.length / 64);
		int best = 0;
		int most = -1;
		for (int offset = 0; offset + audio.length <= track.length; offset++)
		{
			int same = 0;
			for (int i = 0; i < audio.length; i += step)
				if (track[offset + i] == audio[i])
					same++;
			if (same > most)
			{
				most = same;
				best = offset;
			}
		}
		int same = 0;
		for (int i = 0; most >= 0 && i < audio.length; i++)
			if (track[best + i] == audio[i])
				same++;
		return new int[] {best, audio.length == 0 ? 0 : 100 * same / audio.length};
	}

	/** The fields of a multipart/form-data body by name, as bytes. */
	private static Map<String, byte[]> parts(Request request)
	{
		Map<String, byte[]> parts = new HashMap<String, byte[]>();
		String type = request.headers.getOrDefault("content-type", "");
		int boundary = type.indexOf("boundary=");
		if (boundary < 0)
			return parts;
		String body = new String(request.body, StandardCharsets.ISO_8859_1);
		String delimiter = "--" + type.substring(boundary + 9).replaceFirst(";.*", "").replace("\"", "").trim();
		for (String part : body.split(Pattern.quote(delimiter)))
		{
			int headersEnd = part.indexOf("\r\n\r\n");
			Matcher name = NAME.matcher(headersEnd < 0 ? "" : part.substring(0, headersEnd));
			if (name.find() && part.endsWith("\r\n"))
				parts.put(name.group(1), part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
		}
		return parts;
	}
}
