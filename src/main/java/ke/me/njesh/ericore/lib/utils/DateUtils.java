/*
 * Parses server timestamps and turns them into a display date or a relative age. Each call builds
 * its own formatters, except the one the caller passes to timeAgo.
 */
package ke.me.njesh.ericore.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dates as the server sends them, "yyyy-MM-dd'T'HH:mm:ss", shown to the customer.
 */
public final class DateUtils {
    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private DateUtils() {
    }

    /**
     * "2024-03-12T14:05:00" gives "12 Mar 2024, 14:05".
     */
    public static String formatTimestamp(String timestamp) throws ParseException {
        // New formatters are built on every call because SimpleDateFormat is not thread-safe. A
        // ParseException reaches the caller.
        Date date = new SimpleDateFormat(SERVER_FORMAT, Locale.ENGLISH).parse(timestamp);
        return new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.ENGLISH).format(date);
    }

    /**
     * How long before now a moment was, in two words or more: "40 seconds ago", "5 minutes ago",
     * "3 hours ago", "2 days ago" within a week, and its day and month ("12 Mar") before that.
     */
    public static String timeAgo(SimpleDateFormat format, String then, String now) {
        try {
            Date thenDate = format.parse(then);
            // Both strings are read with the caller's format. The gap is truncated at each unit,
            // so 119 seconds gives "1 minute ago" and 90000 seconds, past one day, gives "1 day
            // ago".
            long millis = format.parse(now).getTime() - thenDate.getTime();
            long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
            if (seconds < 60) {
                return ago(seconds, "second");
            } else if (seconds < 3600) {
                return ago(TimeUnit.SECONDS.toMinutes(seconds), "minute");
            } else if (seconds < 86400) {
                return ago(TimeUnit.SECONDS.toHours(seconds), "hour");
            } else if (seconds < 7 * 86400) {
                return ago(TimeUnit.SECONDS.toDays(seconds), "day");
            }
            // Seven days or more shows the earlier date itself, without a year.
            return new SimpleDateFormat("d MMM", Locale.ENGLISH).format(thenDate);
        } catch (ParseException e) {
            // An unparseable value comes back as the raw text followed by " -".
            return then + " -";
        }
    }

    private static String ago(long count, String unit) {
        // Plural for every count but 1, so 0 gives "0 seconds ago".
        return count + " " + unit + (count == 1 ? "" : "s") + " ago";
    }
}
