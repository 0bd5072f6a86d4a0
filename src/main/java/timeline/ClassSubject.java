/*
 * An immutable holder of three strings, set once in the constructor and read back through getters;
 * null values pass through unchecked.
 */
package timeline;

/**
 * The class, subject and lesson shown on one timeline row.
 */
public class ClassSubject {

    private final String className;
    private final String subjectName;
    private final String lessonName;

    public ClassSubject(String className, String subjectName, String lessonName) {
        this.className = className;
        this.subjectName = subjectName;
        this.lessonName = lessonName;
    }

    public String getClassName() {
        return className;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getLessonName() {
        return lessonName;
    }
}
