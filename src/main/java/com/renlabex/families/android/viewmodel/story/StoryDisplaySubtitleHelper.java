/*
 * Builds subtitle text for a story from its type and up to three child names.
 * prepareChildDisplayNames and momentDisplaySubtitle both cut the names down to the first three,
 * and storyDisplaySubtitle picks a string resource by type and count. momentDisplaySubtitle first
 * maps a moment's type string onto one of the three representations, then hands off to
 * storyDisplaySubtitle.
 */
package com.renlabex.families.android.viewmodel.story;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.viewmodel.common.ChildPreview;
import com.renlabex.families.android.viewmodel.story.service.StoriesShowService;

import java.util.ArrayList;
import java.util.List;

public final class StoryDisplaySubtitleHelper {
    private StoryDisplaySubtitleHelper() {}

    /**
     * Three names are enough because every branch of storyDisplaySubtitle treats any count above
     * two alike; an empty input gives an empty list.
     */
    public static List<String> prepareChildDisplayNames(List<ChildPreview> children) {
        // NOTE: at most three names are kept
        List<String> childDisplayNames = new ArrayList<>(3);

        for (int i = 0; (i < children.size()) && (i < 3); ++i) {
            childDisplayNames.add(children.get(i).displayName());
        }

        return childDisplayNames;
    }

    /**
     * storyType NOTE is a note, MOMENT a moment, and any other value, including STORY, a story.
     */
    @NonNull public static String storyDisplaySubtitle(@NonNull Context context, int storyType,
            List<String> childDisplayNames) {

        // Counts come from the trimmed list. Examples: NOTE with two names gives the no-children
        // string, since only exactly one name is shown. MOMENT with zero names gives the same
        // multiple-children string as three names. STORY with two or more names gives its
        // multiple-children string.
        int displayNameCount = childDisplayNames.size();

        switch (storyType) {
            case StoriesShowService.Representation.NOTE: // note
                if (displayNameCount == 1) {
                    return context.getString(R.string.story_show_title_note_one_child, childDisplayNames.get(0));
                } else {
                    return context.getString(R.string.story_show_title_note_no_children);
                }
            case StoriesShowService.Representation.MOMENT: // moment
                if (displayNameCount > 2) {
                    return context.getString(R.string.story_show_title_moment_multiple_children);
                } else if (displayNameCount == 2) {
                    return context.getString(R.string.story_show_title_moment_two_children, childDisplayNames.get(0),
                            childDisplayNames.get(1));
                } else if (displayNameCount == 1) {
                    return context.getString(R.string.story_show_title_moment_one_child, childDisplayNames.get(0));
                } else {
                    return context.getString(R.string.story_show_title_moment_multiple_children);
                }
            default: // story
                if (displayNameCount > 1) {
                    return context.getString(R.string.story_show_title_story_multiple_children);
                } else if (displayNameCount == 1) {
                    return context.getString(R.string.story_show_title_story_one_child, childDisplayNames.get(0));
                } else {
                    return context.getString(R.string.story_show_title_story_no_children);
                }
        }
    }

    /**
     * Moment types other than the two education types fall back to MOMENT and get moment wording.
     */
    @NonNull public static String momentDisplaySubtitle(@NonNull Context context, Moment moment) {
        int type;

        // STORY = story, NOTE = note, MOMENT = moment
        if (TextUtils.equals("education_story", moment.type())) {
            type = StoriesShowService.Representation.STORY;
        } else if (TextUtils.equals("education_note", moment.type())) {
            type = StoriesShowService.Representation.NOTE;
        } else {
            type = StoriesShowService.Representation.MOMENT;
        }

        List<String> childDisplayNames = new ArrayList<>(3);

        // The cap mirrors prepareChildDisplayNames; requireNonNull is reached only after the size
        // check has admitted at least one child.
        for (int i = 0; i < CollectionUtils.size(moment.children()) && (i < 3); ++i) {
            childDisplayNames.add(Objects.requireNonNull(moment.children()).get(i).displayName());
        }

        return storyDisplaySubtitle(context, type, childDisplayNames);
    }
}
