// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting, not served by any
// registry reachable here): draws its data set's slices as arcs in their colours, a hole in the
// hole colour, and the centre text; animateY grows the slices over the given time.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Unlike MPAndroidChart's PieChart, this stub handles no touches, so slices cannot be rotated or
 * tapped, and onDraw paints no legend, description, entry labels or value text.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final RectF oval = new RectF();
    private PieData data;
    private CharSequence centerText = "";
    /**
     * usePercentValues, drawEntryLabels, rotationEnabled, highlightPerTap, drawRoundedSlices and
     * the drag friction below are only stored, whereas the library's drawing and touch handling
     * use them.
     */
    private boolean usePercentValues, drawEntryLabels = true, drawHole = true, drawCenterText = true;
    private boolean rotationEnabled = true, highlightPerTap = true, drawRoundedSlices;
    private int holeColor = Color.WHITE, transparentCircleColor = Color.WHITE, transparentCircleAlpha = 100;
    private float holeRadius = 50f, transparentCircleRadius = 55f, dragDecelerationFrictionCoef = 0.9f;
    private float extraLeft, extraTop, extraRight, extraBottom, phaseY = 1f;
    private OnChartValueSelectedListener listener;
    private Highlight highlight;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText == null ? "" : centerText;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setDrawRoundedSlices(boolean enabled) {
        drawRoundedSlices = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void highlightValue(Highlight highlight) {
        this.highlight = highlight;
        // Here a null highlight calls onNothingSelected, while the library's one-argument
        // highlightValue calls no listener; a non-null highlight calls nothing and is not drawn.
        if (highlight == null && listener != null) listener.onNothingSelected();
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float left = extraLeft * density, top = extraTop * density;
        float width = getWidth() - left - extraRight * density, height = getHeight() - top - extraBottom * density;
        float diameter = Math.min(width, height);
        if (diameter <= 0) return;
        float cx = left + width / 2f, cy = top + height / 2f, radius = diameter / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        if (data != null) {
            PieDataSet dataSet = data.getDataSet();
            float total = 0;
            for (int i = 0; i < dataSet.getEntries().size(); i++) total += Math.abs(dataSet.getEntries().get(i).getY());
            float angle = 270f;
            for (int i = 0; total > 0 && i < dataSet.getEntries().size(); i++) {
                float sweep = Math.abs(dataSet.getEntries().get(i).getY()) / total * 360f * phaseY;
                paint.setColor(dataSet.getColor(i));
                // Half the slice space comes off each sweep as degrees, where the library treats
                // slice space as a distance on screen.
                canvas.drawArc(oval, angle, Math.max(0, sweep - dataSet.getSliceSpace() / 2f), true, paint);
                angle += sweep;
            }
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * Math.max(transparentCircleRadius, holeRadius) / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12 * density);
            String[] lines = centerText.toString().split("\n");
            float y = cy - (lines.length - 1) * paint.getTextSize() / 2f + paint.getTextSize() / 3f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, paint);
                y += paint.getTextSize();
            }
        }
    }
}
