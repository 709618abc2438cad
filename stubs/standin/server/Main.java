/*
 * Stand-in for the servers the app talks to (data service, content sync, message history,
 * scoring, RSS, image host and upload storage, the festival journey storyboard API, track
 * look-ups, weather alerts, the JS logger). One HTTPS server answers every host name listed in
 * the data folder's server.json, each from that data folder; what clients post is kept in a
 * state folder and handed back later.
 *
 *   java -cp <classes> standin.server.Main <data folder> [--tls <dir>] [--state <dir>]
 *        [--port 443] [--http-port 80]
 *   java -cp <classes> standin.server.Main --setup <dir> <data folder>
 *
 * --setup (also run by a start whose --tls folder lacks them) writes into <dir>: "hosts", mapping
 * every listed name (and localhost, and this machine's name) to 127.0.0.1, "server.p12", this
 * server's own key and certificate for those names, and "truststore.p12" holding that certificate
 * (password "standin"). Without --state, posts go to a new temporary folder. The app's JVM takes
 * -Djdk.net.hosts.file=<dir>/hosts -Djavax.net.ssl.trustStore=<dir>/truststore.p12
 * -Djavax.net.ssl.trustStorePassword=standin (written to <dir>/jvm.args).
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public final class Main {

	static final String PASSWORD = "standin";

	interface Service {
		boolean serves(String host);

		/** Answers the call, or returns false to let it fall through to "not found". */
		boolean handle(Call call) throws Exception;
	}

	private final List<Service> services = new ArrayList<>();
	private final List<Front> fronts = new ArrayList<>();
	private HttpServer backend;

	public static void main(String[] args) throws Exception {
		if (args.length >= 3 && args[0].equals("--setup")) {
			setup(Paths.get(args[2]), Paths.get(args[1]));
			return;
		}
		if (args.length < 1) {
			System.err.println("usage: Main <data folder> [--tls <dir>] [--state <dir>] [--port 443] [--http-port 80]"
					+ "\n       Main --setup <dir> <data folder>");
			System.exit(2);
		}
		Path data = Paths.get(args[0]);
		Path tls = Paths.get("target", "standin");
		Path state = null;
		int port = 443;
		int httpPort = 80;
		for (int i = 1; i + 1 < args.length; i += 2) {
			switch (args[i]) {
				case "--tls": tls = Paths.get(args[i + 1]); break;
				case "--state": state = Paths.get(args[i + 1]); break;
				case "--port": port = Integer.parseInt(args[i + 1]); break;
				case "--http-port": httpPort = Integer.parseInt(args[i + 1]); break;
				default: throw new IllegalArgumentException("unknown option " + args[i]);
			}
		}
		Main main = start(data, tls, state, port, httpPort);
		System.out.println("Stand-in servers answering from " + data.toAbsolutePath() + " on port " + port
				+ (httpPort > 0 ? " (and " + httpPort + " plain)" : "") + "; app JVM flags: " + jvmArgs(tls));
		Runtime.getRuntime().addShutdownHook(new Thread(main::stop));
	}

	/** Starts the servers; a port of 0 or less leaves that listener out. */
	public static Main start(Path data, Path tls, Path state, int port, int httpPort) throws Exception {
		System.setProperty("java.awt.headless", "true");
		data = data.toAbsolutePath().normalize();
		String mapped = Files.isRegularFile(tls.resolve("hosts")) ? new String(Files.readAllBytes(tls.resolve("hosts")), StandardCharsets.UTF_8) : "";
		boolean current = Files.isRegularFile(tls.resolve("server.p12"));
		for (String host : hosts(data)) {
			current &= mapped.contains(address() + " " + host + "\n");
		}
		if (!current) {
			setup(data, tls);
		}
		if (state == null) {
			state = Files.createTempDirectory("standin-state");
		}
		Files.createDirectories(state);
		Store store = new Store(data, state.toAbsolutePath().normalize());
		Map<String, Object> config = store.readMap("server.json");

		Main main = new Main();
		main.services.add(new DataService(store));
		main.services.add(new ContentSync(store, (int) Json.getLong(config, "contentSyncPageSize", 200)));
		main.services.add(new Messages(store));
		main.services.add(new Scoring(store));
		main.services.add(new Rss(store));
		main.services.add(new Storyboards(store, config));
		main.services.add(new Lookups(store));
		main.services.add(new Media(store, config));
		main.services.add(new Favorites(store));

		HttpServer backend = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 64);
		backend.createContext("/", main::dispatch);
		backend.setExecutor(Executors.newCachedThreadPool());
		backend.start();
		main.backend = backend;
		int inside = backend.getAddress().getPort();
		if (port > 0) {
			SSLServerSocket tlsSocket = (SSLServerSocket) sslContext(tls.resolve("server.p12")).getServerSocketFactory().createServerSocket(port, 64, InetAddress.getByName(address()));
			main.fronts.add(new Front(tlsSocket, inside));
		}
		if (httpPort > 0) {
			main.fronts.add(new Front(new ServerSocket(httpPort, 64, InetAddress.getByName(address())), inside));
		}
		return main;
	}

	public void stop() {
		for (Front front : fronts) {
			front.close();
		}
		fronts.clear();
		if (backend != null) {
			backend.stop(0);
			backend = null;
		}
	}

	private void dispatch(HttpExchange exchange) throws IOException {
		Call call = new Call(exchange);
		try {
			for (Service service : services) {
				if (service.serves(call.host) && service.handle(call)) {
					log(call, "");
					return;
				}
			}
			log(call, " -> 404");
			call.notFound();
		} catch (Exception e) {
			log(call, " -> 500 " + e);
			try {
				call.json(500, Call.error(String.valueOf(e)));
			} catch (IOException | RuntimeException ignored) {
				// the answer had already started
			}
		} finally {
			exchange.close();
		}
	}

	private static void log(Call call, String outcome) {
		System.out.println("standin: " + call.method + " " + call.host + call.path
				+ (call.exchange.getRequestURI().getRawQuery() == null ? "" : "?" + call.exchange.getRequestURI().getRawQuery())
				+ outcome);
	}

	private static SSLContext sslContext(Path keyStoreFile) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStoreFile.toFile())) {
			keyStore.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, PASSWORD.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	/** Host names from server.json's "hosts". */
	@SuppressWarnings("unchecked")
	static List<String> hosts(Path data) throws IOException {
		Object config = Json.parse(new String(Files.readAllBytes(data.resolve("server.json")), StandardCharsets.UTF_8));
		List<String> hosts = new ArrayList<>();
		for (Object host : (List<Object>) ((Map<String, Object>) config).get("hosts")) {
			hosts.add(host.toString().toLowerCase());
		}
		return hosts;
	}

	/** The loopback address the served names map to (-Dstandin.address, default 127.0.0.1), so that runs can sit side by side. */
	static String address() {
		return System.getProperty("standin.address", "127.0.0.1");
	}

	/** Writes the hosts file, this server's key and certificate, and the trust store into dir. */
	public static void setup(Path data, Path dir) throws Exception {
		Files.createDirectories(dir);
		StringBuilder san = new StringBuilder("SAN=");
		for (String host : hosts(data)) {
			san.append(san.length() > 4 ? "," : "").append("dns:").append(host);
		}
		for (String name : new String[] {"server.p12", "server.cer", "truststore.p12"}) {
			Files.deleteIfExists(dir.resolve(name));
		}
		String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
		String server = dir.resolve("server.p12").toString();
		String cert = dir.resolve("server.cer").toString();
		keytool(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
				"-dname", "CN=standin", "-ext", san.toString(), "-storetype", "PKCS12", "-keystore", server,
				"-storepass", PASSWORD, "-keypass", PASSWORD);
		keytool(keytool, "-exportcert", "-alias", "standin", "-keystore", server, "-storepass", PASSWORD, "-file", cert);
		keytool(keytool, "-importcert", "-noprompt", "-alias", "standin", "-file", cert, "-storetype", "PKCS12",
				"-keystore", dir.resolve("truststore.p12").toString(), "-storepass", PASSWORD);
		Files.write(dir.resolve("jvm.args"), (jvmArgs(dir) + "\n").getBytes(StandardCharsets.UTF_8));
		Files.write(dir.resolve("hosts"), hostsFile(data).getBytes(StandardCharsets.UTF_8));
	}

	/** The listed names, plus this machine's own names so that local look-ups still work. */
	private static String hostsFile(Path data) throws IOException {
		StringBuilder hostsFile = new StringBuilder("127.0.0.1 localhost\n");
		try {
			hostsFile.append("127.0.0.1 ").append(InetAddress.getLocalHost().getHostName()).append('\n');
		} catch (IOException e) {
			// no name of its own
		}
		for (String host : hosts(data)) {
			hostsFile.append(address()).append(' ').append(host).append('\n');
		}
		return hostsFile.toString();
	}

	static String jvmArgs(Path dir) {
		Path abs = dir.toAbsolutePath().normalize();
		return "-Djdk.net.hosts.file=" + abs.resolve("hosts") + " -Djavax.net.ssl.trustStore=" + abs.resolve("truststore.p12")
				+ " -Djavax.net.ssl.trustStoreType=PKCS12 -Djavax.net.ssl.trustStorePassword=" + PASSWORD;
	}

	private static void keytool(String... command) throws IOException, InterruptedException {
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (process.waitFor() != 0) {
			throw new IOException("keytool failed: " + output);
		}
	}
}
