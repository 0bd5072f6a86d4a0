/*
 * Carries department overview counts (schools, males, females and districts) that Gson parses into
 * this BaseResponse subtype, plus two locally set values, isOnlyDistrict and type, that have no
 * JSON key. The male and female shares are computed on each call from numMale plus numFemale, so
 * they always follow the current counts. It is also Parcelable: writeToParcel and the protected
 * Parcel constructor must handle the same seven fields in the same order, and CREATOR is the entry
 * point Android uses to rebuild an instance.
 */
package com.jalrolix.smas.model.chart;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrolix.smas.model.response.BaseResponse;

import app.util.AppUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

public class OverviewDepartmentModel extends BaseResponse implements Parcelable{
    @SerializedName("district")
    private String districtValue;
    private boolean isOnlyDistrict;

    @SerializedName("school_quantity")
    private int numSchool;

    @SerializedName("male_quantity")
    private int numMale;

    @SerializedName("female_quantity")
    private int numFemale;

    @SerializedName("district_quantity")
    private int numDistrict;

    private int type;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field
     * means changing both places, or later values land in the wrong fields.
     */
    protected OverviewDepartmentModel(Parcel in) {
        districtValue = in.readString();
        isOnlyDistrict = in.readByte() != 0;
        numSchool = in.readInt();
        numMale = in.readInt();
        numFemale = in.readInt();
        numDistrict = in.readInt();
        type = in.readInt();
    }

    public static final Creator<OverviewDepartmentModel> CREATOR = new Creator<OverviewDepartmentModel>() {
        @Override
        public OverviewDepartmentModel createFromParcel(Parcel in) {
            return new OverviewDepartmentModel(in);
        }

        @Override
        public OverviewDepartmentModel[] newArray(int size) {
            return new OverviewDepartmentModel[size];
        }
    };

    public String getDistrictValue() {
        return districtValue;
    }

    public int getNumDistrict() {
        return numDistrict;
    }

    public int getNumFemale() {
        return numFemale;
    }

    public int getNumMale() {
        return numMale;
    }

    public int getNumSchool() {
        return numSchool;
    }

    /**
     * Returns numFemale as a percent of numMale + numFemale: 30 female and 70 male give 30 / 100 *
     * 100 = 30.0. The float division means both counts at 0 give NaN rather than an exception.
     */
    public float getPercentFemale() {
        NumberFormat formatter = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.getDefault()));
        formatter.format(Math.round((getNumFemale()*100)) / (double) getTotalMember());
        return (numFemale*1.0f/getTotalMember())*100;
    }

    /**
     * Uses the same formula as the female share, so whenever the total is above zero the two sum
     * to 100 apart from float rounding.
     */
    public float getPercentMale() {
        return (numMale*1.0f/getTotalMember())*100;
    }

    /**
     * Puts the male share first and the female share second, each passed through
     * AppUtils.formatNumber and joined with a slash, e.g. the formatted forms of 70.0 and 30.0.
     */
    public String getStringPercent(){
        return AppUtils.formatNumber(getPercentMale()) + "/" + AppUtils.formatNumber(getPercentFemale());
    }

    /**
     * Leaves out numSchool and numDistrict; this sum is the denominator of both percentage
     * getters.
     */
    public int getTotalMember() {
        return numMale + numFemale;
    }

    public int getType() {
        return type;
    }

    public boolean isOnlyDistrict() {
        return isOnlyDistrict;
    }

    public void setOnlyDistrict(boolean onlyDistrict) {
        isOnlyDistrict = onlyDistrict;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The boolean goes out as a single byte, 1 or 0, which the constructor turns back into a
     * boolean with != 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(districtValue);
        dest.writeByte((byte) (isOnlyDistrict ? 1 : 0));
        dest.writeInt(numSchool);
        dest.writeInt(numMale);
        dest.writeInt(numFemale);
        dest.writeInt(numDistrict);
        dest.writeInt(type);
    }
}
