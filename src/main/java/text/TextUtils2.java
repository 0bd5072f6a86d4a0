/*
 * Turns raw recogniser text into a single-spaced string with a capital first letter.
 */
package text;

import java.util.Locale;

/**
 * Tidies recognised speech before it is written into a comment field: surrounding and repeated
 * spaces go, accents stay, and the first letter is capitalised, so "  chăm   chỉ" becomes
 * "Chăm chỉ".
 */
public final class TextUtils2 {

    private TextUtils2() {
    }

    public static String normalize(String text) {
        if (text == null) {
            // null becomes an empty string, so callers need no null check.
            return "";
        }
        // \s+ also matches tabs and newlines, so every run of any whitespace becomes one space.
        String trimmed = text.trim().replaceAll("\\s+", " ");
        if (trimmed.isEmpty()) {
            return trimmed;
        }
        // Only the first char is upper-cased, using Vietnamese rules; the rest keeps its case.
        return trimmed.substring(0, 1).toUpperCase(new Locale("vi")) + trimmed.substring(1);
    }
}
