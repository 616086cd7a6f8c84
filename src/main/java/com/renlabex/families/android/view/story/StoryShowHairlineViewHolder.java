/*
 * Recycler row holder for a thin separator line whose background is set directly from the bound
 * view model at bind time, with no subscription.
 */
package com.renlabex.families.android.view.story;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.story.StoryShowHairlineViewModel;

public final class StoryShowHairlineViewHolder extends BaseRecyclerHolder<StoryShowHairlineViewModel> {
    @BindView(R.id.hairline) View hairline;

    public static StoryShowHairlineViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.story_show_hairline, parent, false);
        return new StoryShowHairlineViewHolder(view);
    }

    private StoryShowHairlineViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(StoryShowHairlineViewModel viewModel) {
        // An absent color becomes a null drawable, which clears any background a previous bind
        // left on this recycled row. A present color is wrapped in a ColorDrawable, and the cast
        // makes map yield a Drawable.
        Drawable drawable = viewModel.backgroundColor()
                .map(color -> (Drawable) new ColorDrawable(color))
                .orElse(null);
        hairline.setBackground(drawable);
    }
}
