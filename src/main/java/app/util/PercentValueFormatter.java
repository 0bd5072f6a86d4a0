package app.util;

import com.github.mikephil.charting.formatter.ValueFormatter;

//Write custom value formatter to modify value line charts mark and category value axis.
public class PercentValueFormatter extends ValueFormatter {

    //Consider zero double value
    public static double epsilon = 0.001;

    //Double will be treated like int if double value Mod 1 greater than 0.99
    private static double fractionThreshold = 0.99;

    /**
     * Examples: 0.0005 gives "", 25.0 gives "25%", 12.995 rounds to 13.0 and gives "13%", 33.3
     * gives "33.3%".
     */
    public String getFormattedValue(float value) {
        //Special treat if value = 0 or value = 0.0
        if (Math.abs(value) < epsilon) {
            // Values near zero get an empty label.
            return "";
        }
        //Modding with 1 to check if value is int
        float float_mod1th = value % 1;
        // abs is needed because negative values give negative remainders; -2.995 % 1 is -0.995.
        if (Math.abs(float_mod1th) < epsilon) {
            //int value return with %
            return ((int)value) + "%";
        } else if (Math.abs(float_mod1th) > fractionThreshold) {
            //double value with float_mod1th greater than 0.99
            return ((int)(Math.round(value * 100.0F) / 100.0F)) + "%";
        }
        //other float value return with %
        return Math.round(value * 100) / 100.0F + "%";
    }
}
