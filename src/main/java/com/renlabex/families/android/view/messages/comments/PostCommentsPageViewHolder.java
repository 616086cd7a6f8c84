/*
 * Recycler row for a paging cell that shows one of four states (loading, error, empty, idle) by
 * switching the displayed child of a ViewAnimator. onBind only stores the view model; onSubscribe
 * wires its state, label text and click actions to the views; onUnsubscribe ends all of them at
 * once. The view fields are filled by the matching binding class before any of this runs.
 */
package com.renlabex.families.android.view.messages.comments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsPageViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class PostCommentsPageViewHolder extends RxRecyclerHolder<PostCommentsPageViewModel> {
    /**
     * The layout's child order must match the indices chosen in onSubscribe: 0 loading, 1 error, 2
     * empty, 3 idle.
     */
    @BindView(R.id.animator) ViewAnimator animator;
    @BindView(R.id.error_title) TextView errorTitle;
    @BindView(R.id.error_action) View errorAction;
    @BindView(R.id.idle) TextView idle;

    static PostCommentsPageViewHolder newInstance(final LayoutInflater inflater, final ViewGroup parent) {
        return new PostCommentsPageViewHolder(inflater.inflate(R.layout.post_comments_page, parent, false));
    }

    /**
     * Set by onBind; onBind must run before onSubscribe, which dereferences it.
     */
    private PostCommentsPageViewModel viewModel;
    private Subscription subscription;

    private PostCommentsPageViewHolder(final View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(final PostCommentsPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe() {
        // Ending the previous subscription first keeps repeated onSubscribe calls from stacking
        // duplicate listeners.
        RxUtils.unsubscribeIfNonNull(subscription);
        // All five subscriptions are grouped so one unsubscribe in onUnsubscribe ends them
        // together.
        subscription = new CompositeSubscription(
                viewModel.showStateObservable()
                        // maps the page state to the animator's child index
                        .map(state -> {
                            switch (state) {
                                case PostCommentsPageViewModel.STATE_EMPTY:
                                    // Example: STATE_EMPTY gives index 2, so the animator shows
                                    // its third child.
                                    return 2;
                                case PostCommentsPageViewModel.STATE_ERROR:
                                    return 1;
                                case PostCommentsPageViewModel.STATE_INDETERMINATE:
                                    return 0;
                                case PostCommentsPageViewModel.STATE_IDLE:
                                    return 3;
                                default:
                                    // Only states STATE_EMPTY to STATE_IDLE are mapped. Any other
                                    // value throws inside the stream.
                                    throw new IllegalArgumentException("state == " + state);
                            }
                        })
                        .subscribe(animator::setDisplayedChild),

                viewModel.errorLabelObservable(getContext()).subscribe(RxTextView.text(errorTitle)),
                RxView.clicks(errorAction).subscribe(ignored -> viewModel.errorAction()),

                viewModel.idleLabelObservable(getContext()).subscribe(RxTextView.text(idle)),
                RxView.clicks(idle).subscribe(ignored -> viewModel.idleAction())
        );
    }

    @Override
    public void onUnsubscribe() {
        // The field keeps the ended subscription; the next onSubscribe unsubscribes it again,
        // which RxJava treats as a no-op.
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
