/*
 * Part of the stand-in for the real servers (see StandIn): the statistics servers. Each accepted
 * record is kept under its script name (StandIn.received) and acknowledged with "ok_200_velvonix";
 * a record with a missing or malformed field gets 400.
 */
package standin;

import java.util.regex.Pattern;

final class Stats
{
	private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
	private static final Pattern TIME = Pattern.compile("\\d{2}:\\d{2}:\\d{2}(\\.\\d+)?");

	static void install()
	{
		StandIn.Handler usage = request -> {
			String missing = missing(request, "mac_router", "mac_dispositivo", "elemento_accesibilidad", "dia_entrada", "hora_entrada",
					"dia_salida", "hora_salida", "sistema_operativo", "app_version", "version_sistema_operativo", "test", "titulo_pelicula");
			if (missing == null)
				missing = !DATE.matcher(request.param("dia_entrada")).matches() || !DATE.matcher(request.param("dia_salida")).matches()
						|| !TIME.matcher(request.param("hora_entrada")).matches() || !TIME.matcher(request.param("hora_salida")).matches()
						? "date or time" : null;
			return accept(request, missing);
		};
		StandIn.on("www.stats-site.example/users.php", usage);
		// The app's second usage server, a fixed address, is this machine by the setting velvonix.usage_stats_host
		StandIn.on("127.0.0.1/usage_stats.php", usage);

		StandIn.on("www.stats-site.example/premios.php", request -> {
			String missing = missing(request, "SSIDap", "MACap", "Id", "Hora", "Fecha", "Mail", "cPremio", "Juego");
			if (missing == null && (!request.param("Fecha").matches("\\d{4}/\\d{2}/\\d{2}") || !request.param("Hora").matches("\\d{2}:\\d{2}")))
				missing = "Fecha or Hora";
			return accept(request, missing);
		});

		// Sent on the spot by StatisticsSender and PrizeRegistrationTask
		StandIn.on("stats.server.example/estadisticas.php", request -> accept(request, missing(request, "mac_router", "mac_dispositivo",
				"elemento_accesibilidad", "entrada", "salida", "sistema_operativo", "app_version", "version_sistema_operativo", "titulo")));
		StandIn.on("stats.server.example/registro_premio.php", request -> accept(request, missing(request, "codigo_qr", "email", "ssid",
				"mac_router", "mac_dispositivo", "elemento_accesibilidad", "dia_entrada", "hora_entrada", "sistema_operativo", "app_version",
				"version_sistema_operativo")));
	}

	/** The first of the fields that is absent or empty, or null. */
	private static String missing(Request request, String... fields)
	{
		for (String field : fields)
			if (request.param(field) == null || request.param(field).isEmpty())
				return field;
		return null;
	}

	private static Reply accept(Request request, String fault)
	{
		if (fault != null)
			return Reply.text(400, "error: " + fault);
		StandIn.received(request.path.substring(1)).add(request.params);
		return Reply.text(200, "ok_200_velvonix\n");
	}
}
