// Stand-in for the customer's MikroTik router (a device that can't be had here): it speaks the
// RouterOS API on 127.0.0.1:8728, one thread per connection, logs in the users of its data file,
// keeps each menu path as an in-memory table (print, add, set, remove, move, make-static), and
// streams /tool/torch and /interface/monitor-traffic rows until /cancel or the connection closes.
package standins;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RouterStandIn implements AutoCloseable {
    public static final int PORT = 8728;

    private final Map<String, String> users;
    private final Map<String, List<Map<String, String>>> tables;
    private final Map<String, long[]> traffic;
    private final Random random = new Random();
    private final ServerSocket serverSocket;
    private int nextId = 100;

    public RouterStandIn(Path dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        Gson gson = new Gson();
        users = gson.fromJson(data.get("users"), new TypeToken<Map<String, String>>() {}.getType());
        tables = gson.fromJson(data.get("tables"), new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, String>>>>() {}.getType());
        traffic = gson.fromJson(data.get("traffic"), new TypeToken<Map<String, long[]>>() {}.getType());
        serverSocket = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::accept, "router-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** A copy of one menu's rows, e.g. table("/queue/simple"). */
    public synchronized List<Map<String, String>> table(String path) {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> row : tables.getOrDefault(path, new ArrayList<>())) copy.add(new LinkedHashMap<>(row));
        return copy;
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread session = new Thread(() -> serve(socket), "router-session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        Set<String> streams = ConcurrentHashMap.newKeySet();
        try (Socket s = socket; InputStream in = new DataInputStream(s.getInputStream()); OutputStream out = s.getOutputStream()) {
            boolean loggedIn = false;
            for (List<String> sentence = readSentence(in); sentence != null; sentence = readSentence(in)) {
                if (sentence.isEmpty()) continue;
                String command = sentence.get(0);
                Map<String, String> params = new LinkedHashMap<>();
                String tag = null;
                // Words starting with '?' or '.proplist=' are dropped here, so print answers with
                // every row and every property, unlike RouterOS, which filters rows by such
                // queries and properties by .proplist.
                for (String word : sentence.subList(1, sentence.size())) {
                    if (word.startsWith(".tag=")) tag = word.substring(5);
                    else if (word.startsWith("=")) {
                        int eq = word.indexOf('=', 1);
                        params.put(eq < 0 ? word.substring(1) : word.substring(1, eq), eq < 0 ? "" : word.substring(eq + 1));
                    }
                }
                if (command.equals("/login")) {
                    loggedIn = params.get("password") != null && params.get("password").equals(users.get(params.get("name")));
                    if (loggedIn) send(out, tag, "!done");
                    else trap(out, tag, "invalid user name or password (6)");
                } else if (!loggedIn) {
                    trap(out, tag, "not logged in");
                } else if (command.equals("/cancel")) {
                    // The cancelled stream here ends with a plain !done after its current sleep,
                    // whereas RouterOS answers the cancelled command with a !trap carrying the
                    // message interrupted before its !done.
                    streams.remove(params.get("tag"));
                    send(out, tag, "!done");
                } else if (command.equals("/tool/torch") || command.equals("/interface/monitor-traffic")) {
                    stream(out, tag, command, params, streams);
                } else {
                    execute(out, tag, command, params);
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            streams.clear();
        }
    }

    private synchronized void execute(OutputStream out, String tag, String command, Map<String, String> params) throws IOException {
        int slash = command.lastIndexOf('/');
        String path = command.substring(0, slash), verb = command.substring(slash + 1);
        // Any path gets an empty table, so printing a menu RouterOS lacks returns no rows here
        // instead of the trap RouterOS sends for an unknown command.
        List<Map<String, String>> rows = tables.computeIfAbsent(path, p -> new ArrayList<>());
        Map<String, String> row = find(rows, params.containsKey(".id") ? params.get(".id") : params.get("numbers"));
        switch (verb) {
            case "print":
                for (Map<String, String> r : rows) send(out, tag, "!re", r);
                send(out, tag, "!done");
                return;
            case "add":
                Map<String, String> added = new LinkedHashMap<>();
                added.put(".id", "*" + Integer.toHexString(nextId++).toUpperCase());
                if (path.equals("/queue/simple")) {
                    added.put("priority", "8/8");
                    added.put("max-limit", "0/0");
                }
                added.put("disabled", "false");
                putAll(path, added, params);
                rows.add(added);
                send(out, tag, "!done", Map.of("ret", added.get(".id")));
                return;
            default:
                break;
        }
        if (row == null) {
            trap(out, tag, "no such item");
            return;
        }
        switch (verb) {
            case "set":
                putAll(path, row, params);
                break;
            case "remove":
                rows.remove(row);
                break;
            case "move":
                rows.remove(row);
                // destination is read as a position in the list here, whereas RouterOS takes the
                // id of the item to move before.
                rows.add(Math.min(Integer.parseInt(params.getOrDefault("destination", "" + rows.size())), rows.size()), row);
                break;
            case "make-static":
                row.put("dynamic", "false");
                break;
            default:
                trap(out, tag, "no such command");
                return;
        }
        send(out, tag, "!done");
    }

    private static Map<String, String> find(List<Map<String, String>> rows, String id) {
        for (Map<String, String> row : rows) if (row.get(".id").equals(id)) return row;
        return null;
    }

    /** Stores values as RouterOS prints them: bits per second, a queue target with /32, a rule's single host without. */
    private static void putAll(String path, Map<String, String> row, Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            String key = param.getKey(), value = param.getValue();
            if (key.equals(".id") || key.equals("numbers")) continue;
            if (key.equals("max-limit")) {
                String[] parts = value.split("/");
                value = rate(parts[0]) + "/" + rate(parts.length > 1 ? parts[1] : parts[0]);
            } else if (key.equals("target") && !value.contains("/")) {
                value = value + "/32";
            } else if (path.startsWith("/ip/firewall") && value.endsWith("/32")) {
                value = value.substring(0, value.length() - 3);
            }
            row.put(key, value);
        }
    }

    static long rate(String text) {
        text = text.trim();
        char unit = Character.toUpperCase(text.charAt(text.length() - 1));
        long multiplier = unit == 'K' ? 1000 : unit == 'M' ? 1000_000 : unit == 'G' ? 1000_000_000 : 1;
        String number = multiplier == 1 ? text : text.substring(0, text.length() - 1);
        return Math.round(Double.parseDouble(number) * multiplier);
    }

    private void stream(OutputStream out, String tag, String command, Map<String, String> params, Set<String> streams) {
        streams.add(tag);
        Thread streamer = new Thread(() -> {
            try {
                do {
                    long totalTx = 0, totalRx = 0;
                    List<Map<String, String>> rows = new ArrayList<>();
                    for (Map.Entry<String, long[]> device : traffic.entrySet()) {
                        long tx = jitter(device.getValue()[0]), rx = jitter(device.getValue()[1]);
                        totalTx += tx;
                        totalRx += rx;
                        String source = params.getOrDefault("src-address", "0.0.0.0/0");
                        if (source.equals("0.0.0.0/0") || source.split("/")[0].equals(device.getKey())) {
                            rows.add(Map.of("src-address", device.getKey(), "tx", "" + tx, "rx", "" + rx));
                        }
                    }
                    if (command.equals("/interface/monitor-traffic")) {
                        rows.clear();
                        // monitor-traffic here reports the sum over all devices and only echoes
                        // back the interface name, while RouterOS reports the rate of the named
                        // interface.
                        String txBits = "" + totalTx * 8, rxBits = "" + totalRx * 8;
                        rows.add(Map.of("name", params.getOrDefault("interface", ""), "tx-bits-per-second", txBits,
                                "rx-bits-per-second", rxBits, "fp-tx-bits-per-second", txBits, "fp-rx-bits-per-second", rxBits));
                    }
                    for (Map<String, String> row : rows) send(out, tag, "!re", row);
                    if (params.containsKey("once")) break;
                    Thread.sleep(1000);
                } while (streams.contains(tag));
                send(out, tag, "!done");
            } catch (IOException | InterruptedException e) {
                streams.remove(tag);
            }
        }, "router-stream");
        streamer.setDaemon(true);
        streamer.start();
    }

    private long jitter(long value) {
        return value + (value == 0 ? 0 : random.nextInt((int) Math.max(1, value / 10)));
    }

    private static void trap(OutputStream out, String tag, String message) throws IOException {
        send(out, tag, "!trap", Map.of("message", message));
        send(out, tag, "!done");
    }

    private static void send(OutputStream out, String tag, String reply) throws IOException {
        send(out, tag, reply, Map.of());
    }

    private static void send(OutputStream out, String tag, String reply, Map<String, String> attributes) throws IOException {
        synchronized (out) {
            writeWord(out, reply);
            for (Map.Entry<String, String> attribute : attributes.entrySet()) writeWord(out, "=" + attribute.getKey() + "=" + attribute.getValue());
            if (tag != null) writeWord(out, ".tag=" + tag);
            out.write(0);
            out.flush();
        }
    }

    private static void writeWord(OutputStream out, String word) throws IOException {
        byte[] bytes = word.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        if (length < 0x80) {
            out.write(length);
        } else if (length < 0x4000) {
            out.write((length >> 8) | 0x80);
            out.write(length);
        } else if (length < 0x200000) {
            out.write((length >> 16) | 0xC0);
            out.write(length >> 8);
            out.write(length);
        } else {
            out.write(0xE0 | (length >> 24));
            out.write(length >> 16);
            out.write(length >> 8);
            out.write(length);
        }
        out.write(bytes);
    }

    private static List<String> readSentence(InputStream in) throws IOException {
        List<String> words = new ArrayList<>();
        while (true) {
            int first = in.read();
            if (first < 0) return null;
            int length;
            if ((first & 0x80) == 0) length = first;
            else if ((first & 0xC0) == 0x80) length = ((first & 0x3F) << 8) | in.read();
            else if ((first & 0xE0) == 0xC0) length = ((first & 0x1F) << 16) | (in.read() << 8) | in.read();
            else length = ((first & 0x0F) << 24) | (in.read() << 16) | (in.read() << 8) | in.read();
            if (length == 0) return words;
            byte[] bytes = in.readNBytes(length);
            if (bytes.length < length) return null;
            words.add(new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
