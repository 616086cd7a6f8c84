/*
 * Row holder for the artwork picker list whose layout carries no data. The static factory inflates
 * the row, the private constructor hands it to the base holder, and onBind leaves the inflated
 * layout as it is.
 */
package com.renlabex.families.android.eccehomo.view.art;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.viewmodel.artwork.SelectArtworkRecyclerIndeterminateViewModel;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;

final class EcceHomoSelectArtworkRecyclerIndeterminateViewHolder extends BaseRecyclerHolder<SelectArtworkRecyclerIndeterminateViewModel> {

    static EcceHomoSelectArtworkRecyclerIndeterminateViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row layout params suited to the list,
        // while leaving the RecyclerView to add the view itself.
        View itemView = layoutInflater.inflate(R.layout.eccehomo_select_artwork_recycler_indeterminate, parent, false);
        return new EcceHomoSelectArtworkRecyclerIndeterminateViewHolder(itemView);
    }

    private EcceHomoSelectArtworkRecyclerIndeterminateViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(SelectArtworkRecyclerIndeterminateViewModel viewModel) {
        // Nothing to bind
    }
}
