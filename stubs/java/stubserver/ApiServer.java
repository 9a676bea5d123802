// Stand-in for the app's remote server (api/queryConfigByKey, api/getPolicyInfo), answering from a
// JSON data file re-read per request; used by the tests and the README's start. Listens on 127.0.0.1.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    private final HttpServer server;
    private final File dataFile;

    private ApiServer(HttpServer server, File dataFile) {
        this.server = server;
        this.dataFile = dataFile;
    }

    /** Port 0 picks any free port. */
    public static ApiServer start(int port, File dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ApiServer api = new ApiServer(server, dataFile);
        server.createContext("/m/", api::handle);
        server.start();
        return api;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/m/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        readForm(ex.getRequestURI().getRawQuery(), p);
        readForm(readAll(ex.getRequestBody()), p);
        JsonObject data = JsonParser.parseString(
                new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        String path = ex.getRequestURI().getPath();
        JsonElement entry;
        String missing;
        if (path.equals("/m/api/queryConfigByKey")) {
            entry = find(data, "configs", p.get("key"));
            missing = "no config for key " + p.get("key");
        } else if (path.equals("/m/api/getPolicyInfo")) {
            entry = find(data, "policies", p.get("channelId"), p.get("type"));
            missing = "no policy for channel " + p.get("channelId") + " type " + p.get("type");
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        // Code 0 is AdConfigModel.ERRORCODE.
        JsonObject answer = new JsonObject();
        answer.addProperty("code", entry == null ? 0 : 200);
        answer.addProperty("msg", entry == null ? missing : "ok");
        if (entry != null && path.endsWith("queryConfigByKey")) {
            // AdConfigModel: the entry holds vacation, closeAd and obj.
            entry.getAsJsonObject().entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
        } else if (entry != null) {
            // PolicyInfoModel: the entry is obj.
            answer.add("obj", entry);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** The JSON object under the given names, or null. */
    private static JsonElement find(JsonObject data, String... names) {
        JsonElement at = data;
        for (String name : names) {
            if (name == null || !at.isJsonObject() || !at.getAsJsonObject().has(name)) {
                return null;
            }
            at = at.getAsJsonObject().get(name);
        }
        return at.isJsonObject() ? at : null;
    }

    private static void readForm(String form, Map<String, String> into) throws IOException {
        for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Args: port (default 0), data file (default stubs/server/api-data.json); runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/api-data.json");
        System.out.println("ApiServer at " + start(port, data).baseUrl());
    }
}
