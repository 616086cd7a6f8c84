/*
 * Loading row: it inflates the indeterminate layout and shows nothing that depends on its view
 * model, so onBind does nothing.
 */
package com.renlabex.families.android.view.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.store.StoreIndeterminateViewModel;

final class StoreIndeterminateViewHolder extends BaseRecyclerHolder<StoreIndeterminateViewModel> {

    public static StoreIndeterminateViewHolder newInstance(final LayoutInflater inflater, final ViewGroup parent) {
        return new StoreIndeterminateViewHolder(inflater.inflate(R.layout.store_indeterminate, parent, false));
    }

    private StoreIndeterminateViewHolder(final View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(final StoreIndeterminateViewModel viewModel) {
    }
}
