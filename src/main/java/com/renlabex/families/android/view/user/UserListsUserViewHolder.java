/*
 * Row holder for one user. onBind only stores the view model; the drawing happens in onSubscribe,
 * which subscribes to the image URL, title and subtitle streams and pushes each value into the
 * icon, title and subtitle views. The three subscriptions share one CompositeSubscription, so
 * onUnsubscribe or a repeated onSubscribe releases them together. onSubscribe needs onBind to have
 * run first, since it reads viewModel.
 */
package com.renlabex.families.android.view.user;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.user.UserListsUserViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class UserListsUserViewHolder extends RxRecyclerHolder<UserListsUserViewModel> {

    static UserListsUserViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new UserListsUserViewHolder(inflater.inflate(R.layout.channel_recipients_user, parent, false));
    }

    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.subtitle) TextView subtitle;

    /**
     * Set in onBind and read in onSubscribe; null until the first bind.
     */
    private UserListsUserViewModel viewModel;
    /**
     * Groups the three stream subscriptions of the current bind.
     */
    private Subscription subscription;

    private UserListsUserViewHolder(View itemView) {
        super(itemView);
    }

    @Override public void onBind(UserListsUserViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override public void onSubscribe() {
        // Releases the previous view model's streams, so a recycled holder stops taking updates
        // from an earlier user.
        RxUtils.unsubscribeIfNonNull(subscription);

        // Glide loads each image URL with no animation, crops it to fill, caches on disk with
        // DiskCacheStrategy.ALL and shows a placeholder color while loading. An empty or null
        // subtitle hides its view with GONE before the text is set, so the row collapses to the
        // title alone.
        subscription = new CompositeSubscription(
                viewModel.imageUrlObservable()
                        .subscribe(imageUrl -> Glide.with(getContext())
                                .load(imageUrl)
                                .dontAnimate()
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.color.media_placeholder)
                                .into(icon)),
                viewModel.titleObservable()
                        .subscribe(RxTextView.text(title)),
                viewModel.subtitleObservable(getContext())
                        .doOnNext(sequence -> subtitle.setVisibility(TextUtils.isEmpty(sequence) ? View.GONE : View.VISIBLE))
                        .subscribe(RxTextView.text(subtitle)));
    }

    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
