/*
 * Stand-in for MPAndroidChart 3.0's Legend, which no registry serves. The stand-in chart draws no
 * legend.
 */
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
