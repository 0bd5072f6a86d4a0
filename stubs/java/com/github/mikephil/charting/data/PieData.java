// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting.data), which no registry serves:
// the data a PieChart shows: one data set and how its values are labelled.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class PieData {

    private final PieDataSet dataSet;
    private ValueFormatter valueFormatter;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /** The sum of the slice values. */
    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry entry : dataSet.getEntries()) {
            sum += entry.getValue();
        }
        return sum;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** Sets the value text size of the data set. */
    public void setValueTextSize(float size) {
        dataSet.setValueTextSize(size);
    }

    /** Sets the value text colour of the data set. */
    public void setValueTextColor(int color) {
        dataSet.setValueTextColor(color);
    }
}
