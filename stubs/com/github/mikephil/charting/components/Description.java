// Stand-in for the chart library's Description (no registry here serves the library): a text drawn in the chart's corner.
package com.github.mikephil.charting.components;

public class Description {

    /**
     * Empty by default here. The library's Description starts as "Description Label".
     */
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
