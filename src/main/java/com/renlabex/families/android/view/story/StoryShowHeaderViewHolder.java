/*
 * Section header row for the story screen that adds nothing to CommonHeaderViewHolder except the
 * layout it inflates, with attachToRoot false so that the RecyclerView attaches the row itself.
 */
package com.renlabex.families.android.view.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.common.CommonHeaderViewHolder;

public final class StoryShowHeaderViewHolder extends CommonHeaderViewHolder {
    public static StoryShowHeaderViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.story_show_section_header, parent, false);
        return new StoryShowHeaderViewHolder(view);
    }

    protected StoryShowHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
