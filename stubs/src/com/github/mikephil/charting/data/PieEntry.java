// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry reachable here):
// one pie slice's value and label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(value);
        this.label = label;
    }
}
