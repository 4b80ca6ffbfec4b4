// Stand-in for Toasty (es.dmoral.toasty, not served by any registry reachable here): each call
// makes a plain Android toast with the message; the caller shows it.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    private Toasty() {}

    public static Toast success(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static class Config {
        private static final Config INSTANCE = new Config();
        boolean rtl;

        public static Config getInstance() {
            return INSTANCE;
        }

        public Config setRTL(boolean rtl) {
            this.rtl = rtl;
            return this;
        }

        public void apply() {
        }
    }
}
