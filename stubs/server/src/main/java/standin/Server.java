// Plain stand-in for the app's server (Conn.WEB_SERVICE): answers every path in conn/ from in-memory state seeded from seed.json.
// Start (after `mvn -f stubs/pom.xml install`): java -cp "stubs/server/target/classes:$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar" standin.Server 1027 stubs/server/seed.json
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;

public final class Server {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    private Server(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 1027;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json");
        Server s = start(port, seed);
        System.out.println("stand-in server on http://127.0.0.1:" + s.port() + "/");
    }

    public static Server start(int port, Path seed) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Server s = new Server(http, Store.load(seed));
        Routes.register(s.routes, s.store);
        Dangers.register(s.routes, s.store);
        http.createContext("/", s::serve);
        http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The server's state, for tests that set up rows the seed lacks. */
    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/") && !routes.containsKey(path)) {
                byte[] file = store.files.get(path.substring(6));
                if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, guessType(path), file);
                return;
            }
            Map<String, String> params = new HashMap<>();
            Map<String, List<Upload>> files = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) Multipart.parse(ct, body, params, files);
            else if (body.length > 0) parseQuery(new String(body, StandardCharsets.UTF_8), params);
            Map<String, Object> answer = new LinkedHashMap<>();
            Route route = routes.get(path);
            Map<String, Object> user = store.userOf(params.get("token"));
            try {
                if (route == null) throw new Refusal("404", "接口不存在");
                if (user == null && !path.equals("login")) throw new Refusal("401", "登录已过期，请重新登录");
                String base = "http://127.0.0.1:" + port() + "/";
                Object data;
                synchronized (store) {
                    data = route.handle(new Call(path, params, files, user, store, base));
                }
                answer.put("statusCode", "200");
                answer.put("message", "操作成功");
                answer.put("data", data);
            } catch (Refusal r) {
                answer.put("statusCode", r.code);
                answer.put("message", r.getMessage());
                answer.put("data", null);
            }
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    static String guessType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
