/*
 * Stand-in for the SMAS backend and the speech server, which can't be had here. It listens on
 * 127.0.0.1, keeps its data in memory (seeded from stubs/server/data.json) and answers the
 * endpoints the app calls by computing from that data: a save changes what later reads return.
 * One handler class per backend module registers its routes (UserModule, SystemModule, ...).
 * Run alone: java standin.StandInServer [port]; the app is pointed at it through the system
 * properties smas.api.url, smas.speech.url, smas.favicon.url and smas.web.url (see pointApp).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** A route's work: returns the reply (a JsonElement, a byte[] or any object Gson writes). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final boolean open;
        final Handler handler;

        Route(String method, String template, boolean open, Handler handler) {
            this.method = method;
            this.open = open;
            this.handler = handler;
            this.names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template);
            StringBuffer re = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(re, "([^/]*)");
            }
            m.appendTail(re);
            this.pattern = Pattern.compile(re.toString());
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Data data;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    private StandInServer(int port) throws IOException {
        data = Data.load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        UserModule.register(this);
        SystemModule.register(this);
        MessageModule.register(this);
        AnnouncementModule.register(this);
        SpeechModule.register(this);
        EvaluationVnenModule.register(this);
        ConductModule.register(this);
        AttendanceModule.register(this);
        ClassStoryModule.register(this);
        Files.register(this);
        GoldChildrenTicketModule.register(this);
        DailyActivityModule.register(this);
        GrowEvaluationModule.register(this);
        PhysicalExaminationModule.register(this);
        TeachingScheduleModule.register(this);
        LeaveFormModule.register(this);
        CategoryModule.register(this);
        ReportModule.register(this);
        SchoolInformationModule.register(this);
        http.start();
    }

    /** Starts on the given port (0 picks a free one). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public String speechUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Points the app's API settings (read by ApiClient) at this server. */
    public StandInServer pointApp() {
        System.setProperty("smas.api.url", apiUrl());
        System.setProperty("smas.speech.url", speechUrl());
        System.setProperty("smas.favicon.url", speechUrl() + "favicons?domain=");
        System.setProperty("smas.web.url", speechUrl());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** A route under /api/ that needs the bearer token of a signed-in user. */
    public void get(String template, Handler h) {
        routes.add(new Route("GET", "/api/" + template, false, h));
    }

    public void post(String template, Handler h) {
        routes.add(new Route("POST", "/api/" + template, false, h));
    }

    /** A route that answers without a sign-in (sign-in itself, version check, password reset). */
    public void open(String method, String path, Handler h) {
        routes.add(new Route(method, path.startsWith("/") ? path : "/api/" + path, true, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getRawPath();
            Route route = null;
            Matcher m = null;
            for (Route r : routes) {
                m = r.pattern.matcher(path);
                if (r.method.equals(ex.getRequestMethod()) && m.matches()) {
                    route = r;
                    break;
                }
            }
            if (route == null) {
                status = 404;
                out = ("{\"success\":false,\"error_code\":\"NOT_FOUND\",\"error_message\":\"" + path + "\"}")
                        .getBytes(StandardCharsets.UTF_8);
            } else {
                Map<String, String> params = new LinkedHashMap<>();
                for (int i = 0; i < route.names.size(); i++) {
                    params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                }
                String query = ex.getRequestURI().getRawQuery();
                if (query != null) {
                    for (String kv : query.split("&")) {
                        String[] p = kv.split("=", 2);
                        params.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
                    }
                }
                byte[] raw = readAll(ex.getRequestBody());
                JsonObject body = new JsonObject();
                if (raw.length > 0) {
                    JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) body = e.getAsJsonObject();
                }
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
                JsonObject user = data.userByToken(token);
                if (!route.open && user == null) {
                    status = 401;
                    out = "{\"success\":false,\"error_code\":\"UNAUTHORIZED\",\"error_message\":\"Phiên đăng nhập đã hết hạn\"}"
                            .getBytes(StandardCharsets.UTF_8);
                } else {
                    Object reply;
                    synchronized (data) {
                        reply = route.handler.handle(new Call(data, params, body, user));
                    }
                    if (reply instanceof byte[]) {
                        out = (byte[]) reply;
                        // Pages (for link previews) go out as text/html, pictures as what they are.
                        String guessed = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(out));
                        type = guessed != null ? guessed : "application/octet-stream";
                    } else {
                        out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
                    }
                }
            }
        } catch (Exception e) {
            status = 500;
            out = GSON.toJson(Call.fail("SERVER_ERROR", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("SMAS stand-in: " + s.apiUrl() + "  speech: " + s.speechUrl());
        Thread.currentThread().join();
    }
}
