// Stand-in for the chart library's Legend (no registry here serves the library): whether legend rows may wrap.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean wordWrapEnabled;

    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }
}
