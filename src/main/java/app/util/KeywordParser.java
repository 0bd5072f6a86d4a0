/*
 * Turns a list of recognized words into one InputResult, reading the words according to an input
 * type. parseInput first scans the words for navigation commands, which win over everything else,
 * then for evaluation grades when the type asks for one. Number types then take the first word
 * that reads as a number, a digit word or a decimal mark, and OTHER takes the first word as it is.
 * Word lists are merged into combined lists so one contains check decides the family before the
 * specific list picks the outcome. The result is a shared enum constant whose label and note are
 * overwritten on every call.
 */
package app.util;

import android.text.TextUtils;

import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard.InputType;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class KeywordParser
{
	private KeywordParser()
	{
	}

	/**
	 * Several words here also appear in SAVE_WORDS; parseInput tests SAVE_WORDS first, so those
	 * shared words yield SAVE, not STOP.
	 */
	private static final List<String> STOP_WORDS = Arrays.asList("ngưng", "ngừng", "stop", "dừng", "dân", "rừng", "dần", "chừng");
	private static final List<String> NEXT_PAGE_WORDS = Arrays.asList("học sinh kế tiếp", "học sinh tiếp theo", "học sinh kế", "học sinh tiếp");
	private static final List<String> NEXT_WORDS = Arrays.asList("tiếp", "tiến", "kế tiếp", "next", "tới", "sau");
	private static final List<String> PRE_PAGE_WORDS = Arrays.asList("học sinh trước");
	private static final List<String> PRE_WORDS = Arrays.asList("lui", "lôi", "lồi", "lùi", "nui", "nùi", "back", "trước", "quay lại");
	private static final List<String> SAVE_WORDS = Arrays.asList("xong", "lưu", "save", "đừng", "dân", "rừng", "dần", "chừng");
	private static final List<String> CLEAR_WORDS = Arrays.asList("làm lại");
	private static final List<String> DELETE_WORDS = Arrays.asList("xóa", "delete");
	/**
	 * Union of all command lists, checked before any grade or number so that a command word ends
	 * parsing for every type except OTHER, which skips the scan.
	 */
	private static final List<String> NAVIGATION_WORDS = concat(DELETE_WORDS, STOP_WORDS, NEXT_PAGE_WORDS, PRE_PAGE_WORDS, NEXT_WORDS, PRE_WORDS, SAVE_WORDS, CLEAR_WORDS);
	private static final List<String> GOOD_WORDS = Arrays.asList("tốt", "1", "một", "mốt");
	private static final List<String> PASS_WORDS = Arrays.asList("đạt", "đẹc", "2", "hai", "hi", "hay", "hài");
	/**
	 * The word "tốt" is also in GOOD_WORDS, which parseInput tests first, so for the NLPC type it
	 * maps to T, not C.
	 */
	private static final List<String> TRY_HARDER_WORDS = Arrays.asList("cần cố gắng", "tốt", "cần cố gắng", "3", "ba", "bo", "be");
	private static final List<String> NLPC_WORDS = concat(GOOD_WORDS, PASS_WORDS, TRY_HARDER_WORDS);
	private static final List<String> COMPLETE_GOOD_WORDS = Arrays.asList("hoàn thành tốt", "tốt", "1", "một", "một");
	private static final List<String> COMPLETE_WORDS = Arrays.asList("hoàn thành", "2", "hai", "hi", "hay", "hài");
	private static final List<String> INCOMPLETE_WORDS = Arrays.asList("chưa hoàn thành", "chưa", "3", "ba", "bo", "be");
	private static final List<String> DGMH1_WORDS = concat(COMPLETE_GOOD_WORDS, COMPLETE_WORDS, INCOMPLETE_WORDS);
	private static final List<String> ACHIEVED_WORDS = Arrays.asList("đạt", "đẹc", "tốt", "1", "một", "mốt");
	private static final List<String> NOT_YET_WORDS = Arrays.asList("chưa", "chưa đạt", "chưa tốt", "2", "hai", "hi", "hay", "hài");
	private static final List<String> DGMH_WORDS = concat(ACHIEVED_WORDS, NOT_YET_WORDS);
	private static final List<String> ALL_WORDS = concat(NLPC_WORDS, DGMH1_WORDS, DGMH_WORDS);

	/**
	 * Copies the given lists in order into one new ArrayList; duplicates are kept, which does not
	 * change the contains checks that use the result.
	 */
	private static List<String> concat(List<String>... data)
	{
		List<String> result = new ArrayList<>();
		for (List<String> datum : data)
		{
			result.addAll(datum);
		}
		return result;
	}

	/**
	 * Digit words for the number types; parseInput tests these lists in order from zero to ten and
	 * maps each to a single digit string.
	 */
	private static final List<String> ZERO_WORDS = Arrays.asList("không", "zero");
	private static final List<String> ONE_WORDS = Arrays.asList("một", "mốt");
	private static final List<String> TWO_WORDS = Arrays.asList("hai", "hi", "hay", "hài");
	private static final List<String> THREE_WORDS = Arrays.asList("ba", "bo", "be");
	private static final List<String> FOUR_WORDS = Arrays.asList("bốn", "tư");
	private static final List<String> FIVE_WORDS = Arrays.asList("năm", "lăm", "lâm", "làm", "lam", "lem", "nem");
	private static final List<String> SIX_WORDS = Arrays.asList("sáu", "sáo", "sấu", "séo");
	private static final List<String> SEVEN_WORDS = Arrays.asList("bảy", "bẩy", "bảy", "bởi", "bửa");
	private static final List<String> EIGHT_WORDS = Arrays.asList("tám", "tém");
	private static final List<String> NINE_WORDS = Arrays.asList("chín", "chính", "chứn", "trín");
	private static final List<String> TEN_WORDS = Arrays.asList("mười", "mừi", "mừ");

	private static final List<String> DOT_WORDS = Arrays.asList("chấm", "phẩy", "phết", "phớt", "feet", "phải");

	/**
	 * Returns NONE for a null type, an empty list, or when no word is recognized. Words are tested
	 * one by one in list order and the first match decides; later words are ignored. The same enum
	 * constant comes back on every call, so its label and note must be read before the next parse
	 * overwrites them.
	 */
	public static InputResult parseInput(List<String> words, InputType inputType)
	{
		// Khai báo dữ liệu trả về
		InputResult result = InputResult.NONE;
		// Collects the number or text found; if it is still empty at the end, the result becomes
		// NONE.
		String resultData = "";
		// Set label và note của InputResult
		result.setLabel("");
		result.setNote("");
		// Check inputType
		if (inputType == null)
		{
			return result;
		}
		// OTHER input skips the command scan entirely, so even a command word is returned as free
		// text.
		if (inputType != InputType.OTHER)
		{
			// Kiểm tra và trả về nếu gặp lệnh điều khiển, trả về kết quả parse theo inputType nếu ko gặp lệnh điều khiển
			for (String word : words)
			{
				// Lowercased once here, so the later contains checks compare against the lowercase
				// lists however the recognizer capitalized the word.
				word = word.toLowerCase();
				if (word == null)
					continue;

				// Within the command family, the order of these tests settles words that appear in
				// more than one list.
				if (NAVIGATION_WORDS.contains(word.toLowerCase()))
				{
					if (NEXT_WORDS.contains(word.toLowerCase()))
					{
						result = InputResult.NEXT;
					}
					else if (PRE_WORDS.contains(word.toLowerCase()))
					{
						result = InputResult.PRE;
					}
					else if (CLEAR_WORDS.contains(word.toLowerCase()))
					{
						result = InputResult.CLEAR;
					}
					else if (DELETE_WORDS.contains(word.toLowerCase()))
					{
						result = InputResult.DELETE;
					}
					else if (SAVE_WORDS.contains(word.toLowerCase()))
					{
						result = InputResult.SAVE;
					}
					else if (STOP_WORDS.contains(word.toLowerCase()))
					{
						result = InputResult.STOP;
					}
					else if (NEXT_PAGE_WORDS.contains(word.toLowerCase()))
					{
						result = InputResult.NEXT_PAGE;
					}
					else if (PRE_PAGE_WORDS.contains(word.toLowerCase()))
					{
						result = InputResult.PRE_PAGE;
					}
					return result;
				}
				else if (inputType == InputType.EVALUATION_SECONDARY)
				{

					// For each evaluation type, a word outside its grade lists falls through to
					// the next word instead of ending the scan.
					if (DGMH_WORDS.contains(word.toLowerCase()))
					{
						result = InputResult.DGMH;
						// Any DGMH word not in ACHIEVED_WORDS comes from NOT_YET_WORDS, so the
						// second values mean not achieved; e.g. "chưa tốt" gives label CĐ.
						result.setLabel(ACHIEVED_WORDS.contains(word.toLowerCase()) ? "Đ" : "CĐ");
						result.setNote(ACHIEVED_WORDS.contains(word.toLowerCase()) ? "Đạt" : "Chưa đạt");
						return result;
					}

				}
				else if (inputType == InputType.EVALUATION_PRIMARY_NLPC)
				{

					if (NLPC_WORDS.contains(word.toLowerCase()))
					{
						result = InputResult.NLPC;
						result.setLabel("");
						result.setNote("");
						// Tested in the order good, pass, try harder; e.g. "2" gives label Đ and
						// note Đạt.
						if (GOOD_WORDS.contains(word.toLowerCase()))
						{
							result.setLabel("T");
							result.setNote("Tốt");
						}
						else if (PASS_WORDS.contains(word.toLowerCase()))
						{
							result.setLabel("Đ");
							result.setNote("Đạt");
						}
						else if (TRY_HARDER_WORDS.contains(word.toLowerCase()))
						{
							result.setLabel("C");
							result.setNote("Cần cố gắng");
						}
						else
						{
							result = InputResult.NONE;
						}
						return result;
					}

				}
				else if (inputType == InputType.EVALUATION_PRIMARY)
				{

					if (DGMH1_WORDS.contains(word.toLowerCase()))
					{
						result = InputResult.DGMH1;
						result.setLabel("");
						result.setNote("");
						// The word was already lowercased at the top of the loop, so these checks
						// need no further conversion.
						if (COMPLETE_GOOD_WORDS.contains(word))
						{
							result.setLabel("T");
							result.setNote("Hoàn thành tốt");
						}
						else if (COMPLETE_WORDS.contains(word))
						{
							result.setLabel("H");
							result.setNote("Hoàn thành");
						}
						else if (INCOMPLETE_WORDS.contains(word))
						{
							result.setLabel("C");
							result.setNote("Chưa hoàn thành");
						}
						else
						{
							result = InputResult.NONE;
						}
						return result;
					}

				}
			}
		}
		// Reached only when no command or grade ended the scan; evaluation types skip both
		// branches and end as NONE below.
		if (inputType == InputType.INTEGER || inputType == InputType.DOUBLE)
		{
			// Keeps at most one fractional digit and drops a trailing .0; the US symbols make the
			// separator a dot whatever the device locale, e.g. 7.0 formats as 7.
			DecimalFormat dotormat = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
			dotormat.setDecimalSeparatorAlwaysShown(false);
			for (String w : words)
			{
				// Set for each word, so a skipped word leaves NUMBER with an empty label; if no
				// word matches, the empty resultData still yields NONE.
				result = InputResult.NUMBER;
				result.setLabel("");
				result.setNote("");
				// Commas count as decimal separators, so "7,0" becomes "7.0" and then formats as
				// "7".
				String word = w.replace(",",".");
				if (NumberUtil.isValidNumber(word))
				{
					try
					{
						resultData = dotormat.format(Double.parseDouble(word));
					}
					catch (Exception ex)
					{
						AppLogger.logException(KeywordParser.class.getName(),"getResultRecord - parse double",ex);
						// If parsing fails, the normalized word is kept as the number text without
						// formatting.
						resultData = word;
					}
				}
				else if (ZERO_WORDS.contains(word.toLowerCase()))
				{
					resultData = "0";
				}
				else if (ONE_WORDS.contains(word.toLowerCase()))
				{
					resultData = "1";
				}
				else if (TWO_WORDS.contains(word.toLowerCase()))
				{
					resultData = "2";
				}
				else if (THREE_WORDS.contains(word.toLowerCase()))
				{
					resultData = "3";
				}
				else if (FOUR_WORDS.contains(word.toLowerCase()))
				{
					resultData = "4";
				}
				else if (FIVE_WORDS.contains(word.toLowerCase()))
				{
					resultData = "5";
				}
				else if (SIX_WORDS.contains(word.toLowerCase()))
				{
					resultData = "6";
				}
				else if (SEVEN_WORDS.contains(word.toLowerCase()))
				{
					resultData = "7";
				}
				else if (EIGHT_WORDS.contains(word.toLowerCase()))
				{
					resultData = "8";
				}
				else if (NINE_WORDS.contains(word.toLowerCase()))
				{
					resultData = "9";
				}
				else if (TEN_WORDS.contains(word.toLowerCase()))
				{
					resultData = "10";
				}
				else if (word.toLowerCase().contains("chấm") || word.toLowerCase().contains("phẩy") || word.toLowerCase().contains("phết"))
				{
					// Matched by substring rather than by whole word; a decimal mark only counts
					// for DOUBLE, and for INTEGER it sets NONE and stops the scan with empty data.
					if (inputType == InputType.DOUBLE)
					{
						resultData = ".";
					}
					else
					{
						result = InputResult.NONE;
					}
				}
				else
				{
					// Unrecognized words are skipped so that a later word can supply the value.
					continue;
				}
				// Stops at the first recognized word, e.g. the words ["hai", "ba"] give 2.
				break;
			}

		}
		else if (inputType == InputType.OTHER)
		{
			result = InputResult.TEXT;
			result.setLabel("");
			result.setNote("");
			// Takes only the first word; an empty list makes get(0) throw
			// IndexOutOfBoundsException.
			resultData = words.get(0);
		}
		// The found text becomes the label, replacing the empty label set above; grade results
		// returned earlier never reach this point.
		if (!TextUtils.isEmpty(resultData))
		{
			result.setLabel(resultData);
		}
		else
		{
			result = InputResult.NONE;
		}
		return result;
	}

	/**
	 * Same as parseInput.
	 */
	public static InputResult parse(List<String> words, InputType inputType)
	{
		return parseInput(words, inputType);
	}
}
