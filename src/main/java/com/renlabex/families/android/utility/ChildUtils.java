/*
 * Formats a child's age as localized text. onCreate must run first: it builds a shared
 * years_months_days period formatter and caches the "not born" and "today" strings.
 * daysSinceBirthday uses these to pick one of three outcomes and shows at most two units.
 */
package com.renlabex.families.android.utility;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Child;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public final class ChildUtils {
  private static PeriodFormatter FORMATTER;

  private static String beforeBirthday;
  private static String onBirthday;

  private ChildUtils() { }

  static void onCreate(Context c) {
    FORMATTER = new PeriodFormatterBuilder()
        .printZeroAlways()
        .appendYears()
        .appendSuffix(c.getResources().getString(R.string.since_child_birthday_year),
            c.getResources().getString(R.string.since_child_birthday_year_plural))
        .appendSeparator("_")
        .appendMonths()
        .appendSuffix(c.getResources().getString(R.string.since_child_birthday_month),
            c.getResources().getString(R.string.since_child_birthday_month_plural))
        .appendSeparator("_")
        .appendDays()
        .appendSuffix(c.getResources().getString(R.string.since_child_birthday_day),
            c.getResources().getString(R.string.since_child_birthday_day_plural))
        .toFormatter();

    beforeBirthday = c.getResources().getString(R.string.since_child_birthday_not_born);
    onBirthday = c.getResources().getString(R.string.since_child_birthday_today);
  }

  public static String daysSinceBirthday(Child child, Date currentDate) {
    DateTime birthday = new DateTime(child.birthday);
    DateTime current = new DateTime(currentDate);

    // Same day is judged by calendar year and day of year, so any moment on the birthday counts as
    // today, even a later hour.
    boolean sameDay = birthday.year().equals(current.year()) &&
        birthday.dayOfYear().equals(current.dayOfYear());

    if (!sameDay && birthday.isBefore(current)) {
      Period period = new Period(birthday.toLocalDate(), current.toLocalDate(),
          PeriodType.yearMonthDay());
      // Every unit prints even when zero, so splitting on the separator always gives three parts:
      // years, months and days.
      String[] split = FORMATTER.print(period).split("_");

      // A part counts as zero when its number starts with "0". For 0 years, 0 months, 9 days only
      // the days part is returned. For 1 year, 2 months, 5 days, years and months are returned.
      // For 1 year, 0 months, only the years part is returned.
      if (split[0].startsWith("0")) {
        if (split[1].startsWith("0")) {
          return split[2];
        } else if (split[2].startsWith("0")) {
          return split[1];
        } else {
          return split[1] + ", " + split[2];
        }
      } else {
        if (split[1].startsWith("0")) {
          return split[0];
        } else {
          return split[0] + ", " + split[1];
        }
      }
    } else if (sameDay) {
      return onBirthday;
    } else {
      return beforeBirthday;
    }
  }
}
