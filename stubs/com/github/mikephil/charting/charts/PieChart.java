// Stand-in for the chart library's PieChart (no registry here serves the library): a View that draws its data set as a
// pie, with value texts, entry labels, the hole and its centre text, the description and a legend. No touch or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private PieData data;
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private float centerTextSize = 12f;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int entryLabelColor = Color.WHITE;

    /**
     * Only the two-argument constructor exists here; the library's PieChart also has
     * PieChart(Context) and a three-argument one with a style attribute.
     */
    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** Percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** Percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Lays out (and with a canvas draws) one coloured square and label per entry; returns the height taken. */
    private float drawLegend(Canvas canvas, PieDataSet set, float top) {
        float size = dp(12f), x = 0, rows = 1;
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.DEFAULT);
        List<PieEntry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            float width = size * 2.5f + paint.measureText(entries.get(i).getLabel());
            if (legend.isWordWrapEnabled() && x > 0 && x + width > getWidth()) {
                x = 0;
                rows++;
            }
            if (canvas != null) {
                float y = top + (rows - 1) * size * 1.5f;
                paint.setColor(set.getColor(i));
                canvas.drawRect(x, y, x + size, y + size, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(entries.get(i).getLabel(), x + size * 1.5f, y + size * 0.9f, paint);
            }
            x += width;
        }
        return rows * size * 1.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, while the library's chart draws its no-data text,
        // "No chart data available." by default.
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float legendHeight = drawLegend(null, set, 0);
        float pieHeight = getHeight() - legendHeight;
        float cx = getWidth() / 2f, cy = pieHeight / 2f;
        float radius = Math.min(getWidth(), pieHeight) / 2f - dp(8f);
        if (radius <= 0) {
            return;
        }
        float total = 0;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }

        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getValue() / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(0x64FFFFFF);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }

        // Value and label in the middle of each slice, between the hole and the rim.
        float textRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.6f;
        float textSize = dp(set.getValueTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        angle = 270f;
        for (PieEntry entry : entries) {
            float sweep = 360f * entry.getValue() / total;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + textRadius * (float) Math.cos(middle);
            float y = cy + textRadius * (float) Math.sin(middle);
            paint.setTypeface(set.getValueTypeface());
            paint.setColor(set.getValueTextColor());
            canvas.drawText(set.getFormattedValue(entry.getValue()), x, y, paint);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setColor(entryLabelColor);
            canvas.drawText(entry.getLabel(), x, y + textSize * 1.2f, paint);
            angle += sweep;
        }

        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(centerTextSize));
            canvas.drawText(centerText.toString(), cx, cy + dp(centerTextSize) / 3f, paint);
        }
        if (!description.getText().isEmpty()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(dp(10f));
            paint.setColor(Color.DKGRAY);
            canvas.drawText(description.getText(), getWidth() - dp(4f), pieHeight - dp(4f), paint);
        }
        drawLegend(canvas, set, pieHeight);
    }
}
