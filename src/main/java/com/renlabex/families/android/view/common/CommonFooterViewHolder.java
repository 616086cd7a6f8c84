/*
 * Shows a label below a list and hides it when the label is absent. onBind only pushes the view
 * model into a relay that replays the latest value. onSubscribe starts one pipeline that follows
 * the newest view model's label stream, so binding works before or after subscribing.
 */
package com.renlabex.families.android.view.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.common.LabelViewModel;

import rx.Subscription;

public final class CommonFooterViewHolder extends RxRecyclerHolder<LabelViewModel> {
    @BindView(R.id.title) TextView title;

    private Subscription subscription;

    /**
     * Keeps the last bound view model so a new subscription receives it at once, and switchMap
     * drops the old label stream when a new model is bound.
     */
    private final BehaviorRelay<LabelViewModel> viewModelRelay = BehaviorRelay.create();

    private CommonFooterViewHolder(View itemView) {
        super(itemView);
    }

    public static final CommonFooterViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new CommonFooterViewHolder(inflater.inflate(R.layout.common_footer, parent, false));
    }

    @Override public void onBind(LabelViewModel viewModel) {
        viewModelRelay.call(viewModel);
    }

    @Override public void onSubscribe() {
        // Drops any previous pipeline first, so repeated subscribe calls never leave two of them
        // writing to the title.
        RxUtils.unsubscribeIfNonNull(subscription);

        subscription = viewModelRelay.switchMap(viewModel -> viewModel.labelObservable(getContext()))
                .doOnNext(stringOptional -> title.setVisibility(stringOptional.map(x -> View.VISIBLE).orElse(View.GONE)))
                .subscribe(stringOptional -> stringOptional.ifPresent(RxTextView.text(title)));
    }

    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
