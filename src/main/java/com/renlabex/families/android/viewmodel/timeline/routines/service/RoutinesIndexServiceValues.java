/*
 * Builds the snapshot the routines service publishes: a flat list of event previews, which
 * ServiceValues turns into descriptors, a count and a lookup map, plus the list of routine
 * sections. create either starts fresh or extends a previous snapshot, so the first page replaces
 * everything and later pages append. Each event gets a section position from its index within its
 * routine. A routine already present is merged into its existing section by id rather than added
 * twice.
 */
package com.renlabex.families.android.viewmodel.timeline.routines.service;

import com.renlabex.families.android.model.entity.DailyRoutine;
import com.renlabex.families.android.model.entity.DailyRoutineEvent;
import com.renlabex.families.android.utility.FunctionalUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.ServiceValues;
import com.renlabex.families.android.viewmodel.common.ConcreteUserPreview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class RoutinesIndexServiceValues extends ServiceValues<RoutineEventDescriptor, RoutineEventPreview> {
    /**
     * One shared empty instance serves every reset; create never mutates its lists because it
     * copies them before adding.
     */
    private static final RoutinesIndexServiceValues EMPTY = new RoutinesIndexServiceValues(
            Collections.emptyList(),
            Collections.emptyList()
    );

    /**
     * Read directly by RoutinesIndexServiceImpl; sections keep the order in which routines first
     * appeared across pages.
     */
    final List<RoutinesIndexSection> sections;

    public static RoutinesIndexServiceValues empty() {
        return EMPTY;
    }

    static RoutinesIndexServiceValues create(List<DailyRoutine> collection,
                                             RoutinesIndexServiceValues previousValues) {
        List<RoutineEventPreview> previews;
        List<RoutinesIndexSection> sections;

        // Copies instead of reusing the previous lists, so the snapshot still held by
        // routinesRelay is left unchanged while the new one is built.
        if (previousValues != null) {
            previews = new ArrayList<>(previousValues.previews());
            sections = new ArrayList<>(previousValues.sections);
        } else {
            previews = new ArrayList<>(collection.size());
            sections = new ArrayList<>();
        }

        for (DailyRoutine routine : collection) {
            // A routine with no events still gets a section, with an empty descriptor set.
            int sectionLength = routine.events().size();
            Set<RoutineEventDescriptor> routineEventDescriptors = new HashSet<>();

            for (int i = 0; i < sectionLength; i++) {
                int position;
                DailyRoutineEvent event = routine.events().get(i);

                // Position follows the index: one event is SINGLE, two give TOP then BOTTOM, and
                // three at indexes 0, 1, 2 become TOP, MIDDLE, BOTTOM.
                if (i == 0) {
                    if (sectionLength == 1) {
                        position = RoutineEventPreview.SectionPosition.SINGLE;
                    } else {
                        position = RoutineEventPreview.SectionPosition.TOP;
                    }
                } else if (i == sectionLength - 1) {
                    position = RoutineEventPreview.SectionPosition.BOTTOM;
                } else {
                    position = RoutineEventPreview.SectionPosition.MIDDLE;
                }

                RoutineEventPreview preview = new ConcreteRoutineEventPreview(event, position);

                // Previews are appended after any from the previous snapshot, in routine order and
                // then event order.
                previews.add(preview);
                routineEventDescriptors.add(preview.routineEventDescriptor());
            }

            // Sections are matched by routine id, so a routine split across pages keeps its
            // original slot in the list.
            Optional<Integer> indexOpt = FunctionalUtils.indexWhere(sections, section -> section.id().equals(routine.id()));

            // The merged section takes its child and date from the incoming routine, with the
            // union of the old and new descriptors.
            if (indexOpt.isPresent()) {
                RoutinesIndexSection previousSection = sections.get(indexOpt.get());
                Set<RoutineEventDescriptor> newRoutineEventDescriptors = new HashSet<>(
                        previousSection.events());

                newRoutineEventDescriptors.addAll(routineEventDescriptors);

                sections.set(indexOpt.get(), RoutinesIndexSection.create(routine.id(),
                        new ConcreteUserPreview(routine.child()), routine.date(),
                        newRoutineEventDescriptors));
            } else {
                sections.add(RoutinesIndexSection.create(routine.id(),
                        new ConcreteUserPreview(routine.child()), routine.date(),
                        routineEventDescriptors));
            }
        }

        return new RoutinesIndexServiceValues(previews, sections);
    }

    private RoutinesIndexServiceValues(List<RoutineEventPreview> previews, List<RoutinesIndexSection> sections) {
        // The method reference tells ServiceValues how to get each preview's descriptor, which is
        // the key routineEventPreviewObservable looks up.
        super(previews, RoutineEventDescriptor.Convertible::routineEventDescriptor);

        this.sections = sections;
    }
}
