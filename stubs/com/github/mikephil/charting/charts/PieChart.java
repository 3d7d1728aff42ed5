// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart:v3.x): draws the PieData's slices as arcs
// (from 12 o'clock, clockwise, each value's share of 360 degrees, in the data set's colours), the translucent
// circle and the hole (radii in percent of the pie's radius), the values when enabled, and the description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Draws a pie chart, but unlike MPAndroidChart the legend is kept and never drawn, even when
 * enabled, and a chart with null data stays blank instead of showing the library's no-data text.
 * There is also no touch rotation, tap highlighting or animation.
 */
public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final Legend legend = new Legend();
    private PieData data;
    private Description description = new Description();
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;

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

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        if (total <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - 8 * density;
        box.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getValue() / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(box, angle, sweep, true, paint);
            angle += sweep;
        }
        if (transparentCircleRadius > holeRadius) {
            paint.setColor(0x64ffffff);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
        }
        if (holeRadius > 0) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        paint.setTextSize(12 * density);
        if (data.isDrawValuesEnabled()) {
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            angle = 270f;
            float textRadius = radius * (0.5f + Math.max(holeRadius, 0f) / 200f);
            for (PieEntry entry : entries) {
                float sweep = 360f * entry.getValue() / total;
                double middle = Math.toRadians(angle + sweep / 2);
                canvas.drawText(String.format("%.1f", entry.getValue()), cx + (float) (textRadius * Math.cos(middle)),
                        cy + (float) (textRadius * Math.sin(middle)), paint);
                angle += sweep;
            }
        }
        if (description != null && description.getText() != null && !description.getText().isEmpty()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - 4 * density, getHeight() - 4 * density, paint);
        }
    }
}
