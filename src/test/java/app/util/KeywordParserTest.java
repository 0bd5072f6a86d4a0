/*
 * Feeds lists of recognised phrases, together with a column's input type, to
 * KeywordParser.parseInput and checks either the InputResult constant it returns or that result's
 * label.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard.InputType;

import org.junit.Test;

import java.util.Arrays;

/** Spoken score entry: what the recogniser heard becomes a command, a score or a mark. */
public class KeywordParserTest {

    /**
     * Varargs keep each case on one line, and the phrases reach the parser in the order they are
     * passed.
     */
    private static InputResult parse(InputType type, String... heard) {
        return KeywordParser.parseInput(Arrays.asList(heard), type);
    }

    @Test
    public void commandsWinOverValues() {
        // A command anywhere in the list wins, even when a number comes before it.
        assertEquals(InputResult.SAVE, parse(InputType.DOUBLE, "tám", "lưu"));
        assertEquals(InputResult.NEXT, parse(InputType.DOUBLE, "tiếp"));
        assertEquals(InputResult.PRE, parse(InputType.INTEGER, "quay lại"));
        assertEquals(InputResult.DELETE, parse(InputType.EVALUATION_SECONDARY, "xóa"));
        assertEquals(InputResult.CLEAR, parse(InputType.DOUBLE, "làm lại"));
        assertEquals(InputResult.STOP, parse(InputType.DOUBLE, "dừng"));
    }

    @Test
    public void spokenNumbersBecomeScores() {
        assertEquals("8", parse(InputType.DOUBLE, "tám").getLabel());
        // A decimal comma in what was heard comes out as a point in the label.
        assertEquals("7.5", parse(InputType.DOUBLE, "7,5").getLabel());
        assertEquals("10", parse(InputType.INTEGER, "mười").getLabel());
        // the first word heard as a number is taken
        assertEquals("6", parse(InputType.DOUBLE, "xin chào", "sáu", "tám").getLabel());
        assertEquals(InputResult.NUMBER, parse(InputType.DOUBLE, "chấm"));
        assertEquals(".", InputResult.NUMBER.getLabel());
        // a decimal point has no place in a whole-number column, nor has a word that is no number
        assertEquals(InputResult.NONE, parse(InputType.INTEGER, "chấm"));
        assertEquals(InputResult.NONE, parse(InputType.DOUBLE, "xin chào"));
        // With no input type nothing is parsed, not even a plain number.
        assertEquals(InputResult.NONE, parse(null, "tám"));
    }

    @Test
    public void spokenMarksFollowTheColumnKind() {
        InputResult r = parse(InputType.EVALUATION_SECONDARY, "chưa đạt");
        // In EVALUATION_SECONDARY columns a mark comes back as DGMH, and the mark itself is
        // carried in the label.
        assertEquals(InputResult.DGMH, r);
        assertEquals("CĐ", r.getLabel());
        assertEquals("Đ", parse(InputType.EVALUATION_SECONDARY, "đạt").getLabel());
        assertEquals("T", parse(InputType.EVALUATION_PRIMARY, "hoàn thành tốt").getLabel());
        assertEquals("C", parse(InputType.EVALUATION_PRIMARY, "chưa hoàn thành").getLabel());
        // In EVALUATION_PRIMARY_NLPC columns a number word yields a mark label, not a score.
        assertEquals("Đ", parse(InputType.EVALUATION_PRIMARY_NLPC, "hai").getLabel());
        // In EVALUATION_SECONDARY columns, by contrast, a number word is rejected.
        assertEquals(InputResult.NONE, parse(InputType.EVALUATION_SECONDARY, "tám"));
        // OTHER columns take the whole phrase as TEXT, with its wording and case kept.
        r = parse(InputType.OTHER, "Chăm chỉ học bài");
        assertEquals(InputResult.TEXT, r);
        assertEquals("Chăm chỉ học bài", r.getLabel());
    }
}
