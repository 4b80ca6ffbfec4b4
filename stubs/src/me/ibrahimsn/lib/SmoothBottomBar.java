// Stand-in for SmoothBottomBar (me.ibrahimsn.lib, not served by any registry reachable here):
// hands on to material's BottomNavigationView, which shows the app:menu items and reports taps.
package me.ibrahimsn.lib;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class SmoothBottomBar extends BottomNavigationView {
    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
