/*
 * Walks the string once, copying plain characters and replacing each backslash pair with the
 * character it stands for.
 */
package text;

/**
 * Undoes the escapes of a JavaScript/JSON string literal, such as the value WebView's
 * evaluateJavascript hands back: \" \' \\ \/ \b \f \n \r \t and \\uXXXX. The surrounding quotes
 * are kept; callers strip them.
 */
public final class EscapeUtils {

    private EscapeUtils() {
    }

    public static String unescape(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // A backslash as the last character has nothing to escape and is kept, so "a\" stays
            // "a\".
            if (c != '\\' || i + 1 >= s.length()) {
                out.append(c);
                continue;
            }
            // ++i steps onto the escaped character, so the loop's own i++ then moves on to the
            // next unread one.
            char n = s.charAt(++i);
            switch (n) {
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'n': out.append('\n'); break;
                case 'r': out.append('\r'); break;
                case 't': out.append('\t'); break;
                case 'u':
                    if (i + 4 < s.length()) {
                        try {
                            out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                            i += 4;
                            break;
                        } catch (NumberFormatException ignored) {
                            // not a unicode escape: keep the text as it is
                        }
                    }
                    out.append('\\').append(n);
                    break;
                default:
                    // \" \' \\ \/ and any other escaped character stand for themselves
                    out.append(n);
            }
        }
        return out.toString();
    }
}
