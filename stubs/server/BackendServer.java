// Backend replacement (stands in for the app's PHP server, which cannot be had): a small working server
// on the JDK's own HTTP server. It answers the scripts of Utils/Jobsion.java under "/" + All_STHING,
// computes every reply from what it holds, and serves uploaded and seed files from the site root.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * new BackendServer("api/").start(0) listens on a free loopback port; url() is the site root that
 * the app's server setting (MyApplication.ALLSTHING) points at. Requests are served one at a time.
 */
public class BackendServer {

    /** One PHP script: reads the request, changes the tables, returns the {status, info, data} reply. */
    public interface Script {
        JSONObject run(Req req) throws Exception;
    }

    /** A page at the site root (such as a trip's share page): the groups of its pattern give the text. */
    public interface Page {
        String render(Matcher match);
    }

    /** Where seed.json and the seed files live (the project's stubs/server, or -Dbackend.dir). */
    public static final File HOME = new File(System.getProperty("backend.dir", "stubs/server"));

    public final Db db;
    private final String apiPath;
    private final Map<String, Script> scripts = new HashMap<>();
    private final Map<Pattern, Page> pages = new HashMap<>();
    private final File uploads;
    private HttpServer http;

    public BackendServer(String apiPath) throws IOException, JSONException {
        this.apiPath = "/" + apiPath;
        db = new Db(new JSONObject(new String(Files.readAllBytes(new File(HOME, "seed.json").toPath()),
                StandardCharsets.UTF_8)));
        uploads = Files.createTempDirectory("backend-files").toFile();
        AccountScripts.register(this);
        CalendarScripts.register(this);
        TripScripts.register(this);
        TeamScripts.register(this);
        BirthScripts.register(this);
        BookScripts.register(this);
        ShopScripts.register(this);
        MyShopScripts.register(this);
        MessageScripts.register(this);
    }

    public void on(String script, Script handler) {
        scripts.put(script, handler);
    }

    public void page(String regex, Page page) {
        pages.put(Pattern.compile(regex), page);
    }

    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newSingleThreadExecutor());
        http.createContext("/", this::serve);
        http.start();
        log("listening on " + url());
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** The site root, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public static JSONObject reply(int status, String info, Object data) {
        return Db.row("status", status, "info", info, "data", data == null ? "" : data);
    }

    public static JSONObject ok(String info, Object data) {
        return reply(1, info, data);
    }

    public static void log(String line) {
        System.out.println("[backend] " + line);
    }

    /** Keeps an uploaded file and returns its path from the site root ("uploads/7_TeamImg"). */
    public String saveUpload(byte[] data, String name) throws IOException {
        String file = db.nextId("uploads") + "_" + name.replaceAll("[^A-Za-z0-9._-]", "");
        Files.write(new File(uploads, file).toPath(), data);
        return "uploads/" + file;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        try {
            if (path.startsWith(apiPath)) {
                answerScript(exchange, path.substring(apiPath.length()));
            } else {
                answerFile(exchange, URLDecoder.decode(path.substring(1), "UTF-8"));
            }
        } catch (Exception e) {
            log("error in " + path + ": " + e);
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answerScript(HttpExchange exchange, String rawScript) throws Exception {
        // calendarShare.php&id=12: the app puts its parameters after "&" in the path itself
        String[] pieces = rawScript.split("&", 2);
        Req req = new Req(URLDecoder.decode(pieces[0], "UTF-8"), db);
        if (pieces.length > 1) {
            Forms.parseQuery(pieces[1], req.params);
        }
        if (exchange.getRequestURI().getRawQuery() != null) {
            Forms.parseQuery(exchange.getRequestURI().getRawQuery(), req.params);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Forms.parseMultipart(body, type, req);
        } else if (body.length > 0) {
            Forms.parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
        }
        Script script = scripts.get(req.script);
        if (script == null) {
            log("no script " + req.script);
            send(exchange, 404, "text/plain", ("no script " + req.script).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONObject answer;
        try {
            answer = script.run(req);
        } catch (Req.Refusal refusal) {
            answer = reply(refusal.status, refusal.getMessage(), "");
        }
        log(exchange.getRequestMethod() + " " + req.script + " " + req.params.keySet() + " -> " + answer.optInt("status"));
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void answerFile(HttpExchange exchange, String path) throws IOException {
        for (Map.Entry<Pattern, Page> page : pages.entrySet()) {
            Matcher match = page.getKey().matcher(path);
            if (match.matches()) {
                send(exchange, 200, "text/html; charset=utf-8", page.getValue().render(match).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        File file = path.startsWith("uploads/") ? new File(uploads, path.substring(8)) : new File(HOME, "files/" + path);
        if (path.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = path.endsWith(".html") ? "text/html; charset=utf-8"
                : path.endsWith(".png") ? "image/png" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
