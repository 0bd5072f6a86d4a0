/*
 * Carries the body of a contact reply rather than a full response: a list of GradleItem entries
 * plus three boolean flags. Gson binds each one from its exact JSON key, so the Java field names
 * play no part in parsing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.GradleItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ContactSchoolLevelList {
    @SerializedName(value = "list_education")
    private List<GradleItem> listGradle;
    /**
     * A boolean whose key is missing from the JSON stays false, so an absent flag reads the same
     * as one sent as false.
     */
    @SerializedName(value = "is_view_all")
    private boolean isViewAll;
    @SerializedName(value = "AllowSendSMSToHeadTeacher")
    private boolean allowSendSMSToHeadTeacher;
    /**
     * The key text is matched exactly as written, so changing it here would leave this flag always
     * false.
     */
    @SerializedName(value = "AlowSendUnicode")
    private boolean allowSendUnicode;

    public List<GradleItem> getListGradle() {
        return listGradle;
    }

    public boolean isAllowSendSMSToHeadTeacher() {
        return allowSendSMSToHeadTeacher;
    }

    public boolean isAllowSendUnicode() {
        return allowSendUnicode;
    }

    public boolean isViewAll() {
        return isViewAll;
    }

    public void setListGradle(List<GradleItem> listGradle) {
        this.listGradle = listGradle;
    }
}
