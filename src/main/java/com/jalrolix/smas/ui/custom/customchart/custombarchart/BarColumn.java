/*
 * A named bar made of stacked segments. The constructor sums the segment values into total and
 * gives each segment that has no colour the ChartColor at its position.
 */
package com.jalrolix.smas.ui.custom.customchart.custombarchart;

import chart.ChartColor;

import java.util.List;

public class BarColumn {
    private List<BarSegment> segments;
    private String name;
    private float total = 0;

    public BarColumn(String name, List<BarSegment> segments) {
        this.name = name;
        setSegments(segments);
        // Example: with three segments where the second lacks a colour, that segment gets
        // ChartColor.values()[1].
        for (int i = 0, size = segments.size(); i < size; i++) {
            BarSegment segment = segments.get(i);
            if(segment.getColor() == null){
                segment.setColor(ChartColor.values()[i]);
            }
        }
    }

    private void setSegments(List<BarSegment> segments) {
        // Keeps the caller's list itself and adds to total, so it must run once, before total is
        // read.
        this.segments = segments;
        for (BarSegment segment : segments){
            this.total += segment.getValue();
        }
    }

    List<BarSegment> getSegments() {
        return segments;
    }

    String getName() {
        return name;
    }

    float getTotal() {
        return total;
    }
}
