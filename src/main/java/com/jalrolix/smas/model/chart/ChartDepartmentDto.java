/*
 * Holds the rows of a department bar chart with its color, label and type settings, and can sort
 * the rows and find their largest total or percent. Each row is a ChartDepartmentItem whose
 * Quantity list supplies the totals that sortData and calMaxValue compare. The static getters hand
 * out fixed arrays of color and string resource IDs, while the instance color and annotation
 * fields stay null until their setters are called. The object moves between components as a
 * Parcelable, writing type, rows, colors and annotations in one order that the Parcel constructor
 * reads back.
 */
package com.jalrolix.smas.model.chart;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.Quantity;
import com.jalrolix.smasplus.R;

import app.util.StringUtils.AccentUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ChartDepartmentDto implements Parcelable {

    /**
     * Builds a new one-element array of a background color resource ID on each call, so changing
     * it does not affect later calls.
     */
    public static int[] getColorsBG() {
        return new int[]{R.color.bar_chart_bg_one};
    }


    public static int[] getColorsText() {
        return new int[]{R.color.bar_chart_value_one};
    }

    /**
     * Returns string resource IDs, male first and then female; the values are IDs, not text.
     */
    public static int[] getAnnotations() {
        return new int[]{R.string.male, R.string.female};
    }

    /**
     * Two background color IDs; like the other static getters it builds a new array on each call.
     */
    public static int[] getColorsBGs() {
        return new int[]{
                R.color.bar_chart_bg_one,
                R.color.bar_chart_bg_two
        };
    }

    public static int[] getColorsTexts() {
        return new int[]{
                R.color.bar_chart_value_one,
                R.color.bar_chart_value_two
        };
    }

    /**
     * Label text set through setAnnotationChart; it is null until then, and a null array crosses
     * the parcel as null.
     */
    private String[] annotationChart;

    /**
     * Set only through setColorBGChart and parceled exactly as given; null until set.
     */
    private int[] colorBGChart;

    private int[] colorTextChart;

    private ArrayList<ChartDepartmentItem> listData = new ArrayList<>();


    /**
     * Stored and parceled, but sortData takes its own argument instead of reading this field.
     */
    private int type;

    /**
     * Reads in the same order that writeToParcel writes: type, rows, both color arrays, then
     * annotations.
     */
    protected ChartDepartmentDto(Parcel in) {
        type = in.readInt();
        // Rebuilds each row through ChartDepartmentItem.CREATOR, which restores only what that
        // class writes.
        listData = in.createTypedArrayList(ChartDepartmentItem.CREATOR);
        colorBGChart = in.createIntArray();
        colorTextChart = in.createIntArray();
        annotationChart = in.createStringArray();
    }

    public static final Creator<ChartDepartmentDto> CREATOR = new Creator<ChartDepartmentDto>() {
        @Override
        public ChartDepartmentDto createFromParcel(Parcel in) {
            return new ChartDepartmentDto(in);
        }

        @Override
        public ChartDepartmentDto[] newArray(int size) {
            return new ChartDepartmentDto[size];
        }
    };

    /**
     * Only the rows are set here, so type stays 0 and the three arrays stay null. The given list
     * is stored, not copied, so later sorting also reorders the caller's list.
     */
    public ChartDepartmentDto(ArrayList<ChartDepartmentItem> listData) {
        this.listData = listData;
    }

    public String[] getAnnotationChart() {
        return annotationChart;
    }

    public void setAnnotationChart(String[] annotationChart) {
        this.annotationChart = annotationChart;
    }

    /**
     * Reorders listData in place; the argument picks the order, and any value other than 0 to 4
     * leaves the list as it is.
     */
    public void sortData(int type) {
        switch (type) {
            case 0:
                // Case 0 sorts ascending by label with accents removed, compared case-sensitively
                // by String.compareTo.
                Collections.sort(listData, new Comparator<ChartDepartmentItem>() {
                    @Override
                    public int compare(ChartDepartmentItem o1, ChartDepartmentItem o2) {
                        return convertText(o1.getLabelLeft()).compareTo(convertText(o2.getLabelLeft()));
                    }
                });
                break;
            case 1:
                Collections.sort(listData, new Comparator<ChartDepartmentItem>() {
                    @Override
                    public int compare(ChartDepartmentItem o1, ChartDepartmentItem o2) {
                        // Case 1 sorts descending by total, so totals 3, 7, 5 end as 7, 5, 3.
                        return Integer.compare(o2.getTotalValue(), o1.getTotalValue());
                    }
                });
                break;
            case 2:
                Collections.sort(listData, new Comparator<ChartDepartmentItem>() {
                    @Override
                    public int compare(ChartDepartmentItem o1, ChartDepartmentItem o2) {
                        // Case 2 sorts ascending by total; Collections.sort keeps items with equal
                        // totals in their previous order.
                        return Integer.compare(o1.getTotalValue(), o2.getTotalValue());
                    }
                });
                break;
            case 3:
                Collections.sort(listData, new Comparator<ChartDepartmentItem>() {
                    @Override
                    public int compare(ChartDepartmentItem o1, ChartDepartmentItem o2) {

                        // Case 3 takes each item's male count from the first Quantity whose name
                        // matches the statistical_male string, ignoring case. An item without such
                        // an entry counts as 0 and falls behind every item with a positive count.
                        float male1 = 0f, male2 = 0f;
                        for (Quantity quantity : o1.getQuantityValue()) {
                            // The string is fetched from the app instance on every comparison, so
                            // the match follows the app's current resources.
                            if (SMASApp.getInstance()
                                    .getString(R.string.statistical_male)
                                    .equalsIgnoreCase(quantity.getName())) {
                                male1 = quantity.getValue();
                                break;
                            }
                        }
                        for (Quantity quantity : o2.getQuantityValue()) {
                            if (SMASApp.getInstance()
                                    .getString(R.string.statistical_male)
                                    .equalsIgnoreCase(quantity.getName())) {
                                male2 = quantity.getValue();
                                break;
                            }
                        }

                        // Descending by male count
                        return Float.compare(male2, male1);
                    }
                });
                break;
            case 4:
                Collections.sort(listData, new Comparator<ChartDepartmentItem>() {
                    @Override
                    public int compare(ChartDepartmentItem o1, ChartDepartmentItem o2) {

                        // Case 4 does the same lookup with the statistical_female string, also
                        // descending, with a missing entry counting as 0.
                        float female1 = 0f, female2 = 0f;
                        for (Quantity quantity : o1.getQuantityValue()) {
                            if (SMASApp.getInstance()
                                    .getString(R.string.statistical_female)
                                    .equalsIgnoreCase(quantity.getName())) {
                                female1 = quantity.getValue();
                                break;
                            }
                        }
                        for (Quantity quantity : o2.getQuantityValue()) {
                            if (SMASApp.getInstance()
                                    .getString(R.string.statistical_female)
                                    .equalsIgnoreCase(quantity.getName())) {
                                female2 = quantity.getValue();
                                break;
                            }
                        }

                        // Descending by female count
                        return Float.compare(female2, female1);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Strips accents so labels compare by their base letters; a null or empty result becomes "",
     * which sorts before any non-empty label.
     */
    private String convertText(String input) {
        String str = AccentUtils.Companion.removeAccent(input);
        if (str == null || str.isEmpty()) {
            return "";
        }

        return str;
    }

    /**
     * Scans for the largest row total starting from 0, so an empty list or rows whose totals are
     * all 0 or below give 0.
     */
    public int calMaxValue() {
        int max = 0;
        for (ChartDepartmentItem item : listData) {
            if (item.getTotalValue() > max) {
                max = item.getTotalValue();
            }
        }
        return max;
    }

    /**
     * Runs the same scan over each row's summed percent values, and also returns 0 for an empty
     * list.
     */
    public float calMaxPercent() {
        float max = 0;
        for (ChartDepartmentItem item : listData) {
            if (item.getTotalPercent() > max) {
                max = item.getTotalPercent();
            }
        }
        return max;
    }

    public int[] getColorBGChart() {
        return colorBGChart;
    }

    public void setColorBGChart(int[] colorBGChart) {
        this.colorBGChart = colorBGChart;
    }

    public int[] getColorTextChart() {
        return colorTextChart;
    }

    public void setColorTextChart(int[] colorTextChart) {
        this.colorTextChart = colorTextChart;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the live list, not a copy, so sortData reorders what callers hold.
     */
    public ArrayList<ChartDepartmentItem> getListData() {
        return listData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor, so a new field has to be added at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeTypedList(listData);
        dest.writeIntArray(colorBGChart);
        dest.writeIntArray(colorTextChart);
        dest.writeStringArray(annotationChart);
    }
}
