/*
 * A fixed row that only inflates its layout; onBind ignores the view model, so the row never
 * changes with data.
 */
package com.renlabex.families.android.view.capture.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.capture.share.CaptureShareNoRecipientsCellViewModel;

public class CaptureShareNoRecipientsHolder extends BaseRecyclerHolder<CaptureShareNoRecipientsCellViewModel> {

    /**
     * attachToRoot is false because the RecyclerView attaches item views itself.
     */
    public static CaptureShareNoRecipientsHolder newInstance(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.capture_share_no_recipients, container, false);
        return new CaptureShareNoRecipientsHolder(view);
    }

    private CaptureShareNoRecipientsHolder(View itemView) {
        super(itemView);
    }

    /**
     * Empty because nothing in this layout reads the view model.
     */
    @Override
    public void onBind(CaptureShareNoRecipientsCellViewModel viewModel) {

    }
}
