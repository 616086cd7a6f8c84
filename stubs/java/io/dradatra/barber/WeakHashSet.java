package io.dradatra.barber;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Stand-in for the Barber runtime's WeakHashSet: a set that does not keep its (view) elements alive. */
public class WeakHashSet {
    private final Set<Object> set = Collections.newSetFromMap(new WeakHashMap<>());

    public boolean add(Object o) { return set.add(o); }

    public boolean contains(Object o) { return set.contains(o); }
}
