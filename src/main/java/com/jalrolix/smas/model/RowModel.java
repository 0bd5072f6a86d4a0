/*
 * Plain row of one label and up to three column values, with public fields and no JSON mapping.
 * Each constructor sets only the columns it receives and leaves the rest null, so a two-argument
 * row has valueColumn2 and valueColumn3 null.
 */
package com.jalrolix.smas.model;

public class RowModel {
    public String name;

    public String valueColumn1;

    public String valueColumn2;

    public String valueColumn3;

    public RowModel(String name, String value) {
        this.name = name;
        this.valueColumn1 = value;
    }

    public RowModel(String name, String value1, String value2) {
        this.name = name;
        this.valueColumn1 = value1;
        this.valueColumn2 = value2;
    }

    public RowModel(String name, String value1, String value2, String value3) {
        this.name = name;
        this.valueColumn1 = value1;
        this.valueColumn2 = value2;
        this.valueColumn3 = value3;
    }
}
