// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry reachable here):
// formats a slice value as a percent.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

public class PercentFormatter {
    private final PieChart chart;

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }

    public String getFormattedValue(float value) {
        return String.format("%.1f %%", value);
    }
}
