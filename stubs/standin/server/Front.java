/*
 * Stand-in servers' support: the listening side. It takes each connection (TLS or plain), folds
 * the repeated slashes the app's URL joins can put at the start of a request path (the JDK's
 * HTTP server refuses "//…"), asks for one request per connection and relays it to the HTTP
 * server inside this process.
 */
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class Front {

	private final ServerSocket socket;
	private final int backend;
	private final ExecutorService pool = Executors.newCachedThreadPool();

	Front(ServerSocket socket, int backend) {
		this.socket = socket;
		this.backend = backend;
		Thread acceptor = new Thread(this::accept, "standin-front-" + socket.getLocalPort());
		acceptor.setDaemon(true);
		acceptor.start();
	}

	void close() {
		try {
			socket.close();
		} catch (IOException ignored) {
			// already closed
		}
		pool.shutdownNow();
	}

	private void accept() {
		while (!socket.isClosed()) {
			try {
				Socket client = socket.accept();
				pool.execute(() -> relay(client));
			} catch (IOException e) {
				if (!socket.isClosed()) {
					System.out.println("standin: accept failed: " + e);
				}
			}
		}
	}

	private void relay(Socket client) {
		try (Socket c = client; Socket server = new Socket(InetAddress.getLoopbackAddress(), backend)) {
			InputStream in = c.getInputStream();
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			int b;
			while ((b = in.read()) != -1) {
				head.write(b);
				byte[] h = head.toByteArray();
				int n = h.length;
				if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
					break;
				}
				if (n > 65536) {
					return;
				}
			}
			String[] lines = head.toString(StandardCharsets.ISO_8859_1).split("\r\n");
			if (lines.length == 0 || lines[0].isEmpty()) {
				return;
			}
			String[] requestLine = lines[0].split(" ");
			if (requestLine.length == 3) {
				requestLine[1] = requestLine[1].replaceFirst("^/{2,}", "/");
			}
			StringBuilder out = new StringBuilder(String.join(" ", requestLine)).append("\r\n");
			for (int i = 1; i < lines.length; i++) {
				if (!lines[i].toLowerCase().startsWith("connection:")) {
					out.append(lines[i]).append("\r\n");
				}
			}
			out.append("Connection: close\r\n\r\n");
			OutputStream toServer = server.getOutputStream();
			toServer.write(out.toString().getBytes(StandardCharsets.ISO_8859_1));
			toServer.flush();
			Thread upload = new Thread(() -> copy(in, toServer));
			upload.setDaemon(true);
			upload.start();
			copy(server.getInputStream(), c.getOutputStream());
		} catch (IOException e) {
			// the client went away
		}
	}

	private static void copy(InputStream in, OutputStream out) {
		byte[] buffer = new byte[16384];
		try {
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				out.flush();
			}
		} catch (IOException e) {
			// one side closed
		}
	}
}
