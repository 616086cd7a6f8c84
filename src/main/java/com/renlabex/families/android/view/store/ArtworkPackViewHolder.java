/*
 * Row for one artwork pack. onBind only stores the view model; onSubscribe then wires its title,
 * image, animator page, price text and price enabled state into the views and routes card clicks
 * back to the model. All these subscriptions are held in one composite so onUnsubscribe can end
 * them together. onSubscribe reads the stored model, so onBind must run first.
 */
package com.renlabex.families.android.view.store;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.store.ArtworkPackViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class ArtworkPackViewHolder extends RxRecyclerHolder<ArtworkPackViewModel> {

    public static ArtworkPackViewHolder newInstance(final LayoutInflater inflater, final ViewGroup parent) {
        return new ArtworkPackViewHolder(inflater.inflate(R.layout.store_artwork_pack, parent, false));
    }

    @BindView(R.id.card)
    View card;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.animator)
    ViewAnimator animator;

    @BindView(R.id.price)
    TextView price;

    /**
     * Composite of all the bindings made in onSubscribe.
     */
    private Subscription subscription;
    private ArtworkPackViewModel viewModel;

    private ArtworkPackViewHolder(final View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(final ArtworkPackViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe() {
        // Ends the previous set of bindings, so a recycled holder does not keep updating from an
        // older model.
        RxUtils.unsubscribeIfNonNull(subscription);

        subscription = new CompositeSubscription(
                viewModel.titleObservable().subscribe(RxTextView.text(title)),
                viewModel.imageSourceObservable().subscribe(tuple -> {
                    final String imageSource = tuple.first;
                    final Bitmap primaryColor = tuple.second;

                    final RequestBuilder<Drawable> builder = Glide.with(getContext())
                            .load(imageSource)
                            .centerCrop();

                    // A non-null bitmap becomes the placeholder drawable; otherwise the fixed
                    // placeholder colour resource is used.
                    RequestBuilder<Drawable> placeholder = primaryColor != null ?
                            builder.placeholder(new BitmapDrawable(getContext().getResources(), primaryColor)) :
                            builder.placeholder(R.color.media_placeholder);

                    placeholder.into(image);
                }),
                viewModel.showAnimatorIndexObservable().subscribe(animator::setDisplayedChild),
                viewModel.priceObservable(getContext()).subscribe(RxTextView.text(price)),
                viewModel.buttonShowEnabledObservable().subscribe(RxView.enabled(price)),
                RxView.clicks(card).subscribe(aVoid -> viewModel.select())
        );
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
