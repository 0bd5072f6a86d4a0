/*
 * Logging entry points that take a tag, a method name and a message, exception or arguments; every
 * method body is empty, so calls have no effect.
 */
package app.util;

public class AppLogger {
    public static void logInfo(String TAG, String methodName, String body) {
    }

	public static void logException(String TAG, String methodName, Exception e) {
	}

	public static void logVerbose(String TAG, String methodName, String... args) {
	}

	public static void logDebug(String TAG, String methodName, String... args) {
	}

}
