/*
 * Holder for the list header: it inflates the teach-me header layout and does nothing on bind, so
 * the header shows only the layout's fixed content.
 */
package com.renlabex.families.android.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexHeaderViewModel;

final class TeachMeHeaderViewHolder extends BaseRecyclerHolder<TeachMeIndexHeaderViewModel> {

    static TeachMeHeaderViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        // Passing false leaves attaching the item view to the RecyclerView, which adds it itself.
        return new TeachMeHeaderViewHolder(inflater.inflate(R.layout.teach_me_header, parent, false));
    }

    private TeachMeHeaderViewHolder(View view) {
        super(view);
    }

    @Override
    public void onBind(TeachMeIndexHeaderViewModel viewModel) {

    }
}
