package af.farsroute.farsrouteict.utils;

public class MikrotikConnection {

    public static final String TAG = "MikrotikConnection";

    private static MikrotikConnection instance;

    /**
     * Creating a Singleton instance of MikrotikConnection class
     * which will be the same across whole app life
     */
    public static MikrotikConnection getInstance() {
        if (instance == null) {
            instance = new MikrotikConnection();
        }
        return instance;
    }

}
