/*
 * A two-state flag stored on both timeline row types.
 */
package timeline;

/**
 * Whether a timeline row holds a lesson (ACTIVE) or an empty period (INACTIVE).
 */
public enum LessonStatus {
    ACTIVE,
    INACTIVE
}
