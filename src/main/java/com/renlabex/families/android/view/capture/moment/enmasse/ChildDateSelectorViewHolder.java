/*
 * Recycler holder for the child and date selector row: newInstance inflates the
 * child_date_selector layout, and onBind forwards each bound model to the ChildDateSelectorView
 * inside it.
 */
package com.renlabex.families.android.view.capture.moment.enmasse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.capture.share2.ChildDateSelectorViewModel;

public final class ChildDateSelectorViewHolder extends BaseRecyclerHolder<ChildDateSelectorViewModel> {

    @BindView(R.id.child_date_selector) ChildDateSelectorView childDateSelectorView;

    public static ChildDateSelectorViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view itself; parent only
        // supplies layout params.
        return new ChildDateSelectorViewHolder(inflater.inflate(R.layout.child_date_selector, parent, false));
    }

    private ChildDateSelectorViewHolder(View view) {
        super(view);
    }

    @Override
    public void onBind(ChildDateSelectorViewModel viewModel) {
        // When a recycled holder is bound again, the new model replaces the old one in the view's
        // relay.
        childDateSelectorView.setViewModel(viewModel);
    }
}
