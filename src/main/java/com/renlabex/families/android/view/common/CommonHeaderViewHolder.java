/*
 * Shows a section label and hides it when the label is absent. onBind only pushes the view model
 * into a replaying relay, and onSubscribe starts one pipeline that follows the newest model's
 * label stream. Binding therefore works before or after subscribing. The constructor is protected
 * so subclasses can supply their own layout.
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

public class CommonHeaderViewHolder extends RxRecyclerHolder<LabelViewModel> {
    @BindView(R.id.title) TextView title;

    private Subscription subscription;

    /**
     * Keeps the last bound view model for any later subscription. switchMap abandons the previous
     * model's label stream on rebind.
     */
    private final BehaviorRelay<LabelViewModel> viewModelRelay = BehaviorRelay.create();

    protected CommonHeaderViewHolder(View itemView) {
        super(itemView);
    }

    public static CommonHeaderViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new CommonHeaderViewHolder(inflater.inflate(R.layout.common_header, parent, false));
    }

    @Override public void onBind(LabelViewModel viewModel) {
        viewModelRelay.call(viewModel);
    }

    @Override public void onSubscribe() {
        // Unsubscribes any earlier pipeline first, so only one ever writes to the title.
        RxUtils.unsubscribeIfNonNull(subscription);

        subscription = viewModelRelay.switchMap(viewModel -> viewModel.labelObservable(getContext()))
                .doOnNext(optional -> title.setVisibility(optional.map(x -> View.VISIBLE).orElse(View.GONE)))
                .subscribe(optional -> optional.ifPresent(RxTextView.text(title)));
    }

    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
