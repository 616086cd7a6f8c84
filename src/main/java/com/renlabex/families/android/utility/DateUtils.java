package com.renlabex.families.android.utility;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {

    /** The calendar fields that make up a day: year, month and day of month. */
    public static final int[] DATE_COMPONENTS = { Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH };

    private static final String ISO8601_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private DateUtils() {
        // No instances.
    }

    /** A format of `pattern` in UTC. DateFormats are not thread-safe, so each caller gets its own. */
    @NonNull
    public static DateFormat utcFormatWithPattern(@NonNull String pattern) {
        DateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Nullable
    public static String asISO8601String(@Nullable Date date) {
        return date == null ? null : utcFormatWithPattern(ISO8601_PATTERN).format(date);
    }

    /** Parses the ISO 8601 forms the API sends; null when the string is none of them. */
    @Nullable
    public static Date fromISO8601String(@Nullable String string) {
        if (string == null) {
            return null;
        }
        for (String pattern : new String[] { ISO8601_PATTERN, "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX" }) {
            try {
                return utcFormatWithPattern(pattern).parse(string);
            } catch (ParseException | IllegalArgumentException ignored) {
                // try the next form
            }
        }
        return null;
    }

    public static boolean isSameDay(@NonNull Date a, @NonNull Date b) {
        Calendar ca = calendar(a);
        Calendar cb = calendar(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
            && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameYear(@NonNull Date a, @NonNull Date b) {
        return calendar(a).get(Calendar.YEAR) == calendar(b).get(Calendar.YEAR);
    }

    /**
     * `base` with the given calendar fields taken from `from`, e.g. now merged with a picked day over
     * DATE_COMPONENTS is that day at the current time. A null `from` leaves `base` as it is.
     */
    @NonNull
    public static Date mergeDates(@NonNull Date base, @Nullable Date from, @NonNull int[] fields) {
        if (from == null) {
            return base;
        }
        Calendar result = calendar(base);
        Calendar source = calendar(from);
        for (int field : fields) {
            result.set(field, source.get(field));
        }
        return result.getTime();
    }

    /** Relative time in words, e.g. "5 minutes ago" or "Yesterday". */
    @NonNull
    public static String timeAgo(@NonNull Date date) {
        return android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
            android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** English ordinal suffix of a day of month: 1 "st", 2 "nd", 3 "rd", 11 to 13 and the rest "th". */
    @NonNull
    public static String getDayOfMonthSuffix(int dayOfMonth) {
        if (dayOfMonth >= 11 && dayOfMonth <= 13) {
            return "th";
        }
        switch (dayOfMonth % 10) {
            case 1: return "st";
            case 2: return "nd";
            case 3: return "rd";
            default: return "th";
        }
    }

    /** A duration in seconds as a clock time, e.g. 125 gives "2:05". */
    @NonNull
    public static String formatDuration(int seconds) {
        return android.text.format.DateUtils.formatElapsedTime(seconds);
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
