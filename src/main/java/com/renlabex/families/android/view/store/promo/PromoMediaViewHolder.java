/*
 * Recycler row that shows a promo media image inside a frame whose aspect ratio follows the view
 * model. onBind only stores the view model. onSubscribe starts two streams, one resizing the frame
 * and one loading the image with Glide, and onUnsubscribe stops them.
 */
package com.renlabex.families.android.view.store.promo;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.AspectRatioFrameLayout;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.store.promo.PromoMediaViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class PromoMediaViewHolder extends RxRecyclerHolder<PromoMediaViewModel> {
    @BindView(R.id.aspect_layout)
    AspectRatioFrameLayout ratioLayout;
    @BindView(R.id.image)
    ImageView image;

    private PromoMediaViewModel viewModel;
    private Subscription subscription;

    public static PromoMediaViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.promo_media, parent, false);
        return new PromoMediaViewHolder(view);
    }

    private PromoMediaViewHolder(View itemView) {
        super(itemView);
    }

    @Override public void onBind(PromoMediaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Requires onBind to have run first. Any earlier subscription is dropped before the new pair
     * is made, so repeated calls leave only one set of streams.
     */
    @Override public void onSubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = new CompositeSubscription(
                viewModel.aspectRatioObservable()
                        .subscribe(ratioLayout::setAspectRatio),
                viewModel.imageSourceObservable()
                        .subscribe(s -> {
                            // Each emission is a pair: its first value is cast to the image URL
                            // string and its second to a Bitmap used as the placeholder. The image
                            // is cropped to fill the view.
                            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                                    .load((String) s.first)
                                    .centerCrop();
                            // With no bitmap, the placeholder falls back to the media_placeholder
                            // color resource.
                            if (s.second != null) {
                                requestBuilder = requestBuilder.placeholder(new BitmapDrawable(getContext().getResources(), (Bitmap) s.second));
                            } else {
                                requestBuilder = requestBuilder.placeholder(R.color.media_placeholder);
                            }
                            requestBuilder.into(image);
                        })
        );
    }

    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
