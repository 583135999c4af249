package com.solrozo.stub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/** The stand-in backend: one per JVM on 127.0.0.1, a free port; sets the system property "api.server" to its url. */
public final class StubServer {
	private static StubServer instance;
	public final Store store = new Store();
	private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
	private final HttpServer http;

	public static synchronized StubServer start() {
		if (instance == null) {
			try {
				instance = new StubServer();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		System.setProperty("api.server", instance.url());
		return instance;
	}

	private StubServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		}));
		StartEndpoints.register(this);
		OrderEndpoints.register(this);
		OrdersEndpoints.register(this);
		ScenicEndpoints.register(this);
		PersonEndpoints.register(this);
		ConsultEndpoints.register(this);
		http.start();
		System.out.println("[stub] server at " + url());
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	/** path as in ApiUrls without the host, e.g. "/mb/user/login". */
	public void route(String path, Endpoint e) {
		routes.put(path, e);
	}

	/** The last code "sent" to that phone. */
	public String smsCode(String phone) {
		return store.smsCodes.get(phone);
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		try {
			if (path.startsWith("/img/")) {
				send(ex, 200, "image/png", png(path));
				return;
			}
			Endpoint e = routes.get(path);
			if (e == null) {
				System.out.println("[stub] no route " + path);
				send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Req req = parse(ex, path);
			JSONObject header = new JSONObject().put("status", 0).put("code", 0);
			Object body;
			try {
				body = e.handle(req);
			} catch (Fail f) {
				header.put("status", 1).put("code", f.code);
				body = null;
			}
			JSONObject reply = new JSONObject().put("header", header).put("body", body == null ? JSONObject.NULL : absolute(body));
			send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(bytes);
		}
	}

	/** Seed image paths ("/img/x.png") become full URLs of this server (copies; the store keeps them relative). */
	private Object absolute(Object v) throws Exception {
		if (v instanceof JSONObject) {
			JSONObject o = (JSONObject) v, c = new JSONObject();
			for (Iterator<String> it = o.keys(); it.hasNext();) {
				String k = it.next();
				c.put(k, absolute(o.get(k)));
			}
			return c;
		}
		if (v instanceof JSONArray) {
			JSONArray a = (JSONArray) v, c = new JSONArray();
			for (int i = 0; i < a.length(); i++) c.put(absolute(a.get(i)));
			return c;
		}
		if (v instanceof String && ((String) v).startsWith("/img/")) return url() + v;
		return v;
	}

	/** A plain 64x64 PNG whose colour follows the name. */
	private static byte[] png(String path) throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = 0x4080c0 ^ (path.hashCode() & 0x3f3f3f);
		for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private Req parse(HttpExchange ex, String path) throws Exception {
		Map<String, String> fields = new LinkedHashMap<>();
		Map<String, byte[]> files = new LinkedHashMap<>();
		form(ex.getRequestURI().getRawQuery(), fields);
		byte[] body;
		try (InputStream in = ex.getRequestBody()) {
			body = in.readAllBytes();
		}
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
		JSONObject json = new JSONObject();
		String text = new String(body, StandardCharsets.UTF_8).trim();
		if (type.startsWith("multipart/")) {
			multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), fields, files);
		} else if (type.contains("x-www-form-urlencoded")) {
			form(text, fields);
		} else if (text.startsWith("{")) {
			json = new JSONObject(text);
		}
		System.out.println("[stub] " + path + " " + (json.length() > 0 ? json : fields + " files " + files.keySet()));
		return new Req(store, path, json, fields, files);
	}

	private static void form(String s, Map<String, String> fields) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) fields.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
	}

	/** Splits multipart/form-data into text fields and file parts (a part with a filename is a file). */
	private static void multipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
		String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
		String[] parts = all.split("--" + java.util.regex.Pattern.quote(boundary));
		for (String part : parts) {
			int sep = part.indexOf("\r\n\r\n");
			if (sep < 0) continue;
			String head = part.substring(0, sep);
			String data = part.substring(sep + 4);
			if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
			java.util.regex.Matcher name = java.util.regex.Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(head);
			if (!name.find()) continue;
			byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
			if (head.contains("filename=")) {
				String key = name.group(1);
				for (int n = 1; files.containsKey(key); n++) key = name.group(1) + n; // images, images1, images2...
				files.put(key, bytes);
			} else {
				fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}
}
