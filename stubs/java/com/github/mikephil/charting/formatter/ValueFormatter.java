// Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting.formatter), which no registry serves:
// turns a slice value into its label; subclasses override getFormattedValue.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
