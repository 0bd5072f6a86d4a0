/*
 * Each constant carries the drawable resource id of its gradient background; values() returns them
 * in declaration order: orange, blue, green.
 */
package chart;

import com.jalrolix.smasplus.R;

/**
 * The fills of bar chart segments, in the order given to segments that have none.
 */
public enum ChartColor {
    ORANGE_GRADIENT(R.drawable.bg_chart_orange_gradient),
    BLUE_GRADIENT(R.drawable.bg_chart_blue_gradient),
    GREEN_GRADIENT(R.drawable.bg_chart_green_gradient);

    private final int backgroundRes;

    ChartColor(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }
}
