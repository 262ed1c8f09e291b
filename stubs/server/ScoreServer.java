// Stand-in for the online score server (SubmitScore.asp, ShowScore.asp), not the real one:
// it keeps the scores it is sent in memory and listens on 127.0.0.1 only.
// Start: java stubs/server/ScoreServer.java [port]   (8080 when none is given)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

	// game -> its scores as {name, score}
	static final Map<String, List<String[]>> scores = new HashMap<>();

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.createContext("/wapsite/SubmitScore.asp", ScoreServer::submit);
		s.createContext("/wapsite/ShowScore.asp", ScoreServer::show);
		s.start();
		System.out.println("score server on http://127.0.0.1:" + port);
	}

	static void submit(HttpExchange x) throws java.io.IOException {
		Map<String, String> q = query(x);
		// a score that is no number is refused here, so that it cannot break the ranking later
		Integer.parseInt(q.get("score"));
		synchronized (scores) {
			scores.computeIfAbsent(q.get("game"), k -> new ArrayList<>()).add(new String[]{q.get("name"), q.get("score")});
		}
		answer(x, "OK");
	}

	// the best `top` scores of the game, highest first, as name~~score~~name~~score
	static void show(HttpExchange x) throws java.io.IOException {
		Map<String, String> q = query(x);
		List<String[]> l;
		synchronized (scores) {
			l = new ArrayList<>(scores.getOrDefault(q.get("game"), new ArrayList<>()));
		}
		l.sort((a, b) -> Integer.parseInt(b[1]) - Integer.parseInt(a[1]));
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < l.size() && i < Integer.parseInt(q.get("top")); i++)
			sb.append(i > 0 ? "~~" : "").append(l.get(i)[0]).append("~~").append(l.get(i)[1]);
		answer(x, sb.toString());
	}

	static Map<String, String> query(HttpExchange x) throws java.io.IOException {
		Map<String, String> q = new HashMap<>();
		String raw = x.getRequestURI().getRawQuery();
		for (String p : (raw == null ? "" : raw).split("&")) {
			int i = p.indexOf('=');
			if (i > 0) q.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
		}
		return q;
	}

	static void answer(HttpExchange x, String body) throws java.io.IOException {
		byte[] b = body.getBytes("UTF-8");
		x.getResponseHeaders().set("Content-Type", "text/plain");
		x.sendResponseHeaders(200, b.length);
		try (OutputStream o = x.getResponseBody()) {
			o.write(b);
		}
	}
}
