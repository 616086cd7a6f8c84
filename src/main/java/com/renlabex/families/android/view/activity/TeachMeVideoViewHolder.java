/*
 * Binds one video row of the teach-me list to its view model through Rx streams. onBind only
 * stores the model. onSubscribe reads it and starts the image, title, subtitle and click
 * subscriptions as one CompositeSubscription, and onUnsubscribe ends them. onBind must therefore
 * run before onSubscribe.
 */
package com.renlabex.families.android.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexVideoViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * One video row: thumbnail, title and subtitle. Tapping the row calls the view model's click().
 */
final class TeachMeVideoViewHolder extends RxRecyclerHolder<TeachMeIndexVideoViewModel> {

    /**
     * These fields are filled by the generated binding class, which looks up each view by its id.
     */
    @BindView(R.id.button)
    View button;

    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.subtitle)
    TextView subtitle;

    private TeachMeIndexVideoViewModel viewModel;

    private Subscription subscription;

    static TeachMeVideoViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new TeachMeVideoViewHolder(inflater.inflate(R.layout.teach_me_video, parent, false));
    }

    private TeachMeVideoViewHolder(View view) {
        super(view);
    }

    @Override
    public void onBind(TeachMeIndexVideoViewModel viewModel) {
        // Only stores the model. The streams start in onSubscribe.
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe() {
        // Ends the previous streams first, so a recycled row doesn't keep old streams writing into
        // its views or a click reaching the old model.
        RxUtils.unsubscribeIfNonNull(subscription);
        // Each emitted URL is loaded into the thumbnail, cropped to fill it and not animated. The
        // placeholder color shows until the image arrives.
        subscription = new CompositeSubscription(
                viewModel.imageUrlObservable()
                        .subscribe(imageUrl -> Glide.with(getContext())
                                .load(imageUrl)
                                .dontAnimate()
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.color.media_placeholder)
                                .into(image)),
                viewModel.titleObservable().subscribe(RxTextView.text(title)),
                viewModel.subtitleObservable().subscribe(RxTextView.text(subtitle)),
                RxView.clicks(button).subscribe(unused -> viewModel.click()));
    }

    @Override
    public void onUnsubscribe() {
        // subscription is null until the first onSubscribe, so the helper is given a possibly null
        // value here.
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
