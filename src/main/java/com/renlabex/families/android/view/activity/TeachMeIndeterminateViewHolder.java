/*
 * Holder for the loading cell: it inflates the indeterminate layout and ignores the bound view
 * model, so the cell's look comes from the layout alone.
 */
package com.renlabex.families.android.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexIndeterminateViewModel;

final class TeachMeIndeterminateViewHolder extends BaseRecyclerHolder<TeachMeIndexIndeterminateViewModel> {

    static TeachMeIndeterminateViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new TeachMeIndeterminateViewHolder(inflater.inflate(R.layout.teach_me_indeterminate, parent, false));
    }

    private TeachMeIndeterminateViewHolder(View view) {
        super(view);
    }

    /**
     * Nothing is bound, so one holder can serve any indeterminate item unchanged.
     */
    @Override
    public void onBind(TeachMeIndexIndeterminateViewModel viewModel) {

    }
}
