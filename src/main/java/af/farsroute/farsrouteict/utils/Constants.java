/*
 * Holds router connection settings and shared UI colours as static state that the router classes
 * read. The getters read saved values from the splash screen's SharedPreferences, which must
 * already be set. They fall back to built-in defaults and write the result into the public static
 * fields, so later reads of those fields reflect the last getter call. getInterfaceName depends on
 * getRouterIpAddress having run first.
 */
package af.farsroute.farsrouteict.utils;

import af.farsroute.farsrouteict.SplashScreenActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class Constants {
    public static final String MIKROTIK_INTERFACE_NAME = "local";
    public static final String MIKROTIK_ROUTER_IP_ADDRESS = "192.168.1.1";

    public static String BASE_IP = "192.168.10.50";
    public static String ROUTER_IP_ADDRESS = "10.10.10.1";
    public static final String INTERFACE_NAME = "ether1";
    public static String ROUTER_USERNAME = "APK";
    public static String ROUTER_PASSWORD = "APK";
    public static final String ROUTER_PORT = "8728";
    public static final String SHARED_PREFERENCES_NAME = "FarsRouteICT";

    // green, yellow, red, blue
    public static final int[] MATERIAL_COLORS = new int[]{
            rgb("#2ecc71")
            ,rgb("#f1c40f")
            ,rgb("#e74c3c")
            ,rgb("#3498db")
    };



    /**
     * The address to contact in place of the given one: the system property "farsroute.host" points
     * every router and provider address at one host (the tests and the start command use
     * 127.0.0.1); without it the given address is used.
     */
    public static String host(String address) {
        return System.getProperty("farsroute.host", address);
    }

    /**
     * This function gets the Router Ip address
     *
     * @return String
     */
    public static String getRouterIpAddress() {
        // A missing key yields the literal string "null", which is stored and returned as the
        // address; only the marker "NOT_FOUNDS" switches to MIKROTIK_ROUTER_IP_ADDRESS.
        String routerIpAddress = SplashScreenActivity.sharedPreferences.getString("routerIP", "null");
        if (routerIpAddress.equals("NOT_FOUNDS")) {
            ROUTER_IP_ADDRESS = MIKROTIK_ROUTER_IP_ADDRESS;
            // Callers get "ERROR" here, while ROUTER_IP_ADDRESS still holds a usable address.
            return "ERROR";
        } else {
            ROUTER_IP_ADDRESS = routerIpAddress;
        }
        return routerIpAddress;
    }

    public static void setUsernamePassword(Context context) {

        SharedPreferences sharedPreferences = SplashScreenActivity.sharedPreferences;

        String username = sharedPreferences.getString("username", "null");
        String password = sharedPreferences.getString("password", "null");

        // Both values must be stored; if either is missing, both fields reset to the defaults.
        // Unlike getRouterUsername and getRouterPassword, this keeps the stored values without a
        // prefix.
        if (username.equals("null") || password.equals("null")) {
            ROUTER_USERNAME = "APK";
            ROUTER_PASSWORD = "APK";
        } else {
            ROUTER_USERNAME = username;
            ROUTER_PASSWORD = password;
        }

    }


    // Parses "#RRGGBB"; any alpha component is ignored.
    public static int rgb(String hex) {
        // Parsing as a long accepts an eight-digit value, and the masks below keep only the low 24
        // bits. For "#2ecc71" this gives r=0x2e=46, g=0xcc=204, b=0x71=113.
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }

    public static String getRouterUsername() {
        String username = SplashScreenActivity.sharedPreferences.getString("username", "null");
        if (username.equals("null")) {
            ROUTER_USERNAME = "APK";

        } else {
            // The stored username gets a fixed prefix; a missing value falls back to the default,
            // which has no prefix.
            ROUTER_USERNAME = "USERNAME_PREFIX_PLACEHOLDER" + username;
        }
        return ROUTER_USERNAME;
    }

    public static String getRouterPassword() {
        String password = SplashScreenActivity.sharedPreferences.getString("password", "null");
        if (password.equals("null")) {
            ROUTER_PASSWORD = "APK";

        } else {
            ROUTER_PASSWORD = "PASSWORD_PREFIX_PLACEHOLDER" + password;
        }
        return ROUTER_PASSWORD;
    }

    public static String getBaseIp() {
        // A saved base IP replaces the field, and a missing one restores the built-in default.
        BASE_IP = SplashScreenActivity.sharedPreferences.getString("baseIP", "null");
        if (BASE_IP.equals("null")) {
            BASE_IP = "192.168.10.50";
        }
        return BASE_IP;
    }




    public static String getInterfaceName() {
        // Only the default router address maps to INTERFACE_NAME; any other value, including one
        // set by getRouterIpAddress, selects MIKROTIK_INTERFACE_NAME.
        if (ROUTER_IP_ADDRESS.equals("10.10.10.1")) {
            return INTERFACE_NAME;
        } else {
            return MIKROTIK_INTERFACE_NAME;
        }
    }


}
