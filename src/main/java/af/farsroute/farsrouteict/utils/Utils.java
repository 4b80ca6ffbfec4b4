package af.farsroute.farsrouteict.utils;

import android.graphics.drawable.ColorDrawable;

import java.util.Random;

public class Utils {
    private static final Random RANDOM = new Random();

    /**
     * A placeholder of one of Constants.MATERIAL_COLORS, picked at random, for images still loading
     * or that failed to load.
     */
    public static ColorDrawable getRandomDrawbleColor() {
        return new ColorDrawable(Constants.MATERIAL_COLORS[RANDOM.nextInt(Constants.MATERIAL_COLORS.length)]);
    }
}
