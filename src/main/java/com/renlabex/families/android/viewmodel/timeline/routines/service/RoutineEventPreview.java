/*
 * Read-only view of one routine event for display; sectionPosition holds one of the
 * SectionPosition values to show where the event sits within its routine's events.
 */
package com.renlabex.families.android.viewmodel.timeline.routines.service;

import com.renlabex.families.android.model.entity.Media;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

public interface RoutineEventPreview extends RoutineEventDescriptor.Convertible {
    /**
     * With class retention the annotation is not visible through runtime reflection;
     * RoutinesIndexServiceValues assigns only these four constants.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface SectionPosition {
        int TOP = 0;
        int BOTTOM = 1;
        int MIDDLE = 2;
        int SINGLE = 3;
    }

    String title();

    String description();

    Date occurredAt();

    int sectionPosition();

    int detailColor();

    Media detailMedium();
}
