/*
 * Has the same shape as TimeLineItem, minus the int index and plus a curriculum period string. The
 * two types share LessonStatus and ClassSubject but have no common supertype, so code that handles
 * both must treat them apart.
 */
package timeline;

import java.util.List;

/**
 * One period of a teaching-schedule timeline: like a timetable row, with the lesson's number in
 * the curriculum (Tiết PPCT).
 */
public class TimeLineLessonItem {

    private final String sessionName;
    private final LessonStatus status;
    private final String lessonNo;
    /**
     * Kept as a string, so it is shown as given and never parsed.
     */
    private final String curriculumPeriod;
    private final List<ClassSubject> classSubjects;

    public TimeLineLessonItem(String sessionName, LessonStatus status, String lessonNo, String curriculumPeriod, List<ClassSubject> classSubjects) {
        this.sessionName = sessionName;
        this.status = status;
        this.lessonNo = lessonNo;
        this.curriculumPeriod = curriculumPeriod;
        // The list is stored exactly as passed, not copied.
        this.classSubjects = classSubjects;
    }

    public String getSessionName() {
        return sessionName;
    }

    public LessonStatus getStatus() {
        return status;
    }

    public String getLessonNo() {
        return lessonNo;
    }

    public String getCurriculumPeriod() {
        return curriculumPeriod;
    }

    public List<ClassSubject> getClassSubjects() {
        return classSubjects;
    }
}
