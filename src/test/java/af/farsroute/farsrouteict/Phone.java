package af.farsroute.farsrouteict;

import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test support: the app's preferences as the splash screen leaves them, and waiting on the main looper. */
final class Phone {
    private Phone() {}

    static SharedPreferences preferences() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("FarsRouteICT", Context.MODE_PRIVATE);
        SplashScreenActivity.sharedPreferences = preferences;
        return preferences;
    }

    /** The state after a splash screen that found the router stand-in, logged in as the data file's user. */
    static SharedPreferences routerFound(boolean loggedIn) {
        SharedPreferences.Editor editor = preferences().edit().putString("routerIP", "127.0.0.1").putBoolean("isLoggedIn", loggedIn);
        if (loggedIn) editor.putString("username", "admin").putString("password", "admin1234");
        editor.commit();
        return preferences();
    }

    /** Runs the main looper, letting background threads work, until the condition holds. */
    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting: " + what);
    }

    static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
