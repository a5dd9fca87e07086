// Stand-in for the app's API server, which can't be had here: a loopback HTTP server (JDK
// com.sun.net.httpserver, Gson) for the four paths the app posts to. Its answers, in the app's
// HttpResult shape (code, message, data), come from the request and api-data.json (channel, latest
// version, read at each request); it also serves the APK file that the data file names.
// Run: java apiserver.ApiServer <port> <data file>
package apiserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    private final File dataFile;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> bindings = new HashMap<>(); // WeChat openId -> uid
    private HttpServer server;

    public ApiServer(File dataFile) {
        this.dataFile = dataFile;
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange ex) throws IOException {
        // A path joined to the base URL with a second slash counts as the same path.
        String path = "/" + ex.getRequestURI().toString().replaceAll("^/+|\\?.*$", "");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(ex.getRequestMethod() + " " + path + " " + body);
        try {
            JsonObject data = JsonParser.parseString(Files.readString(dataFile.toPath())).getAsJsonObject();
            JsonObject latest = data.getAsJsonObject("latest");
            String apkFile = latest.get("apkFile").getAsString();
            if (path.equals("/" + apkFile)) {
                send(ex, 200, Files.readAllBytes(new File(dataFile.getAbsoluteFile().getParentFile(), apkFile).toPath()));
                return;
            }
            JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            JsonObject phead = request.has("phead") ? request.getAsJsonObject("phead") : new JsonObject();
            JsonObject out = new JsonObject();
            String refusal = null;
            switch (path) {
                case "/callshow-account/api/user/setDeviceInfo":
                    String channel = text(data, "channel");
                    out.addProperty("originalChannel", channel.isEmpty() ? text(phead, "channel") : channel);
                    break;
                case "/callshow-account/api/sys/app/update":
                    boolean update = phead.get("cversion").getAsInt() < latest.get("versionCode").getAsInt();
                    out.addProperty("updateFlag", update);
                    if (update) {
                        JsonObject config = new JsonObject();
                        config.addProperty("downUrl", baseUrl() + apkFile);
                        config.addProperty("versionName", text(latest, "versionName"));
                        config.addProperty("size", text(latest, "size"));
                        config.addProperty("forceUpdate", latest.get("forceUpdate").getAsBoolean());
                        out.add("config", config);
                    }
                    break;
                case "/fast-account/api/cashOut/bindWeChat":
                    String openId = text(request, "openId"), uid = text(request, "uid");
                    if (openId.isEmpty()) {
                        refusal = "openId is empty";
                    } else if (!bindings.getOrDefault(openId, uid).equals(uid)) {
                        refusal = "this WeChat account is bound to another user";
                    } else {
                        bindings.put(openId, uid);
                    }
                    break;
                case "/callshow-account/api/user/openScreenECPM":
                    out.addProperty("ecpm", request.get("ecpm").getAsInt());
                    break;
                default:
                    send(ex, 404, ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
            }
            JsonObject result = new JsonObject();
            result.addProperty("code", refusal == null ? 0 : 1);
            result.addProperty("message", refusal == null ? "success" : refusal);
            result.add("data", out);
            send(ex, 200, result.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 400, ("bad request: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(new File(args[1]));
        server.start(Integer.parseInt(args[0]));
        System.out.println("API server stand-in at " + server.baseUrl());
    }
}
