/*
 * An immutable timetable row built in a single constructor call. The ClassSubject list is kept as
 * the same object that was passed in, so later changes to that list show through getClassSubjects.
 */
package timeline;

import java.util.List;

/**
 * One period of a timetable timeline: its session (morning, afternoon, evening), its label, its
 * number within the day and what is taught.
 */
public class TimeLineItem {

    private final String sessionName;
    private final LessonStatus status;
    /**
     * The string label lessonNo and the int index are stored separately, and nothing here ties the
     * two together.
     */
    private final String lessonNo;
    private final int index;
    private final List<ClassSubject> classSubjects;

    public TimeLineItem(String sessionName, LessonStatus status, String lessonNo, int index, List<ClassSubject> classSubjects) {
        this.sessionName = sessionName;
        this.status = status;
        this.lessonNo = lessonNo;
        this.index = index;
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

    public int getIndex() {
        return index;
    }

    public List<ClassSubject> getClassSubjects() {
        return classSubjects;
    }
}
