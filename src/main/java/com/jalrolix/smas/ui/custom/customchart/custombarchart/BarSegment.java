/*
 * Holds one bar segment's value and colour, rounding the value to two decimals on construction.
 */
package com.jalrolix.smas.ui.custom.customchart.custombarchart;

import com.jalrolix.smas.SMASApp;

import app.util.AppLogger;

import chart.ChartColor;

import java.text.NumberFormat;
import java.util.Locale;

public class BarSegment {
    private float value;
    private ChartColor color;

    public BarSegment(float value, ChartColor color) {
        roundAndStoreValue(value);
        this.color = color;
    }

    private void roundAndStoreValue(float value) {
        // Rounds by formatting with the default locale and parsing back, e.g. 3.14159 becomes
        // "3.14" and then 3.14. If the locale uses a comma as decimal mark, or a value of 1000 or
        // more gets a grouping separator, parsing throws, so the unrounded value is kept and the
        // exception is logged.
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.getDefault());
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        String formattedValue = formatter.format(value);
        try {
            this.value = Float.parseFloat(formattedValue);
        } catch (Exception e) {
            this.value = value;
            AppLogger.logException(SMASApp.class.getSimpleName(), "setData", e);
        }
    }

    ChartColor getColor() {
        return color;
    }

    float getValue() {
        return value;
    }

    void setColor(ChartColor color) {
        this.color = color;
    }
}
