/*
 * Opens RouterOS API connections to the router and runs commands on them. Each getRouterOSResponse
 * overload connects, logs in, runs one command and closes the connection. The overloads differ in
 * whether the address and credentials come from Constants or from the caller.
 */
package af.farsroute.farsrouteict.utils;

import java.util.List;
import java.util.Map;

import javax.net.SocketFactory;

import me.legrange.mikrotik.ApiConnection;
import me.legrange.mikrotik.MikrotikApiException;

public class RouterOSConnection {

    private static final String TAG = "RouterOSConnection";

    /**
     * Holds the last connection from getMikrotikConnection, which is left open, so the caller must
     * close it.
     */
    static ApiConnection con;

    public ApiConnection getMikrotikConnection() throws MikrotikApiException {
        con = ApiConnection.connect(SocketFactory.getDefault(), Constants.getRouterIpAddress(), Integer.parseInt(Constants.ROUTER_PORT), 2000);
        con.login(Constants.getRouterUsername(), Constants.getRouterPassword());
        return con;
    }

    public List<Map<String, String>> getRouterOSResponse(String command) throws MikrotikApiException {
        // Credentials come from the getters in Constants, which add their prefixes to the stored
        // values.
        try (ApiConnection con = ApiConnection.connect(SocketFactory.getDefault(), Constants.getRouterIpAddress(), Integer.parseInt(Constants.ROUTER_PORT), 2000)) {
            con.login(Constants.getRouterUsername(), Constants.getRouterPassword());
            return con.execute(command);
        }
    }

    public List<Map<String, String>> getRouterOSResponse(String command, String username, String password) throws MikrotikApiException {
        try (ApiConnection con = ApiConnection.connect(SocketFactory.getDefault(), Constants.getRouterIpAddress(), Integer.parseInt(Constants.ROUTER_PORT), 2000)) {
            con.login(username, password);
            return con.execute(command);
        }
    }

    /**
     * Catches every exception instead of throwing. The result is the command's list of maps, a
     * marker string when the login is rejected, or null on any other failure, so callers must
     * check its type.
     */
    public Object getRouterOSResponse(String command, String routerIpAddress, String username, String password) {
        try (ApiConnection con = ApiConnection.connect(SocketFactory.getDefault(), routerIpAddress, Integer.parseInt(Constants.ROUTER_PORT), 2000)) {
            con.login(username, password);
            return con.execute(command);
        } catch (Exception e) {
            if (e.getMessage() != null && e.getMessage().contains("invalid user name or password")) {
                return "data={name=";
            } else {
                return null;
            }
        }
    }

}
