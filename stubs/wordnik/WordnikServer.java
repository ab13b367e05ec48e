// Stand-in for the Wordnik REST API, which can't be reached from here. It serves GET
// /word.json/{word}/definitions from definitions.txt beside it (word|part of speech|text a line) as
// Wordnik's JSON list; unknown words get 404. Run from the project folder: java stubs/wordnik/WordnikServer.java PORT
package wordnik;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

public class WordnikServer {
    public static HttpServer start(int port) throws IOException {
        Map<String, StringBuilder> definitions = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/wordnik/definitions.txt"))) {
            String[] fields = line.split("\\|", 3);
            StringBuilder json = definitions.computeIfAbsent(fields[0], word -> new StringBuilder());
            // Entries hold only word, part of speech and text, while real Wordnik definitions add
            // fields such as sourceDictionary.
            json.append(json.length() == 0 ? "" : ",").append("{\"word\":\"").append(fields[0])
                    .append("\",\"partOfSpeech\":\"").append(escape(fields[1])).append("\",\"text\":\"").append(escape(fields[2])).append("\"}");
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/word.json/", exchange -> {
            // The query is never read, so no api_key is checked and limit is ignored.
            String[] path = exchange.getRequestURI().getPath().split("/");
            StringBuilder found = path.length == 4 && path[3].equals("definitions") ? definitions.get(path[2]) : null;
            byte[] body = (found == null ? "{\"statusCode\":404,\"message\":\"Not found\"}" : "[" + found + "]").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(found == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("Wordnik stand-in on http://127.0.0.1:" + args[0] + "/");
    }
}
