/*
 * Holds the string keys for teacher arguments and schedule preferences, plus the request code that
 * the teacher schedule screens use when a teacher is chosen.
 */
package com.jalrolix.smas.model.state;

public class CurrentTeacherSchedule {
    public static final String ARG_IS_TEACHER = "ARG_IS_TEACHER";
    public static final String ARG_TEACHER_ID = "ARG_TEACHER_ID";
    public static final String ARG_TEACHER_NAME = "ARG_TEACHER_NAME";
    public static final String ARG_LESSON_TITLE = "ARG_LESSON_TITLE";
    public static final int REQUEST_CODE_CHOOSE_TEACHER = 99;
    public static final String PREF_SCHEDULE_TYPE_OF_TEACHER = "PREF_SCHEDULE_TYPE_TEACHER";
}
