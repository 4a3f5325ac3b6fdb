// Stand-in for the SDK's own server (sdk.service.example), for the tests and the start: HTTPS on
// 127.0.0.1:443 with the key the build makes (target/sdk.p12). /api/event.php logs each event's
// query fields; /getdata.html?act=currency answers the package's cash-out tiers from
// stubs/cashout.json.
package sdkserver;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SdkServer {
    private static final String TAG = "SdkServer";
    private static HttpsServer server;

    public static void start() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/sdk.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api/event.php", SdkServer::event);
        server.createContext("/getdata.html", SdkServer::getData);
        server.start();
    }

    public static void stop() {
        server.stop(0);
    }

    /** Has the path answer 200 with this body from now on, as a server's error page would. */
    public static void answer(String path, String body) {
        server.removeContext(path);
        server.createContext(path, exchange -> answer(exchange, 200, body));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> fields = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static void event(HttpExchange exchange) throws IOException {
        Log.i(TAG, "event " + query(exchange));
        answer(exchange, 200, "ok");
    }

    private static void getData(HttpExchange exchange) throws IOException {
        Map<String, String> fields = query(exchange);
        String text = new String(Files.readAllBytes(Paths.get("stubs/cashout.json")), StandardCharsets.UTF_8);
        JSONArray tiers = JSON.parseObject(text).getJSONArray(fields.get("package"));
        Log.i(TAG, "getdata " + fields);
        if (!"currency".equals(fields.get("act")) || tiers == null) {
            answer(exchange, 404, "unknown");
        } else {
            answer(exchange, 200, tiers.toJSONString());
        }
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
