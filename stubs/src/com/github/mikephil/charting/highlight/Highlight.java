// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry reachable here):
// a selected entry.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final int index;

    public Highlight(int index) {
        this.index = index;
    }
}
