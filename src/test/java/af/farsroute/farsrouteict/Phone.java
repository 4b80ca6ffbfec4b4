package af.farsroute.farsrouteict;

import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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

    /** Collects what ends a background thread from now on; on a phone each of these ends the app. */
    static List<Throwable> watchCrashes() {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        return crashes;
    }

    /** Connections open to the router stand-in, which serves each on a thread of its own. */
    static int routerSessions() {
        int open = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) if (thread.getName().equals("router-session")) open++;
        return open;
    }

    /** Live threads running code of this class, e.g. MyForegroundService's polling loop. */
    static int threadsIn(Class<?> type) {
        int count = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(type.getName())) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }
}
