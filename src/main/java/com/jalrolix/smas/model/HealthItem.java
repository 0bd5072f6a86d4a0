/*
 * Holds one month's physical examination record for a pupil. Gson fills the @Expose fields with
 * height, weight and their status texts, while newHeight and newWeight are plain fields set from
 * code. getHeight and getWeight reformat the stored numeric strings for display, and cloneObject
 * builds a field-by-field copy under the CloneableObject contract.
 */
package com.jalrolix.smas.model;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class HealthItem implements CloneableObject<HealthItem> {

    @SerializedName("month_id")
    @Expose
    private String monthId;

    private String newHeight = null;

    /**
     * Weight counterpart of newHeight; it likewise starts null and is kept apart from the weight
     * field.
     */
    private String newWeight = null;
    @SerializedName("height")
    @Expose
    private String height;

    @Expose
    @SerializedName("message_status_height")
    private String messageStatusHeight;
    @Expose
    @SerializedName("message_status_weight")
    private String messageStatusWeight;

    @Expose
    @SerializedName("physical_examination_id")
    private String physicalExaminationId;
    @Expose
    @SerializedName("physical_height_status")
    private String physicalHeightStatus;

    @Expose
    @SerializedName("physical_weight_status")
    private String physicalWeightStatus;
    @Expose
    @SerializedName("weight")
    private String weight;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message_status")
    private String messageStatus;

    @Expose
    @SerializedName("physical_status")
    private String physicalStatus;

    /**
     * Copies each annotated field by reference, which is enough because Strings are immutable.
     * newHeight and newWeight are not copied, so the copy starts with both null.
     */
    @Override
    public HealthItem cloneObject() {
        HealthItem healthItem=new HealthItem();
        healthItem.height=height;
        healthItem.messageStatusHeight=messageStatusHeight;
        healthItem.messageStatusWeight=messageStatusWeight;
        healthItem.monthId=monthId;
        healthItem.physicalExaminationId=physicalExaminationId;
        healthItem.physicalHeightStatus=physicalHeightStatus;
        healthItem.physicalWeightStatus=physicalWeightStatus;
        healthItem.weight=weight;
        healthItem.status=status;
        healthItem.messageStatus=messageStatus;
        healthItem.physicalStatus=physicalStatus;
        return healthItem;
    }

    public String getHeight() {
        // Locale.US symbols make '.' the decimal separator whatever the device locale. The "#.##"
        // pattern keeps at most two fraction digits and drops trailing zeros.
        DecimalFormat df=new DecimalFormat("#.##",DecimalFormatSymbols.getInstance(Locale.US));
        df.setDecimalSeparatorAlwaysShown(false);
        // A null or empty height gives "". Otherwise the text must parse as a double, or
        // NumberFormatException is thrown. For example, "120.50" gives "120.5", "98.456" gives
        // "98.46" and "100.0" gives "100".
        return TextUtils.isEmpty(height) ?"": df.format(Double.parseDouble( height));
    }

    public String getMessageStatus() {
        return messageStatus;
    }

    public String getMessageStatusHeight() {
        return messageStatusHeight;
    }

    public String getMessageStatusWeight() {
        return messageStatusWeight;
    }

    public String getMonthId() {
        return monthId;
    }

    public String getNewHeight() {
        return newHeight;
    }

    public String getNewWeight() {
        return newWeight;
    }

    public String getPhysicalExaminationId() {
        return physicalExaminationId;
    }

    public String getPhysicalHeightStatus() {
        return physicalHeightStatus;
    }

    public String getPhysicalStatus() {
        return physicalStatus;
    }

    public String getPhysicalWeightStatus() {
        return physicalWeightStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getWeight() {
        DecimalFormat df=new DecimalFormat("#.##",DecimalFormatSymbols.getInstance(Locale.US));
        df.setDecimalSeparatorAlwaysShown(false);
        // Applies the same formatting as getHeight to weight: "15.0" gives "15" and "16.789" gives
        // "16.79". Text that cannot be parsed throws NumberFormatException.
        return TextUtils.isEmpty(weight) ?"": df.format(Double.parseDouble( weight));
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMessageStatusHeight(String messageStatusHeight) {
        this.messageStatusHeight = messageStatusHeight;
    }

    public void setMessageStatusWeight(String messageStatusWeight) {
        this.messageStatusWeight = messageStatusWeight;
    }

    public void setMonthId(String monthId) {
        this.monthId = monthId;
    }

    public void setNewHeight(String newHeight) {
        this.newHeight = newHeight;
    }

    public void setNewWeight(String newWeight) {
        this.newWeight = newWeight;
    }

    public void setPhysicalExaminationId(String physicalExaminationId) {
        this.physicalExaminationId = physicalExaminationId;
    }

    public void setPhysicalHeightStatus(String physicalHeightStatus) {
        this.physicalHeightStatus = physicalHeightStatus;
    }

    public void setPhysicalWeightStatus(String physicalWeightStatus) {
        this.physicalWeightStatus = physicalWeightStatus;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
