// Stand-in for the shop's web backend (the *.php URLs and pictures the app loads): a small server on this machine,
// JDK classes only, answering from veri.txt beside it. The tests start it; stubs/backend/hosts points the app's
// host names at it.
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ShopBackend {
	static final Path DIR = Paths.get("stubs/backend");
	static final Map<String, List<Map<String, String>>> tables = new HashMap<>();
	/** Every appointment randevu.php received, as the form fields sent. */
	public static final List<Map<String, String>> randevular = Collections.synchronizedList(new ArrayList<>());

	/** Reads the data and serves it on 127.0.0.1:port; once a run. */
	public static synchronized void start(int port) throws IOException {
		if (!tables.isEmpty()) {
			return;
		}
		List<String> fields = null;
		List<Map<String, String>> table = null;
		for (String line : Files.readAllLines(DIR.resolve("veri.txt"))) {
			if (line.startsWith("#") || line.isEmpty()) {
				continue;
			}
			if (line.startsWith("[")) {
				table = new ArrayList<>();
				tables.put(line.substring(1, line.length() - 1), table);
				fields = null;
			} else if (fields == null) {
				fields = List.of(line.split("\\|"));
			} else {
				String[] values = line.split("\\|");
				Map<String, String> row = new LinkedHashMap<>();
				for (int i = 0; i < fields.size(); i++) {
					row.put(fields.get(i), values[i]);
				}
				table.add(row);
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", ShopBackend::handle);
		server.start();
	}

	static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = params(exchange);
		String json = null;
		switch (path.substring(path.lastIndexOf('/') + 1)) {
		case "koleksiyonlar.php":
			json = "{\"koleksiyonlar\":" + array(rows("koleksiyonlar", null, null)) + "}";
			break;
		case "Gelinlikler.php":
			json = "{\"Gelinlikler\":" + array(rows("gelinlikler", "KolNo", params.get("KolNo"))) + "}";
			break;
		case "Gelinlik.php":
			json = one("urunbilgiler", rows("gelinlikler", "Gid", params.get("Gid")));
			break;
		case "magazalar.php":
			json = "{\"magazalar\":" + array(rows("magazalar", null, null)) + "}";
			break;
		case "magazadetay.php":
			json = one("magaza", rows("magazalar", "mid", params.get("mno")));
			break;
		case "randevu.php":
			randevular.add(params);
			json = "{\"success\":1}";
			break;
		}
		byte[] body;
		try {
			body = json != null ? json.getBytes(StandardCharsets.UTF_8)
					: Files.readAllBytes(DIR.resolve("resim").resolve(Paths.get(path).getFileName().toString()));
		} catch (NoSuchFileException e) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", json != null ? "application/json; charset=utf-8" : "image/png");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The query string's and, for a POST, the form body's fields. */
	static Map<String, String> params(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> params = new LinkedHashMap<>();
		for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	/** The table's rows, or those whose field equals value where a field is given. */
	static List<Map<String, String>> rows(String table, String field, String value) {
		return tables.get(table).stream().filter(row -> field == null || row.get(field).equals(value))
				.collect(Collectors.toList());
	}

	static String one(String key, List<Map<String, String>> rows) {
		return rows.isEmpty() ? "{\"success\":0}" : "{\"" + key + "\":" + object(rows.get(0)) + "}";
	}

	static String array(List<Map<String, String>> rows) {
		return rows.stream().map(ShopBackend::object).collect(Collectors.joining(",", "[", "]"));
	}

	static String object(Map<String, String> row) {
		return row.entrySet().stream().map(e -> quote(e.getKey()) + ":" + quote(e.getValue()))
				.collect(Collectors.joining(",", "{", "}"));
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
