// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart:v3.x): the data set a PieChart draws, and
// whether the slice values are written on the slices.
package com.github.mikephil.charting.data;

public class PieData {

    private final PieDataSet dataSet;
    private boolean drawValues = true;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
