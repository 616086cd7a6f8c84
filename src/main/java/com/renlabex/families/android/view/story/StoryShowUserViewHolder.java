/*
 * USER cell holder for the story screen; it reuses UserCellViewHolder's behaviour with the
 * story_show_user layout.
 */
package com.renlabex.families.android.view.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.common.UserCellViewHolder;

final class StoryShowUserViewHolder extends UserCellViewHolder {
	public static StoryShowUserViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
		// Inflates without attaching, because RecyclerView adds the item view itself.
		View view = inflater.inflate(R.layout.story_show_user, parent, false);
		return new StoryShowUserViewHolder(view);
	}

	protected StoryShowUserViewHolder(View view) {
		super(view);
	}
}
