/*
 * Part of the stand-in for the real servers (see StandIn): the live titling servers, which can't be had.
 * Each folder stubs/data/titling/<port>/ is one titling server on 127.0.0.1:<port>, the address that a
 * titling menu item or a session's titling captions name. Each file <canal>.txt of the folder is one
 * channel: a script of timed lines "desde,hasta,color,texto" (seconds since the server started; the
 * script starts over after its last "hasta"; '#' starts a comment line). GET and POST alike:
 *   /getchannels       "CANALES:" + "<canal>,<its number>;" for each channel + "\r\n" (the app drops the last
 *                      piece, which is "\r\n" with no channels).
 *   /getLines?canal=C  one block for each line of C on screen now, in script order:
 *                      "#B,0,0,0,<color>,0,0,0,0,<change id>\r\nC,0,<texto>\r\n", where the change id
 *                      counts the starts and ends of lines passed so far, so it is new whenever the
 *                      lines change; 404 for an unknown channel. The requests are kept under "getLines" (StandIn.received).
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Titling
{
	private static final long START = System.currentTimeMillis();

	static void install()
	{
		StandIn.on("127.0.0.1/getchannels", Titling::channels);
		StandIn.on("127.0.0.1/getLines", Titling::lines);
		File[] servers = new File(StandIn.DATA, "titling").listFiles(File::isDirectory);
		try
		{
			for (File server : servers != null ? servers : new File[0])
				StandIn.listen(Integer.parseInt(server.getName()), false);
		}
		catch (Exception e)
		{
			throw new IllegalStateException("Titling servers cannot start", e);
		}
	}

	/** The channels of the server that the request came to, by the port of its Host header; null if none. */
	private static Map<String, List<String[]>> server(Request request) throws IOException
	{
		String host = request.headers.getOrDefault("host", "");
		File folder = new File(StandIn.DATA, "titling/" + host.substring(host.indexOf(':') + 1));
		if (!host.matches(".*:\\d+") || !folder.isDirectory())
			return null;
		Map<String, List<String[]>> channels = new TreeMap<String, List<String[]>>();
		for (File file : folder.listFiles((dir, name) -> name.endsWith(".txt")))
		{
			List<String[]> script = new ArrayList<String[]>();
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
				if (!line.trim().isEmpty() && !line.startsWith("#"))
					script.add(line.split(",", 4));
			channels.put(file.getName().substring(0, file.getName().length() - 4), script);
		}
		return channels;
	}

	private static Reply channels(Request request) throws IOException
	{
		Map<String, List<String[]>> channels = server(request);
		if (channels == null)
			return Reply.text(404, "Not found: " + request.headers.get("host") + request.path);
		StringBuilder body = new StringBuilder("CANALES:");
		int number = 0;
		for (String channel : channels.keySet())
			body.append(channel).append(',').append(++number).append(';');
		return Reply.text(200, body.append("\r\n").toString());
	}

	private static Reply lines(Request request) throws IOException
	{
		Map<String, List<String[]>> channels = server(request);
		String channel = request.param("canal");
		List<String[]> script = channels != null ? channels.get(channel) : null;
		if (script == null)
			return Reply.text(404, "Canal desconocido: " + channel);
		StandIn.received("getLines").add(request.params);

		double period = 0;
		for (String[] line : script)
			period = Math.max(period, Double.parseDouble(line[1]));
		double elapsed = (System.currentTimeMillis() - START) / 1000.0;
		long cycle = period > 0 ? (long) (elapsed / period) : 0;
		double now = elapsed - cycle * period;

		long changeId = cycle * 2 * script.size();
		List<String[]> shown = new ArrayList<String[]>();
		for (String[] line : script)
		{
			boolean started = Double.parseDouble(line[0]) <= now, ended = Double.parseDouble(line[1]) <= now;
			changeId += (started ? 1 : 0) + (ended ? 1 : 0);
			if (started && !ended)
				shown.add(line);
		}
		StringBuilder body = new StringBuilder();
		for (String[] line : shown)
			body.append("#B,0,0,0,").append(line[2]).append(",0,0,0,0,").append(changeId).append("\r\n")
				.append(channel).append(",0,").append(line[3].replace("&", "&amp;").replace("<", "&lt;")).append("\r\n");
		return Reply.text(200, body.toString());
	}
}
