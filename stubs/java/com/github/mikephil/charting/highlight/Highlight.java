// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight), which no registry serves:
// a selected slice, by its index in the data set.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final int index;

    public Highlight(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
