/*
 * Stand-in for MPAndroidChart 3.0's ILineDataSet, which no registry serves: what the chart reads
 * from a line's data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    float getLineWidth();

    float[] getDashIntervals();

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);
}
