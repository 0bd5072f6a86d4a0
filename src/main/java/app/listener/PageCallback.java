/*
 * Declares one callback carrying a single int page number.
 */
package app.listener;

public interface PageCallback {
    void onPageSelected(int page);
}
