/*
 * Checks ConvertManager.convertValue, which turns request strings into a target type. The cases
 * are empty values, booleans, numbers, timestamps, malformed input, list elements typed by
 * GenericTypeContext, and types it leaves raw.
 */
package com.galnovex.iuap.mvc.parse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.Locale;

import org.junit.Test;

public class ConvertManagerTest {

    private static Object convert(Class<?> type, String... values) {
        return ConvertManager.convertValue(type, values);
    }

    @Test
    public void emptyValueGivesZeroForPrimitivesAndNullForWrappers() {
        // Empty text gives zero for primitives but null for wrappers and BigDecimal.
        assertEquals(0, convert(int.class, ""));
        assertEquals(0L, convert(long.class, ""));
        assertEquals(0.0D, convert(double.class, ""));
        assertNull(convert(Integer.class, ""));
        assertNull(convert(Short.class, ""));
        assertNull(convert(BigDecimal.class, ""));
    }

    @Test
    public void booleanIsTrueOnlyForYTrueAndOne() {
        // Case-insensitive y, true and 1 mean true; anything else, including "yes" and empty text,
        // is false, even for the Boolean wrapper.
        assertEquals(Boolean.TRUE, convert(Boolean.class, "y"));
        assertEquals(Boolean.TRUE, convert(boolean.class, "TRUE"));
        assertEquals(Boolean.TRUE, convert(Boolean.class, "1"));
        assertEquals(Boolean.FALSE, convert(Boolean.class, "yes"));
        assertEquals(Boolean.FALSE, convert(Boolean.class, ""));
    }

    @Test
    public void numbersAndTimestampsParse() {
        // BigDecimal.equals compares scale too, so the trailing zero of 12.50 must survive the
        // conversion.
        assertEquals(new BigDecimal("12.50"), convert(BigDecimal.class, "12.50"));
        assertEquals(new BigInteger("123456789012345678901"), convert(BigInteger.class, "123456789012345678901"));
        assertEquals(Byte.valueOf((byte) -5), convert(Byte.class, "-5"));
        assertEquals(2.5F, convert(Float.class, "2.5"));
        assertEquals(Timestamp.valueOf("2024-05-01 10:30:00.5"), convert(Timestamp.class, "2024-05-01 10:30:00.5"));
        // A value made only of digits becomes a Timestamp at that many epoch milliseconds.
        assertEquals(new Timestamp(1700000000000L), convert(Timestamp.class, "1700000000000"));
    }

    @Test
    public void malformedValuesFailWithIllegalArgument() {
        for (Class<?> type : new Class<?>[]{Integer.class, Long.class, Short.class, Byte.class, Double.class,
                Float.class, BigDecimal.class, BigInteger.class, java.util.Date.class, Timestamp.class}) {
            try {
                // Every listed type rejects the comma and trailing letters with
                // IllegalArgumentException, which NumberFormatException extends.
                convert(type, "1,5x");
                throw new AssertionError(type + " accepted a malformed value");
            } catch (IllegalArgumentException expected) {
                // expected
            }
        }
    }

    @Test
    public void listElementsTakeTheGenericTypeAndUnknownTypesStayRaw() {
        // Sets the element type for list conversion; the finally block removes it so later
        // conversions do not see Integer.
        GenericTypeContext.setGenericType(Integer.class);
        try {
            // The empty element becomes null, as it does for a wrapper type.
            assertEquals(java.util.Arrays.asList(1, null, 3), convert(java.util.List.class, "1", "", "3"));
        } finally {
            GenericTypeContext.remove();
        }
        assertEquals(java.util.Arrays.asList("a", "b"), convert(java.util.List.class, "a", "b"));
        String[] raw = {"en"};
        // Locale has no conversion, so the String[] comes back with the same contents.
        assertArrayEquals(raw, (String[]) convert(Locale.class, raw));
    }
}
