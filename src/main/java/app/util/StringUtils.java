/*
 * Shared string helpers: emptiness tests, null-to-empty conversion, date and money formatting, and
 * Vietnamese accent stripping; the Companion instances forward to the static methods for callers
 * that use instance style.
 */
package app.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Các hàm xử lý chuỗi dùng chung.
 */
public final class StringUtils {

	public static final Companion Companion = new Companion();

	private StringUtils() {
	}

	/**
	 * Only length is checked, so " " is not empty here; isNullOrEmpty trims first and treats it as
	 * empty.
	 */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static boolean isNotEmpty(String text) {
		return !isEmpty(text);
	}

	public static boolean isNullOrEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	/**
	 * Chuỗi có nội dung (không rỗng, không chỉ gồm khoảng trắng).
	 */
	public static boolean isValidText(String text) {
		return !isNullOrEmpty(text);
	}

	public static String nullToEmpty(String text) {
		return text == null ? "" : text;
	}

	/**
	 * Chuỗi hiển thị lên view: null thành chuỗi rỗng.
	 */
	public static String toDisplayString(String text) {
		return nullToEmpty(text);
	}

	public static String formatDate(Date date, String format) {
		// A new formatter is built per call, so none is shared between threads; month and day
		// names follow the device locale.
		return new SimpleDateFormat(format, Locale.getDefault()).format(date);
	}

	/**
	 * Ngày dạng dd/MM/yyyy; tháng tính từ 1.
	 */
	public static String formatDateString(int day, int month, int year) {
		// Locale.US keeps ASCII digits whatever the device locale; day and month get a leading
		// zero and the year is padded to four digits.
		return String.format(Locale.US, "%02d/%02d/%04d", day, month, year);
	}

	/**
	 * Số tiền có dấu chấm phân cách hàng nghìn và đơn vị: 1234567 → "1.234.567 VNĐ".
	 */
	public static String formatAmount(long amount, String unit) {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
		// Pattern "#,##0" groups every three digits, so 999 gives "999", 0 gives "0" and -1500
		// gives "-1.500", each followed by a space and the unit.
		symbols.setGroupingSeparator('.');
		return new DecimalFormat("#,##0", symbols).format(amount) + " " + unit;
	}

	/**
	 * Như formatAmount với số dư dạng chuỗi; chuỗi không phải số được giữ nguyên.
	 */
	public static String formatBalance(String balance, String unit) {
		try {
			// Surrounding spaces are trimmed, so " 2500 " gives "2.500 VNĐ"; a null balance fails
			// on trim and gives " VNĐ", and "12.5" or a number too big for a long comes back
			// unchanged.
			return formatAmount(Long.parseLong(balance.trim()), unit);
		} catch (Exception e) {
			return nullToEmpty(balance) + " " + unit;
		}
	}

	/**
	 * Bỏ dấu tiếng Việt.
	 */
	public static final class AccentUtils {

		public static final Companion Companion = new Companion();

		private AccentUtils() {
		}

		public static String removeAccent(String text) {
			if (text == null) {
				return null;
			}
			// NFD splits a letter such as 'ế' into its base letter plus combining marks, which
			// \p{M} then removes; 'đ' has no decomposition, so it is replaced separately.
			String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
			return decomposed.replace('đ', 'd').replace('Đ', 'D');
		}

		public static boolean hasAccent(String text) {
			// True when stripping changes the text, so "Đ" counts as accented and null does not.
			return text != null && !text.equals(removeAccent(text));
		}

		public static final class Companion {
			public String removeAccent(String text) {
				return AccentUtils.removeAccent(text);
			}

			public boolean hasAccent(String text) {
				return AccentUtils.hasAccent(text);
			}
		}
	}

	public static final class Companion {
		/**
		 * Dạng so sánh của chuỗi: bỏ dấu, chữ thường, bỏ khoảng trắng hai đầu ("Đ " → "d").
		 */
		public String normalize(String text) {
			if (text == null) {
				return "";
			}
			// Locale.ROOT keeps lowercasing free of locale-specific rules such as the Turkish
			// dotless i.
			return AccentUtils.removeAccent(text).toLowerCase(Locale.ROOT).trim();
		}
	}
}
