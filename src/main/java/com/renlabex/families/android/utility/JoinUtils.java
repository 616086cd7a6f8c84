/*
 * Builds a readable list of names such as "A, B and C" from a list of objects. The public entry
 * points choose a pair of string resources, compressed or spacious and "and" or "or", and
 * joinInner reads both from the Context and places one between each pair of adjacent items.
 */
package com.renlabex.families.android.utility;

import android.content.Context;
import android.content.res.Resources;

import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.model.User;

import java.util.List;

public final class JoinUtils {

  private JoinUtils() {
    // no instances
  }

  public static String joinChildren(Context context, List<Child> children, boolean compressed,
      boolean inclusive) {
    // Children and users are both joined by their firstName field.
    return join(context, children, input -> input.firstName, compressed, inclusive);
  }

  public static String joinUsers(Context context, List<User> users, boolean compressed,
      boolean inclusive) {
    return join(context, users, input -> input.firstName, compressed, inclusive);
  }

  public static <T> String join(Context context, List<T> objects, Extractor<T, String> extractor,
      boolean compressed, boolean inclusive) {
    int nonLastDelimiterRes;
    int lastDelimiterRes;
    // inclusive selects the "and" resource for the final delimiter, otherwise the "or" one;
    // compressed only switches which resource set is used.
    if (compressed) {
      nonLastDelimiterRes = com.renlabex.families.android.R.string.compressed_join_delimiter_non_last;
      lastDelimiterRes = inclusive
          ? com.renlabex.families.android.R.string.compressed_join_delimiter_last_and
          : com.renlabex.families.android.R.string.compressed_join_delimiter_last_or;
    } else {
      nonLastDelimiterRes = com.renlabex.families.android.R.string.spacious_join_delimiter_non_last;
      lastDelimiterRes = inclusive
          ? com.renlabex.families.android.R.string.spacious_join_delimiter_last_and
          : com.renlabex.families.android.R.string.spacious_join_delimiter_last_or;
    }

    return joinInner(context, objects, extractor, nonLastDelimiterRes, lastDelimiterRes);
  }

  private static <T> String joinInner(Context context, List<T> objects,
      Extractor<T, String> extractor, int nonLastDelimiterRes, int lastDelimiterRes) {
    int n = objects.size();
    Resources res = context.getResources();
    String nonLastDelim = res.getString(nonLastDelimiterRes);
    String lastDelim = res.getString(lastDelimiterRes);

    StringBuilder sb = new StringBuilder();

    // For n = 3 this gives item0, nonLast, item1, last, item2; for n = 2 only the last delimiter
    // appears; a single item stands alone, and an empty list gives "".
    for (int i = 0; i < n; i++) {
      sb.append(extractor.extract(objects.get(i)));

      if (i < n - 2) {
        sb.append(nonLastDelim);
      } else if (i < n - 1) {
        sb.append(lastDelim);
      }
    }

    return sb.toString();
  }

  public interface Extractor<T, R> {
    R extract(T input);
  }
}
