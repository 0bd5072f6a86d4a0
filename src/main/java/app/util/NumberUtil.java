package app.util;

import java.util.Locale;

public final class NumberUtil {
	private static double EPSILON = 0.00000001;

	/**
	 * @param number: string
	 * @return true if number is valid
	 * false otherwise
	 */
	public static boolean isValidNumber(String number) {
		if (number == null) {
			return false;
		}
		// Only strings longer than two characters are padded: "12." becomes "12.0", ".55" becomes
		// "0.55".
		if (number != null && number.length() > 2 && number.charAt(number.length() - 1) == '.') {
			number = (new StringBuilder(number)).append("0").toString();
		} else if (number.length() > 2 && number.charAt(0) == '.') {
			number = (new StringBuilder(number)).insert(0, "0").toString();
		}
		// Digits with an optional fraction, no sign. A two-character string of one digit and a dot,
		// such as "5." or ".5", is also accepted.
		return number.matches("^[0-9]\\d*(\\.\\d+)?$") || (number.length() == 2 && number.matches("^(\\d\\.|\\.\\d)$"));
	}
	
	/**
	 * returns the input unchanged.
	 *
	 * @param number           string input.
	 * @return the number.
	 */
	public static String toStringValue(String number) {
		return number;
	}

	/**
	 * cut decimal digits conditionally.
	 *
	 * @param value           string value.
	 * @param decimalDigitNum decimal Digit Number
	 * @return the number.
	 */
	public static String formatDecimal(String value, int decimalDigitNum) {
		float valFloat;
		Double d = 0.0;

		// Three or more digits returns the value without validating it.
		if (decimalDigitNum >= 3) {
			return value;
		}
		if (!isValidNumber(value)) {
			return "";
		}
		// Only exactly "10" takes this path. "10.0" goes to the cases below.
		if ("10".equals(value)) {
			return "10";
		}
		switch (decimalDigitNum) {
			case 0: {
				if (value.length() >= 2
						&& value.charAt(0) == '0') {
					return "0";
				}
				// Keeps only the leading digit: "57" gives 5, "123.4" gives 1.
				int intValue = (int) Float.parseFloat(value);
				while (intValue >= 10) {
					intValue /= 10;
				}
				return String.valueOf(intValue);
			}
			case 1: {
				d = Double.parseDouble(value);
				if (value.toCharArray()[0] == '0') {
					if (value.length() == 2) {
						return String.format(Locale.ENGLISH, "%c.%c", value.charAt(0), value.charAt(1));
					} else if (!value.contains(".")) {
						StringBuilder strBuilder = new StringBuilder(value);
						strBuilder.insert(1, '.');
						// Example: "057" becomes 0.57, which rounds to 0.6.
						d = (double) (Math.round(Double.parseDouble(strBuilder.toString()) * 10) / 10.0f);
					}
				} else if (d > 10) {
					// "87" becomes 8.7. Exactly 10 skips this and prints "10".
					while (d >= 10) {
						d /= 10;
					}
					d = (double) (Math.round(d * 10) / 10.0f);
				}
				return String.format(Locale.ENGLISH, Math.abs(d - 10) < EPSILON ? "%.0f" : "%.1f", d);
			}
			case 2: {
				d = Double.parseDouble(value);
				while (d > 10) {
					d /= 10;
				}
				valFloat = (float) (int) d.doubleValue();
				// The fractional part; below 1 this is the whole value.
				double decimal = d - valFloat;
				// Rounds to the nearest half: 7.3 gives 7.5, 7.8 gives 8.0, 7.1 gives 7.0.
				if (decimal >= 0.75) {
					valFloat += 1f;
				} else if (decimal >= 0.25) {
					valFloat += 0.5f;
				}
				// A value rounded up to 10, such as 9.8, prints as "10".
				if (Math.abs(valFloat - 10) < EPSILON) {
					return "10";
				}
				return String.format(Locale.ENGLISH, "%.1f", valFloat);
			}
			default:
				return "";
		}
	}
}
