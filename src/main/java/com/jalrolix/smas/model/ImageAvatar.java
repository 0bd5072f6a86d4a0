/*
 * Gson target for one avatar entry, bound to the capitalized Image_url and Image keys and to
 * pupil_id, with pupilId kept as a string.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class ImageAvatar {
    @SerializedName(value = "Image_url")
    private String imageUrl;

    @SerializedName(value = "Image")
    private String imageAvata;

    @SerializedName(value = "pupil_id")
    private String pupilId;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPupilId() {
        return pupilId;
    }
}
