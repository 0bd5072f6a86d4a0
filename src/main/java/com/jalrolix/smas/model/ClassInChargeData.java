package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

/**
 * Blocks come from the list_block key. The field stays null until it is set by parsing.
 */
public class ClassInChargeData {
    @c_2("list_block")
    private List<ClassBlockData> lstBlockClass;

    public List<ClassBlockData> getLstBlockClass() {
        return lstBlockClass;
    }
}
