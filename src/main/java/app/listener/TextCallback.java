/*
 * Declares one callback carrying a single text value.
 */
package app.listener;

public interface TextCallback {
    void onTextSelected(String text);
}
