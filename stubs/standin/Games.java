/*
 * Part of the stand-in for the real servers (see StandIn): the games server's client API, reached as
 * games.example/index.php/api/ and api.games-host.example/games/index.php/api/ (one set of clients;
 * add_game_points only on the latter, the one host the app sends points to).
 * Clients are seeded from stubs/data/clients.txt; new ones register unverified with 0 points.
 * The clients (CLIENTS, under the class lock) are shared with the other games APIs of this package.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

final class Games
{
	static final String[] APIS = {"games.example/index.php/api/", "api.games-host.example/games/index.php/api/"};
	private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

	static final class Client
	{
		int id;
		String email;
		String device = "";
		boolean verified;
		int points;
	}

	/** Clients by e-mail. */
	static final Map<String, Client> CLIENTS = new LinkedHashMap<String, Client>();
	private static int lastId = 0;

	static void install()
	{
		load(new File(StandIn.DATA, "clients.txt"));
		for (String api : APIS)
		{
			StandIn.on(api + "register_client", Games::registerClient);
			StandIn.on(api + "client_info", Games::clientInfo);
		}
		StandIn.on(APIS[1] + "add_game_points", Games::addGamePoints);
	}

	/** Lines "client_id TAB e-mail TAB verified (1/0) TAB points"; '#' starts a comment line. */
	private static synchronized void load(File file)
	{
		try
		{
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
			{
				if (line.trim().isEmpty() || line.startsWith("#"))
					continue;
				String[] field = line.split("\t");
				Client client = new Client();
				client.id = Integer.parseInt(field[0].trim());
				client.email = field[1].trim();
				client.verified = field[2].trim().equals("1");
				client.points = Integer.parseInt(field[3].trim());
				CLIENTS.put(client.email, client);
				lastId = Math.max(lastId, client.id);
			}
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Cannot read " + file, e);
		}
	}

	/** email, device → code 0 (registered, or already registered), 2 if the text is not an e-mail address. */
	private static synchronized Reply registerClient(Request request)
	{
		String email = request.param("email");
		if (email == null || !EMAIL.matcher(email).matches())
			return Reply.json("code", 2, "message", "invalid email");

		Client client = CLIENTS.get(email);
		if (client == null)
		{
			client = new Client();
			client.id = ++lastId;
			client.email = email;
			CLIENTS.put(email, client);
		}
		if (request.param("device") != null)
			client.device = request.param("device");
		StandIn.received("register_client").add(request.params);
		return Reply.json("code", 0);
	}

	/** email, device → verified 1 with the client's points and client_id, or verified 0. */
	private static synchronized Reply clientInfo(Request request)
	{
		String email = String.valueOf(request.param("email"));
		Client client = CLIENTS.get(email);
		if (client == null || !client.verified)
			return Reply.json("verified", 0, "email", email);
		return Reply.json("verified", 1, "email", client.email, "points", String.valueOf(client.points), "client_id", client.id);
	}

	/**
	 * email, device, client_id, game_id, date_d, date_h, score → adds the score to a verified client's points;
	 * an unknown or unverified client gets code 1, a missing or malformed field 400.
	 */
	private static synchronized Reply addGamePoints(Request request)
	{
		Client client = CLIENTS.get(String.valueOf(request.param("email")));
		if (client == null || !client.verified || !String.valueOf(client.id).equals(request.param("client_id")))
			return Reply.json("code", 1, "message", "unknown or unverified client");
		for (String field : new String[] {"game_id", "date_d", "date_h", "score"})
			if (request.param(field) == null || request.param(field).isEmpty())
				return Reply.text(400, "error: missing " + field);
		int score;
		try
		{
			score = Integer.parseInt(request.param("score").trim());
		}
		catch (NumberFormatException e)
		{
			return Reply.text(400, "error: invalid score");
		}

		client.points += score;
		StandIn.received("add_game_points").add(request.params);
		return Reply.json("code", 0);
	}
}
