/*
 * Holds string keys and a request code that the student schedule screens share for arguments,
 * preferences and results.
 */
package com.jalrolix.smas.model.state;

public class CurrentStudentSchedule {
    public static final String ARG_LESSON_TITLE = "ARG_LESSON_TITLE";
    public static final int REQUEST_CODE_CHOOSE_CLASS = 99;
    public static final String PREF_SCHEDULE_TYPE_OF_STUDENT = "PREF_SCHEDULE_TYPE_STUDENT";
}
