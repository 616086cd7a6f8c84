/*
 * Recycler row that shows a promo's title and description, each kept current by its own stream
 * from the view model. onBind only stores the view model. onSubscribe opens both streams and
 * onUnsubscribe closes them, so text updates flow only between those two calls.
 */
package com.renlabex.families.android.view.store.promo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.store.promo.PromoCoreViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class PromoCoreViewHolder extends RxRecyclerHolder<PromoCoreViewModel> {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.description)
    TextView description;

    private PromoCoreViewModel viewModel;
    private Subscription subscription;

    public static PromoCoreViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.promo_core, parent, false);
        return new PromoCoreViewHolder(view);
    }

    private PromoCoreViewHolder(View itemView) {
        super(itemView);
    }

    @Override public void onBind(PromoCoreViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Needs onBind to have stored a view model first. The old subscription is dropped before a new
     * one is made, so a repeated call cannot leave two streams writing to the same views.
     */
    @Override public void onSubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = new CompositeSubscription(
                viewModel.titleObservable()
                        .subscribe(RxTextView.text(title)),
                viewModel.descriptionObservable()
                        .subscribe(RxTextView.text(description))
        );
    }

    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
