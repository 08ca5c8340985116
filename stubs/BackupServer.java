/*
 * Stand-in for the backup server (not the real one, which can't be had here), written from the
 * app's two calls in BackupService: a POST to the base path stores the body of the multipart part
 * named "file" under a new code and answers that code as plain text; a GET of <base path><code>
 * answers the stored JSON, and an unknown code answers 404. Backups are kept in memory.
 *
 * Run on its own, on loopback only: java stubs/BackupServer.java PORT [BASE_PATH]
 * (BASE_PATH defaults to /upload/, the path of the app's BuildConfig.BACKUP_URL).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackupServer {
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    public static HttpServer start(int port, String basePath) throws IOException {
        Map<String, byte[]> backups = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(basePath, exchange -> {
            try (exchange) {
                String code = exchange.getRequestURI().getPath().substring(basePath.length());
                String method = exchange.getRequestMethod();
                if (method.equals("POST") && code.isEmpty()) {
                    byte[] file = filePart(exchange);
                    if (file == null) {
                        send(exchange, 400, "text/plain", "no part named file".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    String newCode;
                    do {
                        newCode = UUID.randomUUID().toString().substring(0, 8);
                    } while (backups.putIfAbsent(newCode, file) != null);
                    send(exchange, 200, "text/plain; charset=utf-8", newCode.getBytes(StandardCharsets.UTF_8));
                } else if (method.equals("GET") && backups.containsKey(code)) {
                    send(exchange, 200, "application/json; charset=utf-8", backups.get(code));
                } else {
                    send(exchange, 404, "text/plain", "no such backup".getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
        return server;
    }

    /** The body of the multipart/form-data part named "file", or null. */
    private static byte[] filePart(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher m = BOUNDARY.matcher(type == null ? "" : type);
        if (!m.find()) return null;
        // ISO-8859-1 maps each byte to one char, so the part's bytes come back unchanged.
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(m.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).matches("(?is).*content-disposition:[^\r\n]*name=\"file\".*")) continue;
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        String basePath = args.length > 1 ? args[1] : "/upload/";
        start(port, basePath);
        System.out.println("Backup server stand-in on http://127.0.0.1:" + port + basePath);
    }
}
