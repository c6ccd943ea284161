/*
 * Checks DateUtil formatting and parsing, including null for empty or mismatched input and an
 * empty string for a null date.
 */
package cn.gd23.password.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void formatsAndParses() {
        TimeZone original = TimeZone.getDefault();
        // In GMT+8, epoch 0 is 1970-01-01 08:00, while west of UTC it would print 1969-12-31; the
        // finally block restores the default zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        try {
        assertEquals("1970-01-01", DateUtil.formatTimeInMillis(0));
        assertEquals("2024-02-29 13:05", DateUtil.format(DateUtil.parse("2024-02-29 13:05", "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));
        assertNull(DateUtil.parse("", "yyyy-MM-dd"));
        assertNull(DateUtil.parse("29.02.2024", "yyyy-MM-dd"));
        assertEquals("", DateUtil.format(null, "yyyy"));
        } finally {
            TimeZone.setDefault(original);
        }
    }
}
