/*
 * Displays an error cell in a recycler list: the title and description text come from the bound
 * view model, and a tap on the action view calls its action. onBind only stores the view model.
 * onSubscribe must come after it and wires the three streams into one composite subscription,
 * which onUnsubscribe releases.
 */
package com.renlabex.families.android.view.activity;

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
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexErrorViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class TeachMeErrorViewHolder extends RxRecyclerHolder<TeachMeIndexErrorViewModel> {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.description)
    TextView description;

    @BindView(R.id.action)
    View action;

    private TeachMeIndexErrorViewModel viewModel;

    private Subscription subscription;

    static TeachMeErrorViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new TeachMeErrorViewHolder(inflater.inflate(R.layout.teach_me_error, parent, false));
    }

    private TeachMeErrorViewHolder(View view) {
        super(view);
    }

    @Override
    public void onBind(TeachMeIndexErrorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe() {
        // Cancelling the earlier wiring stops a previous view model from still writing into these
        // text views after a rebind.
        RxUtils.unsubscribeIfNonNull(subscription);
        // Grouping the subscriptions lets one call stop the text updates and click handling
        // together; viewModel must already be set by onBind.
        subscription = new CompositeSubscription(
                viewModel.titleObservable(getContext()).subscribe(RxTextView.text(title)),
                viewModel.descriptionObservable(getContext()).subscribe(RxTextView.text(description)),
                RxView.clicks(action).subscribe(unused -> viewModel.action()));
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
