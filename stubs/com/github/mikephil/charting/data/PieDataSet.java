// Stand-in for the chart library's PieDataSet (no registry here serves the library): entries and how their values are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    private PercentFormatter valueFormatter;
    private float valueTextSize = 13f;
    private int valueTextColor = Color.BLACK;
    private Typeface valueTypeface = Typeface.DEFAULT;
    private int[] colors = {Color.GRAY};

    public PieDataSet(List<PieEntry> entries, String label) {
        // The label is dropped here. The library's data set keeps it and returns it from
        // getLabel().
        this.entries = entries;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    /** The colour of slice i; colours are reused when there are more slices than colours. */
    public int getColor(int i) {
        return colors[i % colors.length];
    }

    /** The value as drawn on its slice: through the formatter when one is set. */
    public String getFormattedValue(float value) {
        return valueFormatter == null ? String.valueOf(value) : valueFormatter.getFormattedValue(value);
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    public void setValueFormatter(PercentFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }
}
