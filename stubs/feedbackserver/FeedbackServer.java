/*
 * Stand-in for the maker's feedback server, which can't be had here: a small working server on
 * 127.0.0.1 that takes the feedback screen's form (phone, os, version, feedback, UTF-8), appends
 * each feedback as a line to a file and answers with what it stored.
 *
 * Run: java -cp target/classes feedbackserver.FeedbackServer PORT [FILE]
 * The app reaches it through the proxy settings http.proxyHost=127.0.0.1, http.proxyPort=PORT.
 */
package feedbackserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FeedbackServer {

	public static final String PATH = "/mobile/android_babytools/fetalmoves/feedback.php";

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]),
				new File(args.length > 1 ? args[1] : "feedback.txt"));
		System.out.println("feedback server on 127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts the server; port 0 takes a free port. */
	public static HttpServer start(int port, final File store) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Map<String, String> form = new HashMap<String, String>();
			for (String pair : body.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2) {
					form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
							URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
				}
			}
			String feedback = form.getOrDefault("feedback", "");
			String line = form.get("phone") + "\t" + form.get("os") + "\t" + form.get("version") + "\t"
					+ feedback.replace('\n', ' ') + "\n";
			synchronized (FeedbackServer.class) {
				try (OutputStream out = new FileOutputStream(store, true)) {
					out.write(line.getBytes(StandardCharsets.UTF_8));
				}
			}
			byte[] answer = ("已收到您的反馈：" + feedback).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		return server;
	}
}
