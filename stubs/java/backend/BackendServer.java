// Replacement for the app's web services, which can't be had here: a small HTTP server on 127.0.0.1
// that answers every path the app calls, from the made-up sample records in stubs/backend/data.json.
// The app reaches it through the system property "backend" (see AppController); tests and the start
// command call start(). A path's last segment names the endpoint. An endpoint with a handler does the
// work in code (sign-up, writes, ...); any other answers its record from data.json, keeping only the
// list items whose fields equal the request's fields of the same name, and status 404 when none is left.
// Paths /img/, /audio/ and /video/ serve a placeholder picture, a short silent sound and its bytes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BackendServer {

    /** Answers one endpoint: the request's fields in, the JSON reply out. */
    public interface Handler {
        JsonObject handle(Map<String, String> params, BackendServer server);
    }

    static final Map<String, Handler> HANDLERS = new HashMap<>();

    static {
        Accounts.register(HANDLERS);
        // Pager handlers:
        PagerHandlers.register(HANDLERS);

        // Forum handlers:
        ForumHandlers.register(HANDLERS);

        // Dashboards handlers:
        Notifications.register(HANDLERS);
    }

    private static BackendServer running;

    public JsonObject data;
    public final String base;

    private BackendServer(JsonObject data, String base) {
        this.data = data;
        this.base = base;
    }

    /**
     * Starts the server once per process, points the app at it and returns its base URL. Each call
     * loads the sample records afresh, so what earlier writes stored is gone.
     */
    public static synchronized String start() throws IOException {
        String file = System.getProperty("backend.data", "stubs/backend/data.json");
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        if (running != null) {
            synchronized (running) {
                running.data = data;
            }
        } else {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            final BackendServer server = new BackendServer(data, "http://127.0.0.1:" + http.getAddress().getPort());
            http.createContext("/", exchange -> server.serve(exchange));
            http.setExecutor(Executors.newFixedThreadPool(4));
            http.start();
            running = server;
        }
        System.setProperty("backend", running.base);
        return running.base;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", picture(name));
                return;
            }
            if (path.startsWith("/audio/") || path.startsWith("/video/")) {
                send(exchange, 200, path.startsWith("/audio/") ? "audio/wav" : "video/mp4", silence());
                return;
            }
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            params.putAll(form(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            JsonObject reply;
            if (HANDLERS.containsKey(name)) {
                synchronized (this) {
                    reply = HANDLERS.get(name).handle(params, this);
                }
            } else if (data.has(name)) {
                reply = list(name, params);
            } else {
                reply = status("404", "Unknown endpoint " + name);
            }
            send(exchange, 200, "application/json; charset=UTF-8", reply.toString().replace("{base}", base).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The endpoint's record, its list cut down to the items that match the request's fields. */
    public JsonObject list(String name, Map<String, String> params) {
        JsonObject reply = data.getAsJsonObject(name).deepCopy();
        for (String key : new String[]{"data", "results", "result"}) {
            if (reply.has(key) && reply.get(key).isJsonArray()) {
                JsonArray kept = new JsonArray();
                for (JsonElement item : reply.getAsJsonArray(key)) {
                    if (matches(item.getAsJsonObject(), params)) {
                        kept.add(item);
                    }
                }
                if (kept.size() == 0) {
                    return status("404", "No data found");
                }
                reply.add(key, kept);
            }
        }
        return reply;
    }

    static boolean matches(JsonObject item, Map<String, String> params) {
        for (Map.Entry<String, String> p : params.entrySet()) {
            JsonElement value = item.get(p.getKey());
            if (value != null && value.isJsonPrimitive() && !value.getAsString().equals(p.getValue())) {
                return false;
            }
        }
        return true;
    }

    public static JsonObject status(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private static Map<String, String> form(String encoded) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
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

    /** A plain placeholder picture: a rounded shape in a colour taken from the file's name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        g.fillRoundRect(0, 0, 160, 120, 24, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** One second of silence as 8 kHz 8-bit mono WAV. */
    private static byte[] silence() {
        int samples = 8000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples, 4);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16, 4);
        writeInt(out, 1, 2);
        writeInt(out, 1, 2);
        writeInt(out, 8000, 4);
        writeInt(out, 8000, 4);
        writeInt(out, 1, 2);
        writeInt(out, 8, 2);
        writeAscii(out, "data");
        writeInt(out, samples, 4);
        for (int i = 0; i < samples; i++) {
            out.write(128);
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        out.write(s.getBytes(StandardCharsets.US_ASCII), 0, s.length());
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((value >> (8 * i)) & 0xff);
        }
    }

    /** The stored users (from data.json's "users", then sign-ups). */
    public JsonArray users() {
        return data.getAsJsonArray("users");
    }

    /** The user whose field equals the value, or null. */
    public JsonObject findUser(String field, String value) {
        for (Iterator<JsonElement> it = users().iterator(); it.hasNext(); ) {
            JsonObject user = it.next().getAsJsonObject();
            if (user.has(field) && user.get(field).getAsString().equalsIgnoreCase(String.valueOf(value))) {
                return user;
            }
        }
        return null;
    }
}
