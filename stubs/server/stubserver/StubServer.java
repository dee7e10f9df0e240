/*
 * Stand-in for the servers that the app's hosts name and that can't be had: the ad server
 * (HttpConstants.GET_ADVERS and the ad images) and the update server that PgyUpdateManager asks.
 * start() sets the JVM's proxy settings to it, so the app's HTTP arrives here with the absolute URL.
 * Answers come from the data files in stubs/data: advers/<bus_id>.json, ads/<image> and
 * update/<appKey>.json.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
	private static final File DATA = new File(System.getProperty("stubs.data", "stubs/data"));
	private static final byte[] NO_ADVERS = "{\"status\":\"0\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
	private static HttpServer server;

	/** Starts the server on a free loopback port, once, and points the JVM's HTTP proxy at it. */
	public static synchronized int start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/Api/Adv/getAdv", exchange -> {
				File advers = file("advers", query(exchange).get("bus_id") + ".json");
				send(exchange, 200, advers.isFile() ? Files.readAllBytes(advers.toPath()) : NO_ADVERS);
			});
			server.createContext("/ads/", exchange -> sendFile(exchange,
					file("ads", exchange.getRequestURI().getPath().substring("/ads/".length()))));
			server.createContext("/apiv1/app/latest", exchange -> sendFile(exchange,
					file("update", query(exchange).get("appKey") + ".json")));
			server.start();
			System.setProperty("http.proxyHost", server.getAddress().getHostString());
			System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		}
		return server.getAddress().getPort();
	}

	private static File file(String folder, String name) {
		return new File(new File(DATA, folder), new File(name).getName());
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> params = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] parts = pair.split("=", 2);
			params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
					parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
		}
		return params;
	}

	private static void sendFile(HttpExchange exchange, File file) throws IOException {
		if (file.isFile()) {
			send(exchange, 200, Files.readAllBytes(file.toPath()));
		} else {
			send(exchange, 404, new byte[0]);
		}
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
