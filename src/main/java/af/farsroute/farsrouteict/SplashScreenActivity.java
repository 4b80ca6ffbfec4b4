/*
 * Plays the splash animation and probes the local network in the meantime. It pings three
 * addresses, and any reachable one is saved as "baseIP" and copied into Constants.BASE_IP. While
 * the first-launch flag for IPs is unset, it also tries an identity query against candidate router
 * addresses on a background thread. It stores the first one that answers, or a not-found marker,
 * under "routerIP". When the Lottie animation ends it opens the intro on the very first launch and
 * MainActivity after that, then finishes. Nothing waits for the probes to complete.
 */
package af.farsroute.farsrouteict;

import af.farsroute.farsrouteict.utils.Constants;
import af.farsroute.farsrouteict.utils.RouterOSConnection;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import java.util.Locale;

public class SplashScreenActivity extends AppCompatActivity {

    LottieAnimationView lottieAnimationView;
    /**
     * Static so other classes can reach the preferences loaded here. It is assigned in onCreate.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * Tried one at a time in this order, and the loop stops at the first address whose identity
     * reply contains the name field.
     */
    String[] ipRange = {Constants.host("192.168.1.1"), Constants.host("10.10.10.1"),Constants.host("192.168.2.1")};
    /**
     * Pinged in parallel. Each reachable address overwrites the stored value, so the last to
     * finish wins.
     */
    String[] BASE_IPS = {Constants.host("192.168.10.50"),Constants.host("192.168.30.50"),Constants.host("192.168.50.50")};
    TextView txtFarsRouteICT;
    private static final String TAG = "SplashScreenActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        txtFarsRouteICT = findViewById(R.id.txtFarsRouteICT);
        txtFarsRouteICT.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));

        lottieAnimationView = findViewById(R.id.animation_view);
        // Java lowercases the language code, so "FA" gives the same locale as the "fa" the
        // fragments pass.
        setLocale(this, "FA");

        for (String ip : BASE_IPS) {
            Ping.onAddress(ip).setTimeOutMillis(1000).setTimes(5).doPing(new Ping.PingListener() {
                @Override
                public void onResult(PingResult pingResult) {
                    Log.d(TAG, "onResult: " + pingResult.toString());
                }

                @Override
                public void onFinished(PingStats pingStats) {
                    if (pingStats.isReachable()) {
                        //router found
                        SharedPreferences.Editor editor = getSharedPreferences(Constants.SHARED_PREFERENCES_NAME, MODE_PRIVATE).edit();
                        editor.putString("baseIP", ip);
                        editor.apply();
                        // Updates the in-memory copy too, so code running in this process sees the
                        // address without reading preferences again.
                        Constants.BASE_IP = ip;
                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }


        sharedPreferences = getSharedPreferences(Constants.SHARED_PREFERENCES_NAME, MODE_PRIVATE);
        // Defaults to true, so the router search runs on every launch until this flag has been
        // stored as false.
        if (sharedPreferences.getBoolean("isFirstTimeAppLaunchedToGetIPs", true)) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    String routerIp = "";
                    for (String ip : ipRange) {
                        try {
                            RouterOSConnection routerOSConnection = new RouterOSConnection();
                            // Uses fixed credentials here instead of the ones from Constants.
                            Object resp = routerOSConnection.getRouterOSResponse("/system/identity/print", ip, "test", "test");
                            // A null reply throws here, lands in the catch, and moves on to the
                            // next address.
                            String response = resp.toString();
                            if (response != null) {
                                if (response.contains("data={name=")) {
                                    routerIp = ip;
                                    break;
                                } else {
                                    continue;
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("ERROR: " + ip);
                        }
                    }

                    if (routerIp.isEmpty()) {
                        // A fixed marker string is stored when no candidate answered, so readers
                        // can tell "not found" apart from a missing key.
                        sharedPreferences.edit().putString("routerIP", "NOT_FOUNDS").apply();
                    } else {
                        sharedPreferences.edit().putString("routerIP", routerIp).apply();
                        Constants.getRouterIpAddress();
                    }

                    try {
                        RouterOSConnection routerOSConnection = new RouterOSConnection();
                        // Sends a single traffic-monitor query for the configured interface. The
                        // result is discarded, and any failure is only logged.
                        routerOSConnection.getRouterOSResponse("/interface/monitor-traffic interface=" + Constants.getInterfaceName() + " once");
                    } catch (Exception e) {
                        Log.d(TAG, "run: " + e.getMessage());
                    }
                }
            });

            thread.start();

        } else {
            Constants.getRouterIpAddress();
        }


        // Navigation is driven by the animation's end, not by the network probes, which may still
        // be running.
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                SharedPreferences sharedPreferences = getSharedPreferences(Constants.SHARED_PREFERENCES_NAME, MODE_PRIVATE);
                // Defaults to true, so a fresh install goes to the intro. The flag is cleared
                // right after, so later launches go to MainActivity.
                if (sharedPreferences.getBoolean("isFirstTimeAppLaunched", true)) {
                    Intent intent = new Intent(SplashScreenActivity.this, FarsAppIntro.class);
                    startActivity(intent);
                    finish();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("isFirstTimeAppLaunched", false);
                    editor.apply();
                } else {
                    Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }

    /**
     * Sets the JVM-wide default locale and updates the base context's resources, so strings loaded
     * after this call come from the chosen language. Views that are already inflated keep their
     * text.
     */
    public static void setLocale(Activity activity, String languageCode) {
        Locale locale = new Locale(languageCode);
        Resources resources = activity.getResources();
        // Works on a copy so the live configuration object is not changed in place before
        // updateConfiguration applies it.
        Configuration configuration = new Configuration(resources.getConfiguration());
        Locale.setDefault(locale);

        configuration.setLocale(locale);
        activity.getBaseContext().getResources().updateConfiguration(configuration,
                activity.getBaseContext().getResources().getDisplayMetrics());

    }
}
