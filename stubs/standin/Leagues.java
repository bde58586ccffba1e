/*
 * Part of the stand-in for the real servers (see StandIn): the games server's leagues API, reached over
 * HTTPS as games.example/index.php/api/ (list_leagues, list_prizes, list_activity, redeem_prize), and the
 * web player's "guardar" address, where the player's pages (stubs/data/games.example/player/) end a round.
 * Leagues and prizes come from stubs/data/leagues.txt. A client's points history in a league is made of the
 * seeded lines of leagues.txt, the client's add_game_points records (Games) for the league's games and the
 * prizes redeemed in the league; the score in the league is its sum. A client belongs to the leagues where
 * it has a history. Redeeming a prize also takes its cost from the client's points kept by Games.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

final class Leagues
{
	private static final String API = "games.example/index.php/api/";

	private static final class League
	{
		int id;
		String name, image;
		List<String> games;
	}

	private static final class Prize
	{
		int id, league, cost;
		String name, image;
	}

	private static final Map<Integer, League> LEAGUES = new LinkedHashMap<Integer, League>();
	private static final Map<Integer, Prize> PRIZES = new LinkedHashMap<Integer, Prize>();
	/** Records like add_game_points' (email, game_id, date_d, date_h, score): seeded ones, and redeemed prizes (with league_id). */
	private static final List<Map<String, String>> HISTORY = new ArrayList<Map<String, String>>();

	static void install()
	{
		load(new File(StandIn.DATA, "leagues.txt"));
		StandIn.on(API + "list_leagues", request -> locked(request, Leagues::listLeagues));
		StandIn.on(API + "list_prizes", request -> locked(request, Leagues::listPrizes));
		StandIn.on(API + "list_activity", request -> locked(request, Leagues::listActivity));
		StandIn.on(API + "redeem_prize", request -> locked(request, Leagues::redeemPrize));
		StandIn.on("games.example/player/guardar", Leagues::guardar);
	}

	/** Lines "league|prize|points TAB fields..." as described at the top of the file; '#' starts a comment line. */
	private static void load(File file)
	{
		try
		{
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
			{
				if (line.trim().isEmpty() || line.startsWith("#"))
					continue;
				String[] f = line.split("\t");
				if (f[0].equals("league"))
				{
					League league = new League();
					league.id = Integer.parseInt(f[1]);
					league.name = f[2];
					league.image = f[3];
					league.games = Arrays.asList(f[4].split(","));
					LEAGUES.put(league.id, league);
				}
				else if (f[0].equals("prize"))
				{
					Prize prize = new Prize();
					prize.id = Integer.parseInt(f[1]);
					prize.league = Integer.parseInt(f[2]);
					prize.name = f[3];
					prize.cost = Integer.parseInt(f[4]);
					prize.image = f[5];
					PRIZES.put(prize.id, prize);
				}
				else
					HISTORY.add(record(f[1], f[2], f[3], f[4], f[5]));
			}
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Cannot read " + file, e);
		}
	}

	private static Map<String, String> record(String email, String game, String date, String time, String score)
	{
		Map<String, String> record = new HashMap<String, String>();
		record.put("email", email);
		record.put("game_id", game);
		record.put("date_d", date);
		record.put("date_h", time);
		record.put("score", score);
		return record;
	}

	/** Answers for a verified client named by email and client_id (Games' clients, under Games' lock). */
	private static Reply locked(Request request, BiFunction<Request, Games.Client, Reply> handler)
	{
		synchronized (Games.class)
		{
			Games.Client client = Games.CLIENTS.get(String.valueOf(request.param("email")));
			if (client == null || !client.verified || !String.valueOf(client.id).equals(request.param("client_id")))
				return Reply.json("code", 1, "message", "unknown or unverified client");
			return handler.apply(request, client);
		}
	}

	/** The client's points history in a league, newest first: lines {date, signed points}. */
	private static List<String[]> history(Games.Client client, League league)
	{
		List<Map<String, String>> records = new ArrayList<Map<String, String>>(HISTORY);
		records.addAll(StandIn.received("add_game_points"));
		List<String[]> lines = new ArrayList<String[]>();
		for (Map<String, String> r : records)
			if (client.email.equals(r.get("email"))
					&& (league.games.contains(r.get("game_id")) || String.valueOf(league.id).equals(r.get("league_id"))))
				lines.add(new String[] {r.get("date_d") + " " + r.get("date_h").replaceFirst("^(\\d\\d:\\d\\d).*", "$1"),
						String.format("%+d", Integer.parseInt(r.get("score").trim()))});
		lines.sort((a, b) -> b[0].compareTo(a[0]));
		return lines;
	}

	private static int score(Games.Client client, League league)
	{
		int score = 0;
		for (String[] line : history(client, league))
			score += Integer.parseInt(line[1]);
		return score;
	}

	/** email, device, client_id → {"leagues":[{id, name, score, image}]}: the leagues where the client has points history. */
	private static Reply listLeagues(Request request, Games.Client client)
	{
		List<String> leagues = new ArrayList<String>();
		for (League league : LEAGUES.values())
			if (!history(client, league).isEmpty())
				leagues.add(object("id", league.id, "name", league.name, "score", String.valueOf(score(client, league)), "image", league.image));
		return array("leagues", leagues);
	}

	/** email, device, client_id, league_id → {"prizes":[{id, name, points, image}]}. */
	private static Reply listPrizes(Request request, Games.Client client)
	{
		List<String> prizes = new ArrayList<String>();
		for (Prize prize : PRIZES.values())
			if (String.valueOf(prize.league).equals(request.param("league_id")))
				prizes.add(object("id", prize.id, "name", prize.name, "points", String.valueOf(prize.cost), "image", prize.image));
		return array("prizes", prizes);
	}

	/** email, device, client_id, league_id → {"activity":[{date, points}]}, newest first; points signed ("+30", "-100"). */
	private static Reply listActivity(Request request, Games.Client client)
	{
		League league = LEAGUES.get(number(request.param("league_id")));
		List<String> activity = new ArrayList<String>();
		if (league != null)
			for (String[] line : history(client, league))
				activity.add(object("date", line[0], "points", line[1]));
		return array("activity", activity);
	}

	/**
	 * email, device, client_id, prize_id → code 0 when the client's score in the prize's league covers its cost:
	 * the redemption enters the league's history and the cost leaves the client's points; 2 for an unknown prize,
	 * 3 for too few points.
	 */
	private static Reply redeemPrize(Request request, Games.Client client)
	{
		Prize prize = PRIZES.get(number(request.param("prize_id")));
		if (prize == null)
			return Reply.json("code", 2, "message", "unknown prize");
		League league = LEAGUES.get(prize.league);
		if (score(client, league) < prize.cost)
			return Reply.json("code", 3, "message", "not enough points");

		Date now = new Date();
		Map<String, String> redeemed = record(client.email, "", new SimpleDateFormat("yyyy-MM-dd").format(now),
				new SimpleDateFormat("HH:mm").format(now), String.valueOf(-prize.cost));
		redeemed.put("league_id", String.valueOf(league.id));
		HISTORY.add(redeemed);
		client.points -= prize.cost;
		return Reply.json("code", 0);
	}

	/** The page a round of the player ends on (juego, codigo[, puntos]); the app reads the result from its address. */
	private static Reply guardar(Request request)
	{
		String game = request.param("juego"), code = request.param("codigo"), points = request.param("puntos");
		if (game == null || code == null)
			return Reply.text(400, "error: missing juego or codigo");
		String page = "<!DOCTYPE html><html lang=\"es\"><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><link rel=\"stylesheet\" href=\"juegos.css\">"
				+ "<title>Premio</title></head><body><h1>¡Premio!</h1><p>Juego: " + html(game) + "<br>Código: " + html(code)
				+ (points != null ? "<br>Puntos: " + html(points) : "") + "</p><p><a class=\"boton\" href=\"./\">Volver a los juegos</a></p></body></html>";
		return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
	}

	private static Integer number(String text)
	{
		try
		{
			return Integer.valueOf(String.valueOf(text).trim());
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	/** A JSON object from names and values; numbers stay numbers, anything else becomes a string. */
	private static String object(Object... namesAndValues)
	{
		return new String(Reply.json(namesAndValues).body, StandardCharsets.UTF_8);
	}

	private static Reply array(String name, List<String> objects)
	{
		String json = "{" + Reply.quote(name) + ":[" + String.join(",", objects) + "]}";
		return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
	}

	private static String html(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
