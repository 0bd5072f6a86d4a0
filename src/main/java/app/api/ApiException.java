/*
 * Checked exception that carries an error code string next to its message, so callers can branch
 * on the code.
 */
package app.api;

public class ApiException extends Exception {

    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
