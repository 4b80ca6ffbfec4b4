/*
 * Runs one RouterOS command on a background thread and leaves the result in the response field for
 * another thread to read.
 */
package af.farsroute.farsrouteict.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.SocketFactory;

import me.legrange.mikrotik.ApiConnection;
import me.legrange.mikrotik.MikrotikApiException;

public class MikrotikTest implements Runnable {

    public volatile List<Map<String, String>> response = new ArrayList<>();
    public String command = "";

    @Override
    public void run() {
        // run returns at once. response stays the empty list until the worker assigns the
        // command's result, and it keeps that empty list if login or execution fails.
        new Thread(() -> {
            try (ApiConnection con = ApiConnection.connect(
                        SocketFactory.getDefault(),
                        Constants.getRouterIpAddress(),
                        Integer.parseInt(Constants.ROUTER_PORT),
                        2000
                )) {
                // Reads the fields as they stand rather than through the prefixing getters, so it
                // uses whatever last set them.
                con.login(Constants.ROUTER_USERNAME, Constants.ROUTER_PASSWORD);
                response = con.execute(command);
            } catch (MikrotikApiException e) {
                e.printStackTrace();
            }
        }).start();
    }
}
