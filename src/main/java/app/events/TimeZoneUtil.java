/*
 * Formats the default time zone's current UTC offset as a sign followed by a two-digit hour count.
 */
package app.events;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import util.messages.MessageUtils;

public class TimeZoneUtil {

    public static String getUtcOffsetString() {

        TimeZone tz = TimeZone.getDefault();
        Calendar cal = GregorianCalendar.getInstance(tz);
        // The offset is taken at the current instant, so it includes daylight saving time while
        // that is in effect.
        int offsetInMillis = tz.getOffset(cal.getTimeInMillis());

        // Integer division drops the minutes, so +5:30 becomes +05 and -3:30 becomes -03.
        String offset = String.format(Locale.getDefault(), "%02d", Math.abs(offsetInMillis / 3600000));

        String sign = offsetInMillis >= 0 ? "+" : "-";

        return MessageUtils.appendTwoStrings(new StringBuilder(), sign, offset);
    }
}
