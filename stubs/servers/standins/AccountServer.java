// Stand-in for the provider's account server (a billing service that can't be had here): serves
// stubs/data/account.json on 127.0.0.1. Auto-login names the user of the calling address, a token
// is given for an API user whose key is the SHA-512 hex of its secret, and the user, credit and
// payment lists answer only with that token.
package standins;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountServer implements AutoCloseable {
    public final JsonObject data;
    private final HttpServer server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    public AccountServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL that Client takes, e.g. http://127.0.0.1:PORT/api/. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandIns.parameters(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/users/commonpages/DSUserProcessLogin.php")) {
            Map<String, String> form = StandIns.parameters(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The caller's address names its user; -Dstandins.user=N gives this machine's address to user N.
            JsonElement caller = data.getAsJsonObject("callers").get(exchange.getRemoteAddress().getAddress().getHostAddress());
            String userId = System.getProperty("standins.user", caller == null ? null : caller.getAsString());
            if (!"AutoLogin".equals(form.get("act")) || userId == null) {
                StandIns.reply(exchange, 200, "text/html", "ERROR~~Not found");
            } else {
                StandIns.reply(exchange, 200, "text/html", "OK~" + userId + "~AutoLogin");
            }
            return;
        }
        if (path.equals("/api/auth/") && "gettoken".equals(query.get("Action"))) {
            JsonElement secret = data.getAsJsonObject("apiUsers").get(String.valueOf(query.get("Api_Username")));
            if (secret == null || !sha512(secret.getAsString()).equals(query.get("Api_Key"))) {
                StandIns.reply(exchange, 401, "application/json", "{\"Error\":\"Invalid Api_Username or Api_Key\"}");
            } else {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                StandIns.reply(exchange, 200, "application/json", "{\"Token\":\"" + token + "\"}");
            }
            return;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !tokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
            StandIns.reply(exchange, 401, "application/json", "{\"Error\":\"Invalid token\"}");
            return;
        }
        String filter = query.getOrDefault("Filter", "");
        JsonObject user = data.getAsJsonObject("users").getAsJsonObject(
                path.equals("/api/user.payment/") ? query.get("User_Id") : filter.replaceFirst("^User_Id=", ""));
        JsonArray answer = new JsonArray();
        if (user != null && path.equals("/api/user/") && "list".equals(query.get("Action"))) {
            answer.add(user.getAsJsonObject("info"));
        } else if (user != null && path.equals("/api/user/") && "creditinfo".equals(query.get("Action"))) {
            JsonObject credit = user.getAsJsonObject("credit").deepCopy();
            credit.addProperty("CurrentDT", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
            answer.add(credit);
        } else if (user != null && path.equals("/api/user.payment/")) {
            answer = user.getAsJsonArray("payments");
        } else if (user == null) {
            StandIns.reply(exchange, 404, "application/json", "{\"Error\":\"No such user\"}");
            return;
        }
        StandIns.reply(exchange, 200, "application/json", answer.toString());
    }

    static String sha512(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%0128x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
