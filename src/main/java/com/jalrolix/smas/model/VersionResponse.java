/*
 * Holds the result of a version check: a version name, flags for an offered and a forced upgrade,
 * a description and a link, on top of BaseResponse.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class VersionResponse extends BaseResponse {

    @SerializedName("version_name")
    private String version;

    @SerializedName("is_upgraded")
    private boolean isUpgraded;

    @SerializedName("is_force_upgraded")
    private boolean isForceUpgraded;

    @SerializedName("link_url")
    private String linkUrl;

    @SerializedName("descriptions")
    private String descriptions;

    /**
     * The constructor leaves version null; that field gets a value only from the JSON key
     * version_name.
     */
    public VersionResponse(boolean isUpgraded, boolean isForceUpgraded, String descriptions, String linkUrl) {
        this.isUpgraded = isUpgraded;
        this.isForceUpgraded = isForceUpgraded;
        this.descriptions = descriptions;
        this.linkUrl = linkUrl;
    }

    public boolean isUpgraded() {
        return isUpgraded;
    }

    public boolean isForceUpgraded() {
        return isForceUpgraded;
    }


    /**
     * Getter name is singular, while the field and its JSON key are descriptions.
     */
    public String getDescription() {
        return descriptions;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getVersion() {
        return version;
    }

}
