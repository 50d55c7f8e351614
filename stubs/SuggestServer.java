// Stand-in for the suggest service (suggestqueries.google.com/complete/search), which can't be
// reached here. Run as `java stubs/SuggestServer.java PORT PHRASES`; the programs reach it as their
// HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT). For q it answers
// ["q",[P1,P2,...],[],[]] with the lines of the PHRASES file (UTF-8) that start with q.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.StringJoiner;

public class SuggestServer {

    public static void main(String[] args) throws Exception {
        List<String> phrases = Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/complete/search", exchange -> answer(exchange, phrases));
        server.start();
        System.out.println("Suggest stand-in on port " + args[0]);
    }

    static void answer(HttpExchange exchange, List<String> phrases) throws java.io.IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        String q = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            // Only q is read. The real service also uses hl and gl to shape its suggestions; here
            // they are ignored.
            if (pair.startsWith("q=")) {
                q = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
            }
        }
        StringJoiner matches = new StringJoiner(",");
        for (String phrase : phrases) {
            // Every line of the phrases file that starts with q is returned, with no ranking and
            // no limit on the count.
            if (phrase.startsWith(q)) {
                matches.add(quote(phrase));
            }
        }
        byte[] body = ("[" + quote(q) + ",[" + matches + "],[],[]]").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
