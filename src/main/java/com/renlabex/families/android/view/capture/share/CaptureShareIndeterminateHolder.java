/*
 * A fixed row that only inflates its layout; it looks the same for every view model it is bound
 * to.
 */
package com.renlabex.families.android.view.capture.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.capture.share.CaptureShareIndeterminateCellViewModel;

public class CaptureShareIndeterminateHolder extends BaseRecyclerHolder<CaptureShareIndeterminateCellViewModel> {

    /**
     * attachToRoot is false because the RecyclerView adds the item view to the container itself.
     */
    public static CaptureShareIndeterminateHolder newInstance(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.capture_share_indeterminate, container, false);
        return new CaptureShareIndeterminateHolder(view);
    }

    private CaptureShareIndeterminateHolder(View itemView) {
        super(itemView);
    }

    /**
     * Left empty because nothing in this layout depends on the view model.
     */
    @Override
    public void onBind(CaptureShareIndeterminateCellViewModel viewModel) {

    }
}
