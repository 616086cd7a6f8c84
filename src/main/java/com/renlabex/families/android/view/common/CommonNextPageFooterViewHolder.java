/*
 * A footer at the end of a paged list. It shows one of three animator children according to the
 * view model's state, displays an error title, and forwards taps on the error action to the view
 * model. onBind feeds a replaying relay, and onSubscribe builds three pipelines from it. They are
 * grouped in one CompositeSubscription, so a single unsubscribe, in onUnsubscribe or before
 * resubscribing, stops them all.
 */
package com.renlabex.families.android.view.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.common.CommonNextPageFooterViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CommonNextPageFooterViewHolder extends RxRecyclerHolder<CommonNextPageFooterViewModel> {
    @BindView(R.id.animator) ViewAnimator animator;
    @BindView(R.id.error_title) TextView errorTitle;
    @BindView(R.id.error_action) TextView errorAction;

    private Subscription subscription;

    /**
     * Keeps the last bound view model so each pipeline sees it whenever it subscribes. switchMap
     * moves all three pipelines to a new model on rebind.
     */
    private final BehaviorRelay<CommonNextPageFooterViewModel> viewModelRelay = BehaviorRelay.create();

    private CommonNextPageFooterViewHolder(View itemView) {
        super(itemView);
    }

    public static CommonNextPageFooterViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new CommonNextPageFooterViewHolder(inflater.inflate(R.layout.common_next_page, parent, false));
    }

    @Override public void onBind(CommonNextPageFooterViewModel viewModel) {
        viewModelRelay.call(viewModel);
    }

    @Override public void onSubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);

        // An absent error title becomes an empty string, so stale text from a previous model is
        // cleared. A tap on the error action reads the latest view model once and calls its
        // errorAction. If no model is bound yet, the tap waits until one arrives.
        subscription = new CompositeSubscription(
                // Maps the view model state to the animator's child index.
                viewModelRelay.switchMap(CommonNextPageFooterViewModel::stateObservable)
                        .map(state -> {
                            // The animator's child order differs from the state numbers: EMPTY
                            // shows child 2, INDETERMINATE shows child 0 and ERROR shows child 1.
                            switch (state) {
                                case CommonNextPageFooterViewModel.State.EMPTY:
                                    return 2;
                                case CommonNextPageFooterViewModel.State.INDETERMINATE:
                                    return 0;
                                case CommonNextPageFooterViewModel.State.ERROR:
                                    return 1;
                                default:
                                    // Any other state throws from the map, so the state stream
                                    // fails rather than showing an arbitrary child.
                                    throw new IllegalArgumentException("state == " + state);
                            }
                        })
                        .subscribe(animator::setDisplayedChild),

                viewModelRelay.switchMap(viewModel -> viewModel.errorTitleObservable(getContext()))
                        .map(errorTitleOptional -> errorTitleOptional.map(String::valueOf).orElse(""))
                        .subscribe(RxTextView.text(errorTitle)),

                RxView.clicks(errorAction)
                        .switchMap(x -> viewModelRelay.take(1))
                        .subscribe(CommonNextPageFooterViewModel::errorAction)
        );
    }

    /**
     * Stops all three pipelines together.
     */
    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
