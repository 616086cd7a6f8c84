/*
 * Indexes previews by a descriptor computed from each one. It keeps the first preview for each
 * descriptor, preserves input order, and stores the result as an unmodifiable map. The list
 * accessors return fresh copies.
 */
package com.renlabex.families.android.viewmodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class ServiceValues<Descriptor, Preview> {
  /**
   * A shared empty instance, whose null factory is never called because the list is empty.
   */
  private static final ServiceValues EMPTY =
      new ServiceValues<>(Collections.emptyList(), null);

  public final Map<Descriptor, Preview> map;

  public ServiceValues(List<Preview> previews, Func1<Preview, Descriptor> descriptorFactory) {
    final Map<Descriptor, Preview> map = new LinkedHashMap<>(previews.size());
    for (Preview preview : previews) {
      final Descriptor descriptor = descriptorFactory.call(preview);
      // Duplicates are skipped, not overwritten, so descriptors [1, 2, 1] for previews [a, b, c]
      // give {1=a, 2=b} and a count of 2.
      if (map.containsKey(descriptor)) {
        continue;
      }
      map.put(descriptor, preview);
    }
    this.map = Collections.unmodifiableMap(map);
  }

  public static <Descriptor, Preview> ServiceValues<Descriptor, Preview> empty() {
    //noinspection unchecked
    return EMPTY;
  }

  public List<Descriptor> descriptors() {
    return new ArrayList<>(map.keySet());
  }

  public List<Preview> previews() {
    return new ArrayList<>(map.values());
  }

  public int count() {
    return map.size();
  }

  public boolean contains(Descriptor descriptor) {
    return map.containsKey(descriptor);
  }
}
