/*
 * Pins which strings NumberUtil accepts and what formatDecimal returns for each mode.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Score entry keeps what the keyboard types only when NumberUtil accepts and formats it. */
public class NumberUtilTest {

    @Test
    public void acceptsPlainDecimalsOnly() {
        assertTrue(NumberUtil.isValidNumber("7.5"));
        // A trailing point passes, but a sign or a decimal comma does not.
        assertTrue(NumberUtil.isValidNumber("12."));
        assertFalse(NumberUtil.isValidNumber("-3"));
        assertFalse(NumberUtil.isValidNumber("7,5"));
        assertFalse(NumberUtil.isValidNumber(null));
    }

    @Test
    public void formatsTypedDigitsIntoAScore() {
        // At mode 1, bare digits "87" read as 8.7, while "10" stays whole.
        assertEquals("8.7", NumberUtil.formatDecimal("87", 1));
        assertEquals("10", NumberUtil.formatDecimal("10", 1));
        assertEquals("5", NumberUtil.formatDecimal("57", 0));
        // Mode 2 changes the value, not only its form: 7.3 becomes 7.5 and 9.8 becomes 10.
        assertEquals("7.5", NumberUtil.formatDecimal("7.3", 2));
        assertEquals("10", NumberUtil.formatDecimal("9.8", 2));
        // Input that cannot be parsed yields an empty string, not an exception.
        assertEquals("", NumberUtil.formatDecimal("abc", 1));
    }
}
