// Stand-in for the app's servers: the hfBeam-tims-api that com.hf.retrofitlib calls, the tims-api
// behind HA_Config.GetUrl and the file server (ViewUpFile/), which can't be had. A small working
// server on this machine that computes each answer from an in-memory store and the request.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves on 127.0.0.1. Each route is keyed by its full path, the context included (like
 * /hfBeam-tims-api/commonApi/bannerList), so that the same API path under two contexts can answer
 * differently; GET and POST reach the same route. Files are served under any context's
 * ViewUpFile/. Route classes (HomeRoutes, …) add their paths in {@link #start}.
 */
public class StandInServer {

    public static final String HF = "/hfBeam-tims-api/";
    public static final String TIMS = "/tims-api/";

    /** One path: its answer, as JSON, from the store and the request. */
    public interface Route {
        JsonElement answer(Request request);
    }

    /** Web pages under a path prefix: the HTML of the page that the request asks for, or null for none. */
    public interface Page {
        String html(Request request);
    }

    /** An answer other than 200, such as the OAuth errors. */
    public static class Failure extends RuntimeException {
        final int status;
        final JsonElement body;

        public Failure(int status, JsonElement body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    private StandInServer(int port) throws IOException {
        store = Store.seeded();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        route(HF + "commonApi/upload", this::upload);
    }

    /** Starts the server on that port of 127.0.0.1 (0: any free port). */
    public static StandInServer start(int port) {
        try {
            StandInServer server = new StandInServer(port);
            HomeRoutes.addTo(server);
            ShopsRoutes.addTo(server);
            SceneryRoutes.addTo(server);
            MyRoutes.addTo(server);
            OrderRoutes.addTo(server);
            SettingsRoutes.addTo(server);
            PostsRoutes.addTo(server);
            PageRoutes.addTo(server);
            AMapRoutes.addTo(server);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8880);
        System.out.println("stand-in server on http://127.0.0.1:" + server.getPort());
    }

    public Store store() {
        return store;
    }

    /** Adds or replaces the route of that full path. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Serves the web pages under this path prefix (like /app-api/h5/) as HTML. */
    public void pages(String prefix, Page page) {
        pages.put(prefix, page);
    }

    /** {ret: 0, msg, data}: the envelope of most answers. */
    public static JsonObject ok(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", 0);
        answer.addProperty("msg", "操作成功");
        answer.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return answer;
    }

    /** {ret: 1, msg}: a request the store can't satisfy. */
    public static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", 1);
        answer.addProperty("msg", msg);
        return answer;
    }

    /**
     * Copies of the records of the page that the request asks for: the page from 1 (pageNum, page
     * or currPage; 1 when none is sent) of pageSize, pagesize or rows records (10 when none).
     */
    public static JsonArray page(List<JsonObject> records, Request request) {
        int size = Math.max(1, request.intParam(10, "pageSize", "pagesize", "rows"));
        int from = (Math.max(1, request.intParam(1, "pageNum", "page", "currPage")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < records.size() && i < from + size; i++) {
            page.add(records.get(i).deepCopy());
        }
        return page;
    }

    /** A sorted copy of the list, by a numeric field (a missing one counts as 0). */
    public static List<JsonObject> sorted(List<JsonObject> records, final String field, final boolean descending) {
        List<JsonObject> sorted = new ArrayList<>(records);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int order = Double.compare(number(a, field), number(b, field));
                return descending ? -order : order;
            }
        });
        return sorted;
    }

    public static double number(JsonObject record, String field) {
        try {
            return record.get(field).getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The records whose fields equal those of the named parameters that the request sends. */
    public static List<JsonObject> matching(List<JsonObject> records, Request request, String... fields) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records) {
            boolean match = true;
            for (String field : fields) {
                String wanted = request.param(field);
                if (!wanted.isEmpty() && !(record.has(field) && record.get(field).getAsString().equals(wanted))) {
                    match = false;
                }
            }
            if (match) {
                found.add(record);
            }
        }
        return found;
    }

    /** The URL of a stored file, under the context of the request. */
    public static String fileUrl(Request request, String name) {
        return request.base + request.path.substring(0, request.path.indexOf('/', 1) + 1) + "ViewUpFile/" + name;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            int files = request.path.indexOf("/ViewUpFile/");
            if (files >= 0) {
                serveFile(exchange, request.path.substring(files + "/ViewUpFile/".length()));
                return;
            }
            for (Map.Entry<String, Page> pages : this.pages.entrySet()) {
                if (request.path.startsWith(pages.getKey())) {
                    String html;
                    synchronized (store) {
                        html = pages.getValue().html(request);
                    }
                    send(exchange, html == null ? 404 : 200, "text/html",
                            (html == null ? "<html><body>no page</body></html>" : html).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            Route route = routes.get(request.path);
            if (route == null) {
                System.err.println("stand-in server: no route for " + request.method + " " + request.path);
                send(exchange, 404, "application/json", json(fail("no route: " + request.path)));
                return;
            }
            JsonElement answer;
            synchronized (store) {
                answer = route.answer(request);
            }
            send(exchange, 200, "application/json", json(answer));
        } catch (Failure failure) {
            send(exchange, failure.status, "application/json", json(failure.body));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", json(fail(String.valueOf(e))));
        } finally {
            exchange.close();
        }
    }

    // A missing "m", "s" or "n" + name (the sizes the app asks for) is served as name itself.
    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = store.file(name);
            if (bytes == null && name.matches("[msn].+")) {
                bytes = store.file(name.substring(1));
            }
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain", "no file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".gif") ? "image/gif" : "application/octet-stream";
        send(exchange, 200, type, bytes);
    }

    // Each file part is stored under a new name: {data: [{filename, filePath, url}]}, no ret.
    private JsonElement upload(Request request) {
        JsonArray data = new JsonArray();
        for (Request.Upload upload : request.uploads) {
            String name = store.saveFile(upload.filename, upload.bytes);
            JsonObject file = new JsonObject();
            file.addProperty("filename", upload.filename);
            file.addProperty("filePath", name);
            file.addProperty("url", fileUrl(request, name));
            data.add(file);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static byte[] json(JsonElement element) {
        return GSON.toJson(element).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + (type.startsWith("application/json") || type.equals("text/html") ? ";charset=UTF-8" : ""));
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
