/*
 * Gson target whose "departments" array becomes a Department list, null when the key is absent.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TeachersList {

    @SerializedName("departments")
    private List<Department> department;

    public List<Department> getDepartment() {
        return department;
    }
}
