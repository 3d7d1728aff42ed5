// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart:v3.x): the chart's legend; holds whether it is
// enabled.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
