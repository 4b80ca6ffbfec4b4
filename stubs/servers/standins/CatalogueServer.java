// Stand-in for the package catalogue server (the provider's server, which can't be had here):
// filters stubs/data/packages.json on 127.0.0.1. GET /?province=P&package=T gives the packages of
// province P whose flag T is set; GET /?isSlider=true gives those flagged for the slider.
package standins;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public class CatalogueServer implements AutoCloseable {
    private final JsonArray packages;
    private final HttpServer server;

    public CatalogueServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            packages = new Gson().fromJson(reader, JsonArray.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandIns.parameters(exchange.getRequestURI().getRawQuery());
        JsonArray answer = new JsonArray();
        for (JsonElement element : packages) {
            JsonObject item = element.getAsJsonObject();
            boolean slider = "true".equals(query.get("isSlider")) && flag(item, "isSlider");
            boolean listed = query.containsKey("province") && item.get("province").getAsString().equals(query.get("province"))
                    && flag(item, query.getOrDefault("package", ""));
            if (slider || listed) answer.add(item);
        }
        StandIns.reply(exchange, 200, "application/json", answer.toString());
    }

    private static boolean flag(JsonObject item, String name) {
        return item.has(name) && item.get(name).getAsBoolean();
    }
}
