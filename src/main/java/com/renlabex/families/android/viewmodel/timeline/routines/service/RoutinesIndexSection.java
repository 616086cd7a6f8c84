/*
 * Groups one daily routine's event descriptors with the child and date shown for it. create builds
 * the instances, and sections with the same id are merged when later pages bring more events for
 * that routine.
 */
package com.renlabex.families.android.viewmodel.timeline.routines.service;

import com.renlabex.families.android.viewmodel.common.ChildPreview;

import java.util.Date;
import java.util.Set;

public abstract class RoutinesIndexSection {
    public abstract String id();

    public abstract ChildPreview child();

    public abstract Date date();

    public abstract Set<RoutineEventDescriptor> events();

    static RoutinesIndexSection create(String id, ChildPreview child, Date date, Set<RoutineEventDescriptor> events) {
        return new AutoValue_RoutinesIndexSection(id, child, date, events);
    }
}
