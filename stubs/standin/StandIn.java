/*
 * Stand-in for the real servers the app calls (games, statistics, media, ...), which can't be had.
 * One small HTTP/HTTPS server on 127.0.0.1, ports 80 and 443, answers every host name of stubs/hosts,
 * choosing by the Host header. Handlers are registered per host + path (on); any other request is
 * served from the data folder, stubs/data/<host>/<path> (404 if absent). Received records and the
 * server's state live in memory, seeded from the data folder.
 *
 * The TLS key is stubs/data/standin.p12 (password "standin"); its self-signed certificate names every
 * host of stubs/hosts and is the one held by the app's trust store src/main/assets/velvonix_whcvpn.store.
 * Made with (SAN = dns:<each host of stubs/hosts>,...,ip:127.0.0.1; BC = the bcprov jar in ~/.m2):
 *   keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -startdate "2020/01/01 00:00:00" -validity 20454
 *     -dname "CN=Velvonix stand-in servers" -ext SAN=$SAN -storetype PKCS12 -keystore stubs/data/standin.p12 -storepass standin
 *   keytool -exportcert -alias standin -keystore stubs/data/standin.p12 -storepass standin -file standin.crt
 *   keytool -importcert -noprompt -alias standin -file standin.crt -storetype BKS -providerpath $BC
 *     -providerclass org.bouncycastle.jce.provider.BouncyCastleProvider -keystore src/main/assets/velvonix_whcvpn.store
 *     -storepass KEYSTORE_PASSWORD_PLACEHOLDER
 */
package standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;

public final class StandIn
{
	/** Answers one request. */
	public interface Handler
	{
		Reply handle(Request request) throws IOException;
	}

	/** The data folder, relative to the working directory (the Maven basedir). */
	public static final File DATA = new File(System.getProperty("standin.data", "stubs/data"));

	private static final Map<String, Handler> HANDLERS = new ConcurrentHashMap<String, Handler>();
	private static final Map<String, List<Map<String, String>>> RECEIVED = new ConcurrentHashMap<String, List<Map<String, String>>>();
	/** Hosts that are down (as a test of the app's no-server path sets): their requests are dropped unanswered. */
	public static final Set<String> DOWN = ConcurrentHashMap.newKeySet();

	private StandIn() {}

	/**
	 * Starts the stand-in servers once per JVM (daemon threads); later calls do nothing, also from
	 * another class loader (a second Robolectric sandbox), whose copy of the state then stays unused.
	 */
	public static synchronized void start()
	{
		if (System.getProperty("standin.started") != null)
			return;

		// The second usage-statistics server is a fixed address in the app: point it at this machine
		if (System.getProperty("velvonix.usage_stats_host") == null)
			System.setProperty("velvonix.usage_stats_host", "127.0.0.1");

		Games.install();
		Leagues.install();
		Stats.install();
		Titling.install();
		Detect.install();
		Session.install();
		Timecode.install();

		try
		{
			listen(80, false);
			listen(443, true);
		}
		catch (Exception e)
		{
			throw new IllegalStateException("Stand-in servers cannot start", e);
		}
		System.setProperty("standin.started", "true");
	}

	/** Registers the handler of a host + path, e.g. "games.example/index.php/api/client_info". */
	public static void on(String hostAndPath, Handler handler)
	{
		HANDLERS.put(hostAndPath, handler);
	}

	/** The records received under a name (e.g. "users.php"), in arrival order. */
	public static List<Map<String, String>> received(String name)
	{
		return RECEIVED.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<Map<String, String>>()));
	}

	/** Accepts connections on a port of 127.0.0.1, plain or TLS, and serves them on daemon threads. */
	public static void listen(int port, boolean tls) throws Exception
	{
		InetAddress local = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
		ServerSocket server = tls
				? tlsContext().getServerSocketFactory().createServerSocket(port, 50, local)
				: new ServerSocket(port, 50, local);

		daemon(() -> {
			while (true)
			{
				try
				{
					Socket socket = server.accept();
					daemon(() -> serve(socket), "standin-connection");
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}, "standin:" + port);
	}

	private static void daemon(Runnable body, String name)
	{
		Thread thread = new Thread(body, name);
		thread.setDaemon(true);
		thread.start();
	}

	private static SSLContext tlsContext() throws Exception
	{
		char[] password = "standin".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(new File(DATA, "standin.p12"));
		try { keys.load(in, password); } finally { in.close(); }

		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	/** Serves the requests of one connection until the client closes it or asks to. */
	private static void serve(Socket socket)
	{
		try
		{
			socket.setSoTimeout(30 * 1000);
			InputStream in = new BufferedInputStream(socket.getInputStream());
			OutputStream out = new BufferedOutputStream(socket.getOutputStream());
			Request request;
			while ((request = Request.read(in, out)) != null && !DOWN.contains(request.host))
			{
				boolean keepAlive = request.keepAlive();
				dispatch(request).write(out, request.method.equals("HEAD"), keepAlive);
				if (!keepAlive)
					break;
			}
		}
		catch (SSLHandshakeException e)
		{
			System.err.println("standin: TLS " + e);
		}
		catch (IOException e)
		{
			// the client went away
		}
		finally
		{
			try { socket.close(); } catch (IOException e) {}
		}
	}

	static Reply dispatch(Request request)
	{
		Handler handler = HANDLERS.get(request.host + request.path);
		try
		{
			return handler != null ? handler.handle(request) : Reply.file(request.host, request.path);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return Reply.text(500, e.toString());
		}
	}

	/** Starts the servers by hand, from the project folder: java -cp target/classes standin.StandIn */
	public static void main(String[] args) throws InterruptedException
	{
		start();
		System.out.println("Stand-in servers on 127.0.0.1:80 and :443, data in " + DATA.getAbsolutePath());
		Thread.currentThread().join();
	}
}
