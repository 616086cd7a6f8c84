/*
 * Presents one DailyRoutineEvent as a RoutineEventPreview, forwarding its text, time and media and
 * keeping the section position assigned when the list was built. The event's colour string is
 * parsed on each detailColor call, with a fixed fallback when it is absent or cannot be read. The
 * descriptor it returns carries only the event id, which serves as the key for finding this
 * preview again.
 */
package com.renlabex.families.android.viewmodel.timeline.routines.service;

import android.graphics.Color;

import com.renlabex.families.android.model.entity.DailyRoutineEvent;
import com.renlabex.families.android.model.entity.Media;

import java.util.Date;

import timber.log.Timber;

final class ConcreteRoutineEventPreview implements RoutineEventPreview {
    /**
     * ARGB value returned whenever the event has no colour string or Color.parseColor rejects it.
     */
    private static final int DEFAULT_DETAIL_COLOR = 0xff9ba5b2;
    private final DailyRoutineEvent event;
    private final int sectionPosition;

    ConcreteRoutineEventPreview(DailyRoutineEvent event, int sectionPosition) {
        this.event = event;
        this.sectionPosition = sectionPosition;
    }

    @Override public String title() {
        return event.title();
    }

    @Override public String description() {
        return event.description();
    }

    @Override public Date occurredAt() {
        return event.occurredAt();
    }

    @Override public int sectionPosition() {
        return sectionPosition;
    }

    @Override public int detailColor() {
        if (event.detailColour() != null) {
            try {
                return Color.parseColor(event.detailColour());
            } catch (IllegalArgumentException e) {
                Timber.e(e, "Failed to parse detail colour " + event.detailColour());
                return DEFAULT_DETAIL_COLOR;
            }
        } else {
            return DEFAULT_DETAIL_COLOR;
        }
    }

    @Override public Media detailMedium() {
        return event.detailMedium();
    }

    @Override public RoutineEventDescriptor routineEventDescriptor() {
        return RoutineEventDescriptor.create(event.id());
    }
}
