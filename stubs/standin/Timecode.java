/*
 * Part of the stand-in for the real servers (see StandIn): the room's projector timecode, TC.xml, as the
 * app polls it, <tc><h>H</h><m>M</m><s>S</s></tc>. The film's position is the time since the session
 * started: the server's start, unless a test or a try moves it (seek), stops the projector (pause: the same
 * time again and again) or loses its signal (lose: h is -99).
 * Served at media.server.example/resources/TC.xml (the room's, also the cable's of the offline catalogue)
 * and at media.server.example/resources/Peliculas/<film>/TC.xml for each film folder of the data.
 */
package standin;

import java.io.File;
import java.nio.charset.StandardCharsets;

public final class Timecode
{
	private static volatile long start = System.currentTimeMillis();
	private static volatile long pausedAt = -1;
	private static volatile boolean signal = true;

	private Timecode() {}

	static void install()
	{
		StandIn.on("media.server.example/resources/TC.xml", Timecode::tc);
		File[] films = new File(StandIn.DATA, "media.server.example/resources/Peliculas").listFiles(File::isDirectory);
		for (File film : films != null ? films : new File[0])
			StandIn.on("media.server.example/resources/Peliculas/" + film.getName() + "/TC.xml", Timecode::tc);
	}

	/** The film goes on from the given second. */
	public static void seek(int seconds)
	{
		start = System.currentTimeMillis() - seconds * 1000L;
		pausedAt = -1;
		signal = true;
	}

	/** The projector stops: the timecode stays where it is. */
	public static void pause()
	{
		pausedAt = position();
	}

	/** The timecode signal is lost. */
	public static void lose()
	{
		signal = false;
	}

	/** The film's position now, in seconds. */
	public static int position()
	{
		return pausedAt >= 0 ? (int) pausedAt : (int) ((System.currentTimeMillis() - start) / 1000);
	}

	private static Reply tc(Request request)
	{
		int s = position();
		String xml = signal
				? "<tc><h>" + s / 3600 + "</h><m>" + s / 60 % 60 + "</m><s>" + s % 60 + "</s></tc>"
				: "<tc><h>-99</h><m>0</m><s>0</s></tc>";
		return new Reply(200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}
}
