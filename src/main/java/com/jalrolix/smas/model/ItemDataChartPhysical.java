/*
 * Gson target for one row of chart data: a type string plus eight float values, each bound to its
 * own snake_case key. A key missing from the JSON leaves its float at 0, which cannot be told
 * apart from a real 0. Getters and setters pass values through with no scaling or validation.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class ItemDataChartPhysical {

    /**
     * Free-form string from JSON; nothing here restricts its values.
     */
    @SerializedName("type")
    private String type;
    /**
     * Every value is a float, so Gson accepts both integer and decimal JSON numbers for these
     * keys.
     */
    @SerializedName("weight_than_age")
    private float weightThanAge;
    @SerializedName("higher_than_age")
    private float higherThanAge;
    @SerializedName("heavy_malnutrition")
    private float heavyMalnutrition;
    @SerializedName("light_malnutrition")
    private float lightMalnutrition;
    @SerializedName("normal")
    private float normal;
    @SerializedName("none_data")
    private float noneData;
    @SerializedName("low_whistle_level_1")
    private float lowWhistleLevel1;
    /**
     * The level 2 field and its accessors use a lowercase w (lowwhistleLevel2,
     * getLowwhistleLevel2), unlike lowWhistleLevel1, so callers must use the names exactly as
     * written.
     */
    @SerializedName("low_whistle_level_2")
    private float lowwhistleLevel2;

    public float getHeavyMalnutrition() {
        return heavyMalnutrition;
    }

    public float getHigherThanAge() {
        return higherThanAge;
    }

    public float getLightMalnutrition() {
        return lightMalnutrition;
    }

    public float getLowWhistleLevel1() {
        return lowWhistleLevel1;
    }

    public float getLowwhistleLevel2() {
        return lowwhistleLevel2;
    }

    public float getNoneData() {
        return noneData;
    }

    public float getNormal() {
        return normal;
    }

    public String getType() {
        return type;
    }

    public float getWeightThanAge() {
        return weightThanAge;
    }

    public void setHeavyMalnutrition(float heavyMalnutrition) {
        this.heavyMalnutrition = heavyMalnutrition;
    }

    public void setHigherThanAge(float higherThanAge) {
        this.higherThanAge = higherThanAge;
    }

    public void setLightMalnutrition(float lightMalnutrition) {
        this.lightMalnutrition = lightMalnutrition;
    }

    public void setLowWhistleLevel1(float lowWhistleLevel1) {
        this.lowWhistleLevel1 = lowWhistleLevel1;
    }

    public void setLowwhistleLevel2(float lowwhistleLevel2) {
        this.lowwhistleLevel2 = lowwhistleLevel2;
    }

    public void setNoneData(float noneData) {
        this.noneData = noneData;
    }

    public void setNormal(float normal) {
        this.normal = normal;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeightThanAge(float weightThanAge) {
        this.weightThanAge = weightThanAge;
    }
}
