package com.jalrolix.smas.ui.adapter.viewholder;

import base.BaseViewHolder;

public class ScoreGeneralChildViewHolder extends BaseViewHolder {

    /**
     * Passes no view to the base class and binds no fields.
     */
    protected ScoreGeneralChildViewHolder() {
        super(null);
    }
}
