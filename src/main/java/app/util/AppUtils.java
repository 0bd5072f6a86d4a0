package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.CloneableObject;
import com.jalrolix.smas.model.HomeListMenuModel;
import com.jalrolix.smas.model.ItemSchoolSearchHistory;
import com.jalrolix.smas.model.ItemSeachEmployeeHistory;
import com.jalrolix.smas.model.ItemSearchHistory;
import com.jalrolix.smas.model.ItemTeacherAndStaffSearchHistory;
import com.jalrolix.smas.model.SchoolGrade;
import com.jalrolix.smas.model.SchoolYear;
import com.jalrolix.smasplus.R;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import message.MessageDisplay;
import support.ContextRunner;

/**
 * Các hàm dùng chung cho toàn bộ ứng dụng.
 */
public class AppUtils {

	/**
	 * These coordinates live in static fields shared by every listener from
	 * attachTapToDismissKeyboard. The last down and up positions persist across gestures and
	 * across views.
	 */
	private static float downX, downY;
	private static float upX, upY;

	AppUtils() {

	}

	/**
	 * Trả về version của ứng dụng.
	 */
	public static String getAppVersion() {
		String appVersion = null;
		try {
			// Returns null when there is no app instance or the package lookup fails. Every other
			// preference method here needs the instance to be non-null.
			if (SMASApp.getInstance() == null) return appVersion;
			final PackageManager packageManager = SMASApp.getInstance().getPackageManager();
			final PackageInfo packageInfo = packageManager.getPackageInfo(SMASApp.getInstance().getPackageName(), 0);
			appVersion = packageInfo.versionName;
		} catch (final Exception e) {
			AppLogger.logException("Utils", "getAppVersion", e);
		}
		return appVersion;
	}

	/**
	 * Trả về giá trị boolean được lưu trong preference.
	 */
	public static boolean getPreferenceBoolean(String key, boolean defaultValue) {
		SharedPreferences preferences = SMASApp.getInstance().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE);
		return preferences.getBoolean(key, defaultValue);
	}

	/**
	 * Trả về một String được format từ timestamp.
	 */
	public static String formatTimestamp(long timestamp) {
		try {
			// hh is the 12-hour clock paired with the a marker, for example "2024/01/05 03:07 PM".
			// The marker text follows the default locale.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm a");
			return sdf.format(new Date(timestamp));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Trả về item nhân viên được tìm kiếm gần nhất.
	 */
	public static ItemSeachEmployeeHistory getSavedEmployeeItem() {
		String prefString = AppUtils.getPreferenceString("EMPLOYEE_ITEM");
		Gson converter = new Gson();
		// An unset key reads as an empty string, and Gson turns that into null, so callers must
		// handle null.
		return converter.fromJson(prefString, ItemSeachEmployeeHistory.class);
	}

	/**
	 * Lấy danh sách menu từ preference item
	 */
	public static List<HomeListMenuModel> getSavedMenuItems() {
		SharedPreferences preferences = SMASApp.getInstance().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE);
		// The "[]" default makes an unset key produce an empty list rather than null.
		String json = preferences.getString("PREF_LIST_MENU_ITEM", "[]");
		Type type = new TypeToken<List<HomeListMenuModel>>() {
		}.getType();
		Gson converter = new Gson();
		return converter.fromJson(json, type);
	}

	/**
	 * Lấy danh sách khối từ preference item
	 */
	public static List<SchoolGrade> getSavedSchoolGrades() {
		SharedPreferences preferences = SMASApp.getInstance().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE);
		String json = preferences.getString("PREF_LIST_SCHOOL_GRADE", "[]");
		Type type = new TypeToken<List<SchoolGrade>>() {
		}.getType();
		Gson converter = new Gson();
		return converter.fromJson(json, type);
	}

	/**
	 * Lấy danh sách năm học từ preference item
	 */
	public static List<SchoolYear> getSavedSchoolYears() {
		SharedPreferences preferences = SMASApp.getInstance().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE);
		String json = preferences.getString("PREF_LIST_SCHOOL_YEAR", "[]");
		Type type = new TypeToken<List<SchoolYear>>() {
		}.getType();
		Gson converter = new Gson();
		return converter.fromJson(json, type);
	}

	/**
	 * Trả về giá trị long được lưu trong preference.
	 */
	public static long getPreferenceLong(String key, int defaultValue) {
		SharedPreferences preferences = SMASApp.getInstance().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE);
		// The int default is widened to long.
		return preferences.getLong(key, defaultValue);
	}

	/**
	 * Trạng thái thời khoá biểu - thay đổi hay không?
	 */
	public static String getScheduleChangedFlag() {
		SharedPreferences preferences = SMASApp.getInstance().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE);
		// This flag is stored as the String "true" or "false", not as a boolean, so reading the
		// key with getBoolean would throw ClassCastException. The default is "false".
		return preferences.getString("PREF_NOTIFY_SCHEDULE_WAS_CHANGED", String.valueOf(false));
	}

	/**
	 * Trả về item của trường được tìm kiếm gần nhất.
	 */
	public static ItemSchoolSearchHistory getSavedSchoolItem() {
		String prefString = AppUtils.getPreferenceString("SCHOOL_ITEM");
		Gson converter = new Gson();
		return converter.fromJson(prefString, ItemSchoolSearchHistory.class);
	}

	/**
	 * Trả về chiều rộng (pixel) của màn hình thiết bị.
	 */
	public static int getScreenWidth(Activity activity) {
		if (activity == null) return 0;
		DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
		return displayMetrics.widthPixels;
	}

	/**
	 * Trả về giá trị String được lưu trong preference.
	 */
	public static String getPreferenceString(String key) {
		SharedPreferences preferences = SMASApp.getInstance().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE);
		return preferences.getString(key, "");
	}

	/**
	 * Trả về item học sinh được tìm kiếm gần nhất.
	 */
	public static ItemSearchHistory getSavedStudentItem(String parentPartyId) {
		String prefString = getPreferenceString("STUDENT_ITEM");
		Gson converter = new Gson();
		return converter.fromJson(prefString, ItemSearchHistory.class);
	}

	/**
	 * Trả về item giáo viên và nhân viên được tìm kiếm gần nhất.
	 */
	public static ItemTeacherAndStaffSearchHistory getSavedTeacherAndStaffItem() {
		String prefString = getPreferenceString("TEACHER_AND_STAFF_ITEM");
		Gson converter = new Gson();
		return converter.fromJson(prefString, ItemTeacherAndStaffSearchHistory.class);
	}

	/**
	 * Tính toán chiều rộng của một đoạn text dựa vào size của nó.
	 */
	public static int measureTextWidth(String text, int textSize, Context context) {
		Paint textPaint = new Paint();
		Rect textBounds = new Rect();
		textPaint.setTypeface(Typeface.DEFAULT);
		// textSize is treated as dp: 14 at density 2.0 gives a 28 px paint size. The bounds are
		// the tight ink box, which can be narrower than the advance width.
		textPaint.setTextSize(textSize * context.getResources().getDisplayMetrics().density);
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		return textBounds.width();
	}

	/**
	 * Lấy token chứng thực user sau khi đăng nhập thành công.
	 *
	 * @return - Token chứng thực.
	 */
	public static String getCurrentToken() {
		SharedPreferences preferences = SMASApp.getInstance().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE);
		return preferences.getString("PREF_CURRENT_TOKEN", "");
	}

	/**
	 * Ẩn bàn phím của view.
	 */
	public static void hideKeyboardForView(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the context is an Activity. Other contexts do nothing.
		if (context instanceof Activity)
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Ẩn bàn phím.
	 */
	public static void hideKeyboardForActivity(Activity activity) {
		if (activity == null) return;
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			if (imm != null)
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			// This runs after hiding so the view can still take focus again on touch.
			view.setFocusableInTouchMode(true);
		}
	}

	/**
	 * Ẩn bàn phím khi touch ra ngoài vùng EditText.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public static void attachHideKeyboardListener(final View view, final Object context) {
		// Set up touch listener for non-text box views to hide keyboard.
		if (!(view instanceof EditText)) {
			// EditTexts get no listener, so touching them does not hide the keyboard. This
			// replaces any touch listener already set on the view.
			view.setOnTouchListener((v, event) -> onTouchHideKeyboard(context, v, event));
		}
		//Nếu là container thì hide keyboard tất cả các child view.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View innerView = ((ViewGroup) view).getChildAt(i);
				attachHideKeyboardListener(innerView, context);
			}
		}
	}

	/**
	 * Attaches a listener on view to dismiss keyboard when tapped outside an edit text view.
	 */
	public static void attachTapToDismissKeyboard(final View view, final Activity activity) {
		// Set up touch listener for non-text box views to hide keyboard.
		if (!(view instanceof EditText)) {
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							downX = event.getX();
							downY = event.getY();
							break;
						case MotionEvent.ACTION_UP:
							upX = event.getX();
							upY = event.getY();
							break;
					}

					// A tap (little movement between down and up) hides the keyboard
					if (distance(downX, downY, upX, upY) < 10) {
						hideKeyboardForActivity(activity);
					}

					// Returning false lets the touched view still handle the event, so its clicks
					// and scrolling keep working.
					return false;
				}

			});
		}

		//Nếu là container thì hide keyboard tất cả các child view.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View innerView = ((ViewGroup) view).getChildAt(i);
				// WebView children and everything inside them get no listener, so their own touch
				// handling is not replaced.
				if (!(innerView instanceof WebView)) {
					attachTapToDismissKeyboard(innerView, activity);
				}
			}
		}
	}


	/**
	 * Ẩn bàn phím.
	 */
	private static void hideKeyboardForDialog(Dialog dialog) {
		// Check if no view has focus:
		View view = dialog.getWindow().getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
			if (imm != null)
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Nạp layout lên ViewGroup.
	 */
	public static View inflateView(Context context, int resourceId, ViewGroup root, boolean toAttach) {
		LayoutInflater inflater = LayoutInflater.from(context);
		return inflater.inflate(resourceId, root, toAttach);
	}

	/**
	 * Kiểm tra xem có phải là trình giả lập (emulator) đang được sử dụng.
	 */
	public static boolean isEmulator() {
		String fingerprint = Build.FINGERPRINT;
		boolean fogerprintResult = fingerprint.startsWith("generic")
				|| fingerprint.startsWith("unknown");
		if (fogerprintResult || Build.MODEL.contains("google_sdk")
				|| Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for x86")
				|| Build.MANUFACTURER.contains("Genymotion")
				|| (Build.BRAND.startsWith("generic") && Build.DEVICE
				.startsWith("generic"))
				|| "google_sdk".equals(Build.PRODUCT)
				|| Build.HARDWARE.contains("golfdish")) {
			return true;
		}
		return false;
	}

	/**
	 * Kiểm tra xem file truyền vào có phải là file hình ảnh hay không?
	 *
	 * @param file - File cần kiểm tra.
	 * @return - True nếu là hình ảnh, false nếu ngược lại.
	 */
	public static boolean isImageFile(File file) {
		String mimeType = null;
		String extension = MimeTypeMap.getFileExtensionFromUrl(file.getPath());
		if (extension != null) {
			mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		}
		// A path with no extension it accepts gives an empty extension, so no MIME type and false.
		return (mimeType != null && mimeType.contains("image"));
	}

	/**
	 * Kiểm tra xem có phải là tablet đang được sử dụng hay không.
	 */
	public static boolean isTablet(Context context) {
		// True for the large and xlarge screen size classes.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Ẩn phàn phím trước khi thực hiện các hàm callback (click, scroll, ...).
	 */
	private static boolean onTouchHideKeyboard(Object context, View view, MotionEvent event) {
		// Only Activity and Dialog are handled. Any other context object leaves the keyboard
		// alone.
		if (context instanceof Activity)
			hideKeyboardForActivity((Activity) context);
		else if (context instanceof Dialog)
			hideKeyboardForDialog((Dialog) context);
		// Returning false passes the touch on to the view's own click and scroll handling.
		return false;
	}

	/**
	 * Làm mờ view khi đang touch, trả lại độ rõ khi thả tay.
	 */
	private static boolean onTouchDimView(View view, MotionEvent event) {
		// ACTION_MOVE is in this list, so dragging restores full opacity. Any other action,
		// including DOWN, dims the view to 0.4.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE || event.getAction() == MotionEvent.ACTION_POINTER_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
			view.setAlpha(1);
		} else {
			view.setAlpha((float) 0.4);
		}
		return false;
	}

	/**
	 * Trả về text của tuần đã được chuẩn hoá (dạng: Tuần 1).
	 */
	public static String normalizeWeekLabel(String text) {
		// Swaps a two-word label such as "1 Tuần" into "Tuần 1". Labels already starting with the
		// word, or with a different word count, come back unchanged.
		if (text.contains("Tu\u1ea7n")) {
			String[] texts = text.split(" ");
			if (texts.length == 2) {
				if (texts[0].equals("Tu\u1ea7n")) {
					return text;
				} else {
					text = texts[1] + " " + texts[0];
				}
			}
		}
		return text;
	}

	/**
	 * Chuyển màu từ dạng HEX.
	 *
	 * @param colorRGB - Mã màu dạng HEX.
	 * @return Mã màu dạng int.
	 */
	public static int parseHexColor(String colorRGB) {
		// Long.parseLong lets eight-digit codes past the int range parse. Only the low 24 bits are
		// kept, so any alpha byte is dropped and the result is always opaque: "#FF8800" gives
		// r=0xFF, g=0x88, b=0x00. A non-hex string throws NumberFormatException.
		int color = (int) Long.parseLong(colorRGB.replace("#", ""), 16);
		int r = (color >> 16) & 0xFF;
		int g = (color >> 8) & 0xFF;
		int b = color & 0xFF;
		return Color.rgb(r, g, b);
	}

	/**
	 * Lưu danh sách menu item vào preference.
	 */
	public static void saveMenuItems(List<HomeListMenuModel> items) {
		Type type = new TypeToken<List<HomeListMenuModel>>() {
		}.getType();
		Gson converter = new Gson();
		String menuItemsJson = converter.toJson(items, type);
		SharedPreferences preferences = SMASApp.getInstance().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("PREF_LIST_MENU_ITEM", menuItemsJson);
		editor.apply();
	}

	/**
	 * Lưu danh sách item khối vào preference.
	 */
	public static void saveSchoolGrades(List<SchoolGrade> grades) {
		Type type = new TypeToken<List<SchoolGrade>>() {
		}.getType();
		Gson converter = new Gson();
		String gradesJson = converter.toJson(grades, type);
		SharedPreferences preferences = SMASApp.getInstance().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("PREF_LIST_SCHOOL_GRADE", gradesJson);
		editor.apply();
	}

	/**
	 * Lưu danh sách item năm học vào preference.
	 */
	public static void saveSchoolYears(List<SchoolYear> years) {
		Type type = new TypeToken<List<SchoolYear>>() {
		}.getType();
		Gson converter = new Gson();
		String yearsJson = converter.toJson(years, type);
		SharedPreferences preferences = SMASApp.getInstance().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("PREF_LIST_SCHOOL_YEAR", yearsJson);
		editor.apply();
	}

	/**
	 * Lưu lại cờ thông báo tin nhắn mới.
	 */
	public static void saveNewMessageNotifyFlag(boolean notify) {
		SharedPreferences preferences = SMASApp.getInstance().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// The flag is stored as a String, matching how the schedule flag is kept, so readers must
		// use getString for this key.
		editor.putString("PREF_NOTIFY_RECEIVE_NEW_MESSAGE", String.valueOf(notify));
		editor.apply();
	}

	/**
	 * Lưu lại trạng thái thời khoá biểu - thay đổi hay không?
	 */
	public static void saveScheduleChangedFlag(boolean value) {
		SharedPreferences preferences = SMASApp.getInstance().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("PREF_NOTIFY_SCHEDULE_WAS_CHANGED", String.valueOf(value));
		editor.apply();
	}

	/**
	 * Lưu giá trị long vào preference.
	 */
	public static void savePreferenceLong(String key, long value) {
		SharedPreferences preferences = SMASApp.getInstance().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, value);
		editor.apply();
	}

	/**
	 * Lưu giá trị boolean vào preference.
	 */
	public static void savePreferenceBoolean(String key, Boolean value) {
		SharedPreferences preferences = SMASApp.getInstance().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	/**
	 * Format ngày từ calendar với format mong muốn.
	 */
	public static String formatCalendar(Calendar calendar, String format) {
		// Locale.US fixes digits and names so the output does not vary with the device language.
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
		return sdf.format(calendar.getTime());
	}

	/**
	 * Lưu giá trị String vào preference.
	 */
	public static void savePreferenceString(String key, String value) {
		SharedPreferences preferences = SMASApp.getInstance().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * Kiểm tra xem collection truyền vào có rỗng hay không.
	 */
	public static <T> boolean isCollectionEmpty(Collection<T> collection) {
		return collection == null || collection.isEmpty();
	}

	/**
	 * Làm view mờ hơn khi touch vào view đó.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public static void attachDimTouchListener(final View view) {
		view.setOnTouchListener((v, event) -> onTouchDimView(v, event));
		// The view starts at full opacity when the listener is attached.
		view.setAlpha(1);
	}

	/**
	 * Clone một list kiểu T.
	 */
	public static <T extends CloneableObject> List<T> cloneList(List<T> items) {
		List<T> cloneList = new ArrayList<>();
		// Always returns a new list, empty for null or empty input. Each element is copied through
		// cloneObject.
		if ((items != null) && (items.size() != 0)) {//clone list
			for (T item : items) {
				cloneList.add((T) item.cloneObject());
			}
		}
		return cloneList;
	}

	/**
	 * Set vị trí Y của phần tử thả xuống trong Spinner view.
	 */
	public static void setDropDownOffset(Spinner spinner, int offset) {
		spinner.setDropDownVerticalOffset(AppUtils.dpToPixels(offset));
	}

	/**
	 * Chuyển đổi dp sang pixels.
	 */
	public static int dpToPixels(int dp) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		// The density factor is computed as a fraction and the product is truncated. At 480 dpi, 10 dp
		// gives 10 * 3 = 30 px. It uses system metrics, not those of any Activity.
		return (int) (dp * (displayMetrics.densityDpi / 160f));
	}

	/**
	 * Chuyển đổi file sang mảng bytes.
	 */
	public static byte[] readFileBytes(String absolutePath) {
		byte[] data = null;
		FileInputStream fis = null;
		try {
			File file = new File(absolutePath);
			// The buffer is sized from the file length before the stream opens. A missing file
			// reports length 0 and then fails to open, so the result is an empty array, not null.
			// Lengths above the int range are truncated by the cast.
			data = new byte[(int) file.length()];
			fis = new FileInputStream(file);
			fis.read(data);
		} catch (Exception e) {
			AppLogger.logException("Utils", "convertBytesFromFile", e);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					AppLogger.logException("Utils", "convertBytesFromFile", e);
				}
			}
		}
		return data;
	}

	/**
	 * Run the code without throwing any excepton
	 */
	public static void runQuietly(Context context, int Id) {
		try {
			// Any Exception is swallowed, so callers get no sign of failure.
			ContextRunner.run(context, Id);
		} catch (Exception e) {
			// ignore silently
		}
	}

	/**
	 * Copy text vào clipboard và hiện thông báo kết quả.
	 */
	public static void copyToClipboard(Context context, String label, String clip) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip1 = ClipData.newPlainText(label, clip);
		int resultClip = 0;
		// A toast always follows, reporting success or failure.
		if (clipboard != null) {
			clipboard.setPrimaryClip(clip1);
			resultClip = R.string.action_copy_successfully;
		} else {
			resultClip = R.string.action_copy_failed;
		}
		Toast.makeText(context, context.getString(resultClip), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Set Drawable right,left,top,bottom
	 *
	 * @param tv            TextView
	 * @param drawableResId Drawable
	 * @param context       context of TextView
	 * @param gravity       Vị trí đặt drawable (1001 trái, 1002 phải, 1003 trên, 1004 dưới)
	 */
	public static void setDrawableAtPosition(TextView tv, int drawableResId, Context context, int gravity) {
		Drawable drawable = null;
		// Below Lollipop, VectorDrawableCompat is used so vector resources can still be loaded.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			drawable = VectorDrawableCompat
					.create(context.getResources(), drawableResId, context.getTheme());
		} else {
			drawable = context.getResources().getDrawable(drawableResId, context.getTheme());
		}
		// Codes other than 1001 to 1004 leave the TextView's drawables unchanged.
		switch (gravity) {
			case 1001: {
				tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				break;
			}
			case 1002: {
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
				break;
			}
			case 1003: {
				tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
				break;
			}
			case 1004: {
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
				break;
			}
		}
	}


	public static PopupWindow showPopupWindow(Context context, View anchor, View contentView, int width, int height, int... offset) {
		PopupWindow myPopupWindow = new PopupWindow(contentView, width, height, true);
		// The default x puts the popup's right edge 16 px inside the anchor's right edge. An
		// anchor 400 px wide with a 200 px popup gives x = 184.
		int defaultX = anchor.getWidth() - width - 16;
		int anchorHeight = anchor.getHeight();
		// The y offset is minus three times offset[1], or minus three times the anchor height. A
		// 50 px anchor lifts the popup 150 px from the anchor's bottom.
		myPopupWindow.showAsDropDown(anchor, offset.length > 0 ? offset[0] : defaultX, -(offset.length > 1 ? offset[1] : anchorHeight) * 3);
		//if user clicks popup items, auto close after item's action implemented.
		contentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Any touch on the content dismisses the popup. Returning false lets the touched
				// item still run its action.
				myPopupWindow.dismiss();
				return false;
			}
		});

		return myPopupWindow;
	}

	/**
	 * Set Drawable custom color right,left,top,bottom
	 *
	 * @param tv            TextView
	 * @param drawableResId Drawable
	 * @param context       context of TextView
	 * @param gravity       Vị trí đặt drawable (1001 trái, 1002 phải, 1003 trên, 1004 dưới)
	 */
	public static void setTintedDrawable(TextView tv, int drawableResId, int colorResId, Context context, int gravity) {
		Drawable drawable = null;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			drawable = VectorDrawableCompat
					.create(context.getResources(), drawableResId, context.getTheme());
		} else {
			drawable = context.getResources().getDrawable(drawableResId, context.getTheme());
		}

		// The tint is set on the drawable object returned above before it is placed.
		DrawableCompat.setTint(drawable, context.getResources().getColor(colorResId));
		switch (gravity) {
			case 1001: {
				tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				break;
			}
			case 1002: {
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
				break;
			}
			case 1003: {
				tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
				break;
			}
			case 1004: {
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
				break;

			}
		}
	}

	/**
	 * Tính khoảng cách giữa hai điểm (x, y) và (a, b).
	 */
	public static float distance(float x, float y, float a, float b) {
		return (float) Math.sqrt((x - a) * (x - a) + (y - b) * (y - b));
	}

	/**
	 * Tạo biến giả được gán tham số kiểu T, tránh việc cast lại lỗi không xác định kiểu dữ liệu
	 */
	public static <T> T cast(Object o) {
		// The cast is unchecked. A wrong type throws ClassCastException at the caller's
		// assignment, not here.
		return (T) o;
	}

	/**
	 * Set Enabled Recursive all child view same parent
	 */
	public static void setEnabledRecursive(View view, boolean enabled) {
		// The parent is set before its children, recursing through every ViewGroup.
		view.setEnabled(enabled);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int idx = 0; idx < group.getChildCount(); idx++) {
				setEnabledRecursive(group.getChildAt(idx), enabled);
			}
		}
	}

	/**
	 * Open a URL with an ACTION_VIEW intent
	 *
	 * @param context context
	 * @param url     link url
	 */
	public static void openUrl(Context context, String url) {
		String fullUrl = url;
		if (!fullUrl.startsWith("http://") && !fullUrl.startsWith("https://")) {
			fullUrl = "http://" + url;
		}

		Intent openLink = new Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl));
		// startActivity throws ActivityNotFoundException if no app handles the URI. Unlike
		// addContact, nothing checks for a handler first.
		context.startActivity(openLink);
	}

	/**
	 * Gọi thông báo
	 */
	public static void showMessage(Context context, String msg, int duration, int align) {
		MessageDisplay message = new MessageDisplay(context);
		message.show(msg, duration, align);
	}

	/**
	 * Mở intent dial phone
	 *
	 * @param context activity context
	 * @param number  phone number to dial
	 */
	public static void dialPhone(Context context, String number) {
		// ACTION_DIAL only opens the dialer with the number filled in, so no call-phone permission
		// is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + number));
		context.startActivity(intent);
	}

	/**
	 * Show the soft keyboard
	 *
	 * @param context context where the edittext resides
	 * @param v       EditText which gets the focus
	 */
	public static void showKeyboard(Context context, View v) {
		InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (v != null) {
			v.setFocusable(true);
			// Focus is taken first so showSoftInput has a focused target.
			v.requestFocus();
			mgr.showSoftInput(v, InputMethodManager.SHOW_FORCED);
		}
	}

	/**
	 * Hide the soft keyboard.
	 *
	 * @param context activity context
	 */
	public static synchronized void hideKeyboardFromContext(Context context) {
		if (!(context instanceof Activity)) {
			return;
		}

		// The content view's window token works even when no view has focus.
		View view = ((Activity) context)
				.findViewById(android.R.id.content);
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Open the SMS app for the given number
	 *
	 * @param context activity context
	 * @param number  phone number
	 */
	public static void sendSms(Context context, String number) {
		// Uri.fromParts encodes the number, so characters such as '#' are not read as URI syntax.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null));
		context.startActivity(intent);
	}

	public static synchronized void toggleKeyboard(Context context) {
		if (!(context instanceof Activity)) {
			return;
		}

		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	public static void addContact(Context context, String name, String email, String number, String company) {
		Intent intent = new Intent(Intent.ACTION_INSERT);
		intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
		intent.putExtra(ContactsContract.Intents.Insert.NAME, name)
				.putExtra(ContactsContract.Intents.Insert.EMAIL, email)
				.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
				.putExtra(ContactsContract.Intents.Insert.PHONE, number)
				.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
						ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
		// The company is added only when it is non-empty.
		if (!TextUtils.isEmpty(company)) {
			intent.putExtra(ContactsContract.Intents.Insert.COMPANY, company);
		}
		// Without a contacts handler, nothing happens and no error is raised.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
		}
	}

	public static Calendar parseDate(String date, String format) {
		Date parsedDate = null;
		// Parse the given string to create an object based on the format string.
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
		try {
			parsedDate = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Unparseable input returns the current time, never null, so callers cannot tell a failed
		// parse from "now".
		if (parsedDate == null) return Calendar.getInstance();
		Calendar calendarTime = Calendar.getInstance();
		calendarTime.setTime(parsedDate);
		return calendarTime;
	}

	/**
	 * Set trạng thái selected cho view và toàn bộ view con trong group
	 *
	 * @param view       - group view
	 * @param isDescided - trạng thái selected
	 */
	public static void setSelectedRecursive(View view, boolean isDescided) {
		// The parent is set before its children, recursing through every ViewGroup.
		view.setSelected(isDescided);
		if (view instanceof ViewGroup) {
			for (int idx = 0; idx < ((ViewGroup) view).getChildCount(); idx++) {
				setSelectedRecursive(((ViewGroup) view).getChildAt(idx), isDescided);
			}
		}
	}

	/**
	 * Format ngày với format mong muốn.
	 */
	public static String formatDate(long timestamp, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
		return sdf.format(new Date(timestamp));
	}

	/**
	 * Format số với format mong muốn.
	 */
	public static String formatNumber(float number) {
		// The leading space in the pattern appears in the output. 3.0 gives " 3" and 1234.5 gives
		// " 1,234.5". Grouping and decimal marks follow the default locale.
		DecimalFormat decimalFormat = new DecimalFormat(" #,##0.0");
		if (Float.compare((number % 1), 0) == 0) {
			decimalFormat = new DecimalFormat(" #,##0");
		}
		return decimalFormat.format(number);
	}

	/* ── Tên gọi khác của các hàm trên, dùng ở các màn hình ─────────────────── */

	public static String getString(String key) {
		return getPreferenceString(key);
	}

	public static String getPrefString(String key) {
		return getPreferenceString(key);
	}

	public static String getPreference(String key) {
		return getPreferenceString(key);
	}

	public static void putString(String key, String value) {
		savePreferenceString(key, value);
	}

	public static void saveString(String key, String value) {
		savePreferenceString(key, value);
	}

	public static List<SchoolGrade> getSchoolGrades() {
		return getSavedSchoolGrades();
	}

	public static List<SchoolYear> getSchoolYears() {
		return getSavedSchoolYears();
	}

	public static String getScheduleChanged() {
		return getScheduleChangedFlag();
	}

	public static ItemTeacherAndStaffSearchHistory getTeacherAndStaffHistory() {
		return getSavedTeacherAndStaffItem();
	}

	public static <T> boolean isEmpty(Collection<T> collection) {
		return isCollectionEmpty(collection);
	}

	public static <T> boolean isNullOrEmpty(Collection<T> collection) {
		return isCollectionEmpty(collection);
	}

	public static int dpToPx(int dp) {
		return dpToPixels(dp);
	}

	public static boolean isLargeScreen(Context context) {
		return isTablet(context);
	}

	public static void hideKeyboard(Activity activity) {
		hideKeyboardForActivity(activity);
	}

	public static void hideSoftKeyboard(Activity activity) {
		hideKeyboardForActivity(activity);
	}

	public static void hideSoftInput(Activity activity) {
		hideKeyboardForActivity(activity);
	}

	public static void setupHideKeyboard(View view, Object context) {
		attachHideKeyboardListener(view, context);
	}

	public static void showToast(Context context, String msg, int duration, int align) {
		showMessage(context, msg, duration, align);
	}

	public static PopupWindow showPopup(Context context, View anchor, View contentView, int width, int height, int... offset) {
		return showPopupWindow(context, anchor, contentView, width, height, offset);
	}

	public static void openLink(Context context, String url) {
		openUrl(context, url);
	}

	public static void call(Context context, String number) {
		dialPhone(context, number);
	}

	public static void applyClickEffect(View view) {
		attachDimTouchListener(view);
	}

	public static void setupSearchIcon(TextView tv, int drawableResId, Context context, int gravity) {
		setDrawableAtPosition(tv, drawableResId, context, gravity);
	}

	public static void setSearchIcon(TextView tv, int drawableResId, Context context, int gravity) {
		setDrawableAtPosition(tv, drawableResId, context, gravity);
	}

	public static void setEditTextDrawable(TextView tv, int drawableResId, Context context, int gravity) {
		setDrawableAtPosition(tv, drawableResId, context, gravity);
	}

	public static void setTextViewDrawable(TextView tv, int drawableResId, Context context, int gravity) {
		setDrawableAtPosition(tv, drawableResId, context, gravity);
	}

	public static void setDrawableTint(TextView tv, int drawableResId, Context context, int gravity) {
		setDrawableAtPosition(tv, drawableResId, context, gravity);
	}

	/**
	 * Hiệu ứng chuyển màn hình sau khi mở một activity.
	 */
	public static void afterStartActivity(Activity activity) {
		if (activity != null) {
			activity.overridePendingTransition(R.anim.enter_from_bottom, R.anim.none);
		}
	}

	/**
	 * Cập nhật số đếm trên icon ứng dụng (launcher nhận broadcast BADGE_COUNT_UPDATE).
	 */
	public static void updateBadge(Context context, int count) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", count);
		intent.putExtra("badge_count_package_name", context.getPackageName());
		Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (launchIntent != null && launchIntent.getComponent() != null) {
			intent.putExtra("badge_count_class_name", launchIntent.getComponent().getClassName());
		}
		context.sendBroadcast(intent);
	}
}
