package com.jalrolix.smas.model.response;

import q6.JsonName;

/**
 * Carries only the ewallet value. As a primitive long it reads 0 if never set.
 */
public class GetUserEWalletResponse extends BaseResponse {
    @JsonName(value = "ewallet")
    private long ewallet;

    public long getEwallet() {
        return ewallet;
    }
}
