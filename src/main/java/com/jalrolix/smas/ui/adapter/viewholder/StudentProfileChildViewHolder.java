package com.jalrolix.smas.ui.adapter.viewholder;

import base.BaseViewHolder;

public class StudentProfileChildViewHolder extends BaseViewHolder {
    /**
     * Protected and takes no arguments, so only subclasses or code in this package can create one.
     */
    protected StudentProfileChildViewHolder() {
        super(null);
    }
}
