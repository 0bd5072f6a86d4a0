/*
 * Declares one callback with a millisecond timestamp and its formatted text.
 */
package app.listener;

public interface TimestampCallback {
    void onTimestampSelected(long timeMillis, String formatted);
}
