/*
 * One analytics event stored as a JSON object. On creation it is stamped with the epoch
 * milliseconds and a local date-time string. The helpers add int and string fields and log JSON
 * errors instead of throwing them. EventManager adds the common fields and wraps entries into
 * BulkEvents.
 */
package app.events;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

import util.messages.MessageUtils;

public class EventEntry {

    public final String tag = EventEntry.class.getName();
    public JSONObject params = new JSONObject();
    public long timestamp;

    public EventEntry() {

        // Uses a two-digit year, a 24-hour clock and the device's default zone, so LogTimeLocal
        // follows device time while LogTimeUTC holds zone-free epoch milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getDefault());

        timestamp = System.currentTimeMillis();

        String utcTimeStamp = String.valueOf(timestamp);
        // The clock is read a second time here, so the local string can differ from timestamp by a
        // few milliseconds, or by one displayed second near a second boundary.
        String formattedDate = sdf.format(new Date(System.currentTimeMillis()));

        try {
            params.put("LogTimeUTC", utcTimeStamp);
            params.put("LogTimeLocal", formattedDate);
        } catch (Exception e) {
            MessageUtils.logExceptionMessage(e, new StringBuilder("Error when trying to add parameters to JsonObject: "), tag);
        }
    }

    public void putInt(String key, int value) {
        try {
            params.put(key, value);
        } catch (Exception e) {
            MessageUtils.logExceptionMessage(e, new StringBuilder("Error when trying to add parameter to JsonObject: "), tag);
        }
    }

    public void putString(String key, String value) {
        // Null values are skipped, so the key is left out rather than set to JSON null.
        if (value != null) {
            try {
                params.put(key, value);
            } catch (Exception ex) {
                MessageUtils.logExceptionMessage(ex, new StringBuilder("Error when trying to add parameter to JsonObject: "), tag);
            }
        }
    }
}
