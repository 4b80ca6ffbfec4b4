// Starts the stand-ins in stubs/ (router, account server, package catalogue) from their data files
// and points the app's address settings at them, for the tests and the start command.
package standins;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StandIns implements AutoCloseable {
    public static final Path DATA = Paths.get("stubs/data");
    public final RouterStandIn router;
    public final AccountServer account;
    public final CatalogueServer catalogue;

    public StandIns() throws IOException {
        router = new RouterStandIn(DATA.resolve("router.json"));
        account = new AccountServer(DATA.resolve("account.json"));
        catalogue = new CatalogueServer(DATA.resolve("packages.json"));
        System.setProperty("farsroute.host", "127.0.0.1");
        System.setProperty("farsroute.accountUrl", account.url());
        System.setProperty("farsroute.catalogueUrl", catalogue.url());
    }

    @Override
    public void close() throws IOException {
        router.close();
        account.close();
        catalogue.close();
    }

    static Map<String, String> parameters(String encoded) {
        Map<String, String> parameters = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return parameters;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            parameters.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return parameters;
    }

    static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
