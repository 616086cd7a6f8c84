/*
 * Recycler row that holds the header text above the family list. onBind stores the view model,
 * onSubscribe subscribes the message TextView to familyHeaderLabelObservable, and onUnsubscribe
 * ends that subscription. Because onSubscribe reads the stored field, the view model must be bound
 * before subscribing.
 */
package com.renlabex.families.android.view.profile.children;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.settings.children.AddChildFamilyHeaderViewModel;

import rx.Subscription;

final class AddChildFamilyHeaderViewHolder extends RxRecyclerHolder<AddChildFamilyHeaderViewModel> {
    public static AddChildFamilyHeaderViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
        return new AddChildFamilyHeaderViewHolder(inflater.inflate(R.layout.add_child_family_header, container, false));
    }

    @BindView(R.id.message)
    TextView message;

    private AddChildFamilyHeaderViewModel viewModel;

    private Subscription subscription;

    private AddChildFamilyHeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(AddChildFamilyHeaderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe() {
        // Ending the earlier subscription first leaves only one writer on message when onSubscribe
        // runs again for a reused row.
        RxUtils.unsubscribeIfNonNull(subscription);
        // The row's context is passed to the view model together with the request for the label.
        subscription = viewModel.familyHeaderLabelObservable(getContext()).subscribe(RxTextView.text(message));
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
