// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry reachable here):
// the chart's description label.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
