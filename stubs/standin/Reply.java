/*
 * Part of the stand-in for the real servers (see StandIn): one HTTP reply, and the data-folder files.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class Reply
{
	final int status;
	final String type;
	final byte[] body;

	public Reply(int status, String type, byte[] body)
	{
		this.status = status;
		this.type = type;
		this.body = body;
	}

	public static Reply text(int status, String text)
	{
		return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	/** A flat JSON object from names and values; numbers stay numbers, anything else becomes a string. */
	public static Reply json(Object... namesAndValues)
	{
		StringBuilder json = new StringBuilder("{");
		for (int i = 0; i < namesAndValues.length; i += 2)
		{
			Object value = namesAndValues[i + 1];
			json.append(i > 0 ? "," : "").append(quote(String.valueOf(namesAndValues[i]))).append(':')
				.append(value instanceof Number ? value.toString() : quote(String.valueOf(value)));
		}
		return new Reply(200, "application/json; charset=utf-8", json.append('}').toString().getBytes(StandardCharsets.UTF_8));
	}

	public static String quote(String text)
	{
		StringBuilder quoted = new StringBuilder("\"");
		for (char c : text.toCharArray())
		{
			if (c == '"' || c == '\\')
				quoted.append('\\').append(c);
			else if (c < ' ')
				quoted.append(String.format("\\u%04x", (int) c));
			else
				quoted.append(c);
		}
		return quoted.append('"').toString();
	}

	/** The file stubs/data/<host>/<path> (index.html for a folder), or 404. */
	public static Reply file(String host, String path) throws IOException
	{
		File file = new File(new File(StandIn.DATA, host), path.endsWith("/") ? path + "index.html" : path);
		if (host.isEmpty() || path.contains("..") || !file.isFile())
			return text(404, "Not found: " + host + path);
		String type = URLConnection.guessContentTypeFromName(file.getName());
		return new Reply(200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
	}

	void write(OutputStream out, boolean head, boolean keepAlive) throws IOException
	{
		String reason = status == 200 ? "OK" : status == 400 ? "Bad Request" : status == 404 ? "Not Found" : "Error";
		String headers = "HTTP/1.1 " + status + " " + reason + "\r\n"
				+ "Content-Type: " + type + "\r\n"
				+ "Content-Length: " + body.length + "\r\n"
				+ "Connection: " + (keepAlive ? "keep-alive" : "close") + "\r\n\r\n";
		out.write(headers.getBytes(StandardCharsets.ISO_8859_1));
		if (!head)
			out.write(body);
		out.flush();
	}
}
