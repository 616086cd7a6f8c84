/*
 * Holds one story representation: a type number, a required descriptor, and an optional story and
 * moment. Its string form, equality and hash code all cover those four fields.
 */
package com.renlabex.families.android.viewmodel.story.service.repository;

import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.model.entity.Story;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;

final class AutoValue_StoryRepresentation extends StoryRepresentation {

    private final int representationType;
    private final StoryDescriptor storyDescriptor;
    private final Story story;
    private final Moment moment;

    AutoValue_StoryRepresentation(
            int representationType,
            StoryDescriptor storyDescriptor,
            Story story,
             Moment moment) {
        this.representationType = representationType;
        // A null descriptor is rejected here. This is why equals and hashCode can call its methods
        // without a null check.
        if (storyDescriptor == null) {
            throw new NullPointerException("Null storyDescriptor");
        }
        this.storyDescriptor = storyDescriptor;
        this.story = story;
        this.moment = moment;
    }

    @Override
    int representationType() {
        return representationType;
    }

    @Override
    StoryDescriptor storyDescriptor() {
        return storyDescriptor;
    }

    @Override
    Story story() {
        return story;
    }

    @Override
    Moment moment() {
        return moment;
    }

    @Override
    public String toString() {
        return "StoryRepresentation{"
                + "representationType=" + representationType + ", "
                + "storyDescriptor=" + storyDescriptor + ", "
                + "story=" + story + ", "
                + "moment=" + moment
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any StoryRepresentation can be equal to this one, because the comparison goes through
        // the accessors rather than this class's fields. The story and moment are equal when both
        // are null or when equals says so.
        if (o instanceof StoryRepresentation) {
            StoryRepresentation that = (StoryRepresentation) o;
            return this.representationType == that.representationType()
                    && this.storyDescriptor.equals(that.storyDescriptor())
                    && (this.story == null ? that.story() == null : this.story.equals(that.story()))
                    && (this.moment == null ? that.moment() == null : this.moment.equals(that.moment()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field, in field order, with int overflow
        // wrapping. For example, a type of 2 gives 1 × 1000003 = 1000003, then 1000003 ^ 2 =
        // 1000001. A null story or moment adds 0, so only the multiply step applies for that
        // field.
        int h = 1;
        h *= 1000003;
        h ^= this.representationType;
        h *= 1000003;
        h ^= this.storyDescriptor.hashCode();
        h *= 1000003;
        h ^= (story == null) ? 0 : this.story.hashCode();
        h *= 1000003;
        h ^= (moment == null) ? 0 : this.moment.hashCode();
        return h;
    }

}
