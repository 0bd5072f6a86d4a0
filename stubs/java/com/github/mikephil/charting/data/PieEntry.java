// Stand-in for MPAndroidChart's PieEntry (com.github.mikephil.charting.data), which no registry serves:
// one slice: its value, label, icon and any data the caller attaches.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class PieEntry {

    private final float value;
    private String label;
    private Drawable icon;
    private Object data;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public PieEntry(float value, Object data) {
        this.value = value;
        this.data = data;
    }

    public PieEntry(float value, String label, Drawable icon) {
        this(value, label);
        this.icon = icon;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Object getData() {
        return data;
    }
}
