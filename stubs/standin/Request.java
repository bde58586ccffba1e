/*
 * Part of the stand-in for the real servers (see StandIn): one HTTP request as the app sends it.
 * The request line is read leniently (the target is everything between the method and the version),
 * since the app puts raw, unencoded values into some query strings.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class Request
{
	public String method;
	/** Host header without the port, lower case. */
	public String host;
	/** Decoded path, e.g. "/index.php/api/client_info". */
	public String path;
	public final Map<String, String> headers = new HashMap<String, String>();
	/** Query and form parameters, decoded. */
	public final Map<String, String> params = new LinkedHashMap<String, String>();
	public byte[] body = new byte[0];
	private String version;

	public String param(String name)
	{
		return params.get(name);
	}

	boolean keepAlive()
	{
		String connection = headers.getOrDefault("connection", "");
		return version.equals("HTTP/1.1") ? !connection.equalsIgnoreCase("close") : connection.equalsIgnoreCase("keep-alive");
	}

	/** Reads the next request of a connection, or null at its end. */
	static Request read(InputStream in, OutputStream out) throws IOException
	{
		String line;
		do
		{
			if ((line = readLine(in, true)) == null)
				return null;
		}
		while (line.isEmpty());

		Request r = new Request();
		int first = line.indexOf(' ');
		int last = line.lastIndexOf(' ');
		if (first < 0)
			throw new IOException("Bad request line: " + line);
		boolean versioned = last > first && line.startsWith("HTTP/", last + 1);
		r.method = line.substring(0, first);
		r.version = versioned ? line.substring(last + 1) : "HTTP/1.0";
		String target = line.substring(first + 1, versioned ? last : line.length()).trim();

		for (String header = readLine(in, false); !header.isEmpty(); header = readLine(in, false))
		{
			int colon = header.indexOf(':');
			if (colon > 0)
				r.headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
		}
		r.host = r.headers.getOrDefault("host", "").replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);

		int question = target.indexOf('?');
		r.path = decode(question < 0 ? target : target.substring(0, question), StandardCharsets.UTF_8, false);
		if (question >= 0)
			parseForm(target.substring(question + 1), StandardCharsets.UTF_8, r.params);

		int length = Integer.parseInt(r.headers.getOrDefault("content-length", "0"));
		if (length > 0)
		{
			if ("100-continue".equalsIgnoreCase(r.headers.get("expect")))
			{
				out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				out.flush();
			}
			r.body = in.readNBytes(length);
			if (r.body.length < length)
				throw new EOFException();
			String type = r.headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT);
			if (type.startsWith("application/x-www-form-urlencoded"))
			{
				int charset = type.indexOf("charset=");
				Charset cs = charset < 0 ? StandardCharsets.ISO_8859_1 : Charset.forName(type.substring(charset + 8).trim());
				parseForm(new String(r.body, StandardCharsets.ISO_8859_1), cs, r.params);
			}
		}
		return r;
	}

	private static void parseForm(String raw, Charset cs, Map<String, String> into)
	{
		for (String pair : raw.split("&"))
		{
			if (pair.isEmpty())
				continue;
			int equals = pair.indexOf('=');
			into.put(decode(equals < 0 ? pair : pair.substring(0, equals), cs, true),
					equals < 0 ? "" : decode(pair.substring(equals + 1), cs, true));
		}
	}

	/** Percent-decodes text whose chars are bytes (ISO-8859-1), then reads the bytes in a charset. */
	static String decode(String raw, Charset cs, boolean plusIsSpace)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 0; i < raw.length(); i++)
		{
			char c = raw.charAt(i);
			int high = c == '%' && i + 2 < raw.length() ? Character.digit(raw.charAt(i + 1), 16) : -1;
			int low = high >= 0 ? Character.digit(raw.charAt(i + 2), 16) : -1;
			if (low >= 0)
			{
				bytes.write(high * 16 + low);
				i += 2;
			}
			else
				bytes.write(plusIsSpace && c == '+' ? ' ' : c);
		}
		return new String(bytes.toByteArray(), cs);
	}

	/** Reads a line of ISO-8859-1 chars; at the end of the stream gives null if allowed there. */
	private static String readLine(InputStream in, boolean endAllowed) throws IOException
	{
		StringBuilder line = new StringBuilder();
		int b;
		while ((b = in.read()) != '\n')
		{
			if (b < 0)
			{
				if (endAllowed && line.length() == 0)
					return null;
				throw new EOFException();
			}
			if (b != '\r')
				line.append((char) b);
		}
		return line.toString();
	}
}
