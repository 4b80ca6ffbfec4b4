// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry reachable here):
// stock colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
