/*
 * An immutable AutoValue that pairs a story descriptor with a kind tag and at most one loaded
 * entity: a Story for STORY, a Moment for MOMENT or NOTE, and none before loading or for UNKNOWN.
 * Factories take the tag from the descriptor's type string or from the moment's own type.
 * storiesShowRepresentationType maps the tag to the number exposed to views.
 */
package com.renlabex.families.android.viewmodel.story.service.repository;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.model.entity.Story;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Collection;

@AutoValue
abstract class StoryRepresentation {

    /**
     * Int tags for the representation kind. UNKNOWN covers a null or unrecognised descriptor type.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface Type {
        int UNKNOWN = 0;
        int MOMENT = 0x1;
        int NOTE = 0x2;
        int STORY = 0x3;
    }

    @Type abstract int representationType();
    abstract StoryDescriptor storyDescriptor();
    @Nullable abstract Story story();
    @Nullable abstract Moment moment();

    /**
     * MOMENT gives 0, STORY gives 1 and NOTE gives 2, an order that differs from the tag values.
     * UNKNOWN gives empty.
     */
    Optional<Integer> storiesShowRepresentationType() {
        switch (representationType()) {
            case Type.MOMENT:
                return Optional.of(0);
            case Type.NOTE:
                return Optional.of(2);
            case Type.STORY:
                return Optional.of(1);
        }

        return Optional.empty();
    }

    static StoryRepresentation create(StoryDescriptor descriptor, Story story) {
        return new AutoValue_StoryRepresentation(
                StoryRepresentation.Type.STORY,
                descriptor,
                story,
                null);
    }

    /**
     * The type check runs first, so the default branch below cannot be reached. A moment with a
     * null type fails that check and throws IllegalArgumentException.
     */
    static StoryRepresentation create(StoryDescriptor descriptor, Moment moment) {
        if (!MOMENT_TYPES.contains(moment.type())) {
            throw new IllegalArgumentException("StoryDescriptor type incorrect : "  + descriptor + " " + moment.type());
        }
        switch(moment.type()) {
            case "families_moment":
                return new AutoValue_StoryRepresentation(StoryRepresentation.Type.MOMENT, descriptor, null, moment);
            case "education_note":
                return new AutoValue_StoryRepresentation(StoryRepresentation.Type.NOTE, descriptor, null, moment);
            default:
                throw new IllegalStateException("Unreachable");
        }
    }

    /**
     * Sets the tag from the descriptor alone and leaves both entities null; a null or unlisted
     * type gives UNKNOWN.
     */
    static StoryRepresentation create(StoryDescriptor descriptor) {
        if (descriptor.type()!=null) {
            switch (descriptor.type()) {
                case "families_moment":
                    return new AutoValue_StoryRepresentation(
                            StoryRepresentation.Type.MOMENT,
                            descriptor,
                            null,
                            null);
                case "education_story":
                    return new AutoValue_StoryRepresentation(
                            StoryRepresentation.Type.STORY,
                            descriptor,
                            null,
                            null);
                case "education_note":
                    return new AutoValue_StoryRepresentation(
                            StoryRepresentation.Type.NOTE,
                            descriptor,
                            null,
                            null);
            }
        }
        return new AutoValue_StoryRepresentation(
                StoryRepresentation.Type.UNKNOWN,
                descriptor,
                null,
                null);
    }

    /**
     * Moment types accepted by the moment factory.
     */
    private static final Collection<String> MOMENT_TYPES = Arrays.asList("families_moment", "education_note");
}
