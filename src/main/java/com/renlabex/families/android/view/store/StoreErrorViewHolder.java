/*
 * Error row. After onBind stores the error view model, onSubscribe shows its description text and
 * sends taps on the action view to its retry. Both bindings share one composite subscription,
 * which is replaced on each onSubscribe and ended by onUnsubscribe.
 */
package com.renlabex.families.android.view.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.store.StoreErrorViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class StoreErrorViewHolder extends RxRecyclerHolder<StoreErrorViewModel> {

    public static StoreErrorViewHolder newInstance(final LayoutInflater inflater, final ViewGroup parent) {
        return new StoreErrorViewHolder(inflater.inflate(R.layout.store_error, parent, false));
    }

    @BindView(R.id.description)
    TextView description;

    @BindView(R.id.action)
    View action;

    private Subscription subscription;
    private StoreErrorViewModel viewModel;

    private StoreErrorViewHolder(final View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(final StoreErrorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe() {
        // Ends the previous bindings first, so a recycled row never retries on an older model.
        RxUtils.unsubscribeIfNonNull(subscription);

        subscription = new CompositeSubscription(
                viewModel.descriptionObservable(getContext()).subscribe(RxTextView.text(description)),
                RxView.clicks(action).subscribe(aVoid -> viewModel.retry())
        );
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
