/*
 * Recycler row for the empty case of the families list. It only inflates add_child_family_empty
 * and shows it as it is.
 */
package com.renlabex.families.android.view.profile.children;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.settings.children.AddChildFamilyEmptyViewModel;

/**
 * Unlike the other rows, it extends BaseRecyclerHolder and overrides no subscribe hooks, as
 * nothing on it changes after inflation.
 */
final class AddChildFamilyEmptyViewHolder extends BaseRecyclerHolder<AddChildFamilyEmptyViewModel> {
    public static AddChildFamilyEmptyViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
        // The container is used for layout params, but the row is not attached, because
        // RecyclerView adds rows itself.
        return new AddChildFamilyEmptyViewHolder(inflater.inflate(R.layout.add_child_family_empty, container, false));
    }

    private AddChildFamilyEmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(AddChildFamilyEmptyViewModel viewModel) {
        // static layout, does not need to do anything
    }
}
