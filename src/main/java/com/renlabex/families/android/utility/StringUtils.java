package com.renlabex.families.android.utility;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {

    private StringUtils() {
        // No instances.
    }

    /** Null-safe {@link String#startsWith(String)}: a null string starts with nothing. */
    public static boolean startsWith(@Nullable String string, @NonNull String prefix) {
        return string != null && string.startsWith(prefix);
    }

    /**
     * First match of `regex` in `input`, e.g. "123-my-story" with "^\\d+" gives "123". With no match this returns
     * the input itself when `inputIfNoMatch` is set, null otherwise.
     */
    @Nullable
    public static String extractFirstMatch(@Nullable String input, @NonNull String regex, boolean inputIfNoMatch) {
        if (input == null) {
            return null;
        }
        Matcher matcher = Pattern.compile(regex).matcher(input);
        if (matcher.find()) {
            return matcher.group();
        }
        return inputIfNoMatch ? input : null;
    }

    /** Byte count for people, e.g. 1536 gives "1.5 KiB", or "1.5 kB" with SI units. */
    @NonNull
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.getDefault(), "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /** Milliseconds as a clock time, e.g. 75000 gives "1:15" and 3725000 gives "1:02:05". */
    @NonNull
    public static String stringForTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%d:%02d", minutes, seconds);
    }
}
