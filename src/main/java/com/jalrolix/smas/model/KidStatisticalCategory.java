/*
 * Immutable pair set once by its constructor. It has no JSON mapping, so instances are always made
 * in code.
 */
package com.jalrolix.smas.model;

/**
 * A preschool statistics category listed on the statistics screen.
 */
public class KidStatisticalCategory {

    private int id;

    private String categoryName;

    public KidStatisticalCategory(int id, String categoryName) {
        this.id = id;
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
