/*
 * Small static helpers for collections: copying, clipping, building sets and maps, null-safe size,
 * and pruning cleared weak references. Each builder returns a new collection and leaves its inputs
 * unchanged, except cleanWeakReferences, which edits the given collection in place.
 */
package com.renlabex.families.android.utility;

import com.renlabex.families.android.model.tuple.Tuple2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CollectionUtils {
  private CollectionUtils() { }

  /**
   * Removes through the iterator, so the collection must support Iterator.remove; entries whose
   * referent has been collected are dropped.
   */
  public static <T> void cleanWeakReferences(Collection<WeakReference<T>> collection) {
    for (Iterator<WeakReference<T>> i = collection.iterator(); i.hasNext();) {
      if (i.next().get() == null) i.remove();
    }
  }

  /**
   * Really slow intersection impl for small list/collections
   */
  public static <T> Collection<T> intersection(Collection<T> a, Collection<T> b) {
    // Keeps the order and duplicates of a, with one b.contains call per element of a.
    Collection<T> result = new Sequence<>();

    for (T value: a) {
      if (b.contains(value)) {
        result.add(value);
      }
    }

    return result;
  }

  @SuppressWarnings("unchecked")
  public static <T> Set<T> asSet(T... values) {
    Set<T> result = new HashSet<>();

    for (int i = 0; i < values.length; i++) {
      result.add(values[i]);
    }

    return result;
  }

  public static <T> List<T> asList(Collection<T> values) {
    return new ArrayList<>(values);
  }

  /**
   * If two tuples share a first value, the later one wins.
   */
  @SuppressWarnings("unchecked")
  public static <T0, T1> Map<T0, T1> asMap(Tuple2<T0, T1>... values) {
    Map<T0, T1> result = new HashMap<>(values.length);

    for (Tuple2<T0, T1> value: values) {
      result.put(value.first, value.second);
    }

    return result;
  }

  public static int size(Collection<?> c) {
    if (c != null) return c.size();
    else           return 0;
  }

  /**
   * Returns a new list holding the first min(size, clipSize) items; five items clipped to 3 give
   * the first three.
   */
  public static <T> List<T> clipList(List<T> list, int clipSize) {
    if (list.size() < clipSize) {
      return new ArrayList<>(list);
    }

    List<T> result = new ArrayList<>(clipSize);

    for (int i = 0; i < clipSize; i++) {
      result.add(list.get(i));
    }

    return result;
  }
}
