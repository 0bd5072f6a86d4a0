package com.jalrolix.smas.model.request;

import q6.a_2;
import q6.c_2;

/**
 * One student's penalty count. Both fields are primitives, so an unset value means 0.
 */
public class FoulStudent {

    @a_2
    @c_2("student_id")
    private long studentId;

    @a_2
    @c_2("count_foul")
    private int countFoul;

    public void setCountFoul(int countFoul) {
        this.countFoul = countFoul;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }
}
