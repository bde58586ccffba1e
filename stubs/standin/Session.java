/*
 * Part of the stand-in for the real servers (see StandIn): the venue servers that tell the app which room
 * menu belongs to the Wi-Fi it joined. Venues are the lines of stubs/data/venues.txt,
 * "SSID TAB base URL TAB room menu" ("-" for none); stubs/data/README.md describes the session data.
 *   content.example/resources/serverlist.json  {"SSID":[{"title":SSID,"url":base}, ...]}, every venue;
 *   <base>/velvonix.php                         200 and an empty body without SSID (the app's probe);
 *                                               ?SSID=S: the room menu of S when S is a venue of this
 *                                               base with one, else 404 with an empty body.
 * Everything else (the menus <base>/resources/<room>[_<lang>].xml, salas.xml, session.xml, images,
 * adverts, media) is served as files from the data folder.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

final class Session
{
	/** The venues: {SSID, base URL, room menu or "-"}. */
	private static final List<String[]> VENUES = new ArrayList<String[]>();

	static void install()
	{
		File file = new File(StandIn.DATA, "venues.txt");
		try
		{
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
				if (!line.trim().isEmpty() && !line.startsWith("#"))
					VENUES.add(line.split("\t"));
			StandIn.on("content.example/resources/serverlist.json", Session::serverList);
			for (String[] venue : VENUES)
			{
				URL base = new URL(venue[1]);
				StandIn.on(base.getHost() + base.getPath() + "/velvonix.php", request -> room(request, venue[1]));
			}
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Cannot read " + file, e);
		}
	}

	private static Reply serverList(Request request)
	{
		StringBuilder json = new StringBuilder("{\"SSID\":[");
		for (String[] venue : VENUES)
			json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
				.append("{\"title\":").append(Reply.quote(venue[0])).append(",\"url\":").append(Reply.quote(venue[1])).append('}');
		return new Reply(200, "application/json; charset=utf-8", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
	}

	private static Reply room(Request request, String base)
	{
		String ssid = request.param("SSID");
		if (ssid == null)
			return Reply.text(200, "");
		for (String[] venue : VENUES)
			if (venue[0].equals(ssid) && venue[1].equals(base) && !venue[2].equals("-"))
				return Reply.text(200, venue[2]);
		return Reply.text(404, "");
	}
}
