package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import q6.c_2;

public class VersionResponse extends BaseResponse {

    @c_2("version_name")
    private String version;

    @c_2("is_upgraded")
    private boolean isUpgraded;

    @c_2("is_force_upgraded")
    private boolean isForceUpgraded;

    @c_2("link_url")
    private String linkUrl;

    @c_2("descriptions")
    private String descriptions;

    /**
     * The version name is not set here, so getVersion returns null for objects built this way.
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
     * The getter name is singular, but it returns the descriptions field.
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
