/*
 * Reads "ewallet" at the top level of the reply, not under "data"; a missing key gives 0.
 */
package com.jalrolix.smas.model.response;

import com.google.gson.annotations.SerializedName;

public class GetUserEWalletResponse extends BaseResponse {
    @SerializedName(value = "ewallet")
    private long ewallet;

    public long getEwallet() {
        return ewallet;
    }
}
