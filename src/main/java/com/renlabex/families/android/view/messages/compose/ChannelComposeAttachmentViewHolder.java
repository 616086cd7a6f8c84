/*
 * Shows one attachment in a compose list as a recycler row: an optional thumbnail, a name, a size
 * and a delete button. onBind only stores the view model. onSubscribe wires every row widget to
 * that view model in one composite subscription, and onUnsubscribe tears it down, so a recycled
 * holder stops listening to the previous attachment. Deleting is passed back to the view model
 * rather than handled here.
 */
package com.renlabex.families.android.view.messages.compose;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeAttachmentViewModel;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/* package */ final class ChannelComposeAttachmentViewHolder extends RxRecyclerHolder<ChannelComposeAttachmentViewModel>  {

    @BindView(R.id.image) ImageView image;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.size) TextView size;
    @BindView(R.id.delete) ImageView delete;

    /**
     * Tints for the delete icon, chosen by the enabled state on each emission.
     */
    @BindColor(R.color.app_accent) int iconEnabledColor;
    @BindColor(R.color.normal_text_color_disabled) int iconDisabledColor;

    /**
     * Pixel sizes fed to the thumbnail's rounded-corner transformation.
     */
    @BindDimen(R.dimen.channel_compose_attachment_stroke_width) int strokeWidth;
    @BindDimen(R.dimen.channel_compose_attachment_corner_radius) int cornerRadius;

    private ChannelComposeAttachmentViewModel viewModel;
    private Subscription subscription;

    public static ChannelComposeAttachmentViewHolder
    newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new ChannelComposeAttachmentViewHolder(inflater.inflate(R.layout.channel_compose_attachment, parent, false));
    }

    private ChannelComposeAttachmentViewHolder(View itemView) {
        super(itemView);
    }

    @Override public void onBind(ChannelComposeAttachmentViewModel viewModel) {
        // Only stores the view model; nothing is shown until onSubscribe runs.
        this.viewModel = viewModel;
    }

    @Override public void onSubscribe() {
        // Drops any earlier wiring first, so calling onSubscribe twice leaves only one set of
        // subscriptions. onBind must already have supplied viewModel, since every source below is
        // read from it.
        RxUtils.unsubscribeIfNonNull(subscription);

        // The delete click reads the viewModel field when it fires, so it acts on whichever view
        // model is bound at that moment. On each enabled emission the icon tint is set before its
        // enabled state.
        subscription = new CompositeSubscription(
            viewModel.imageThumbUriObservable().subscribe(uri -> {
                // A null URI hides the thumbnail and clears whatever image request it holds, so a
                // reused row does not keep a previous attachment's picture.
                if (uri == null) {
                    image.setVisibility(View.GONE);
                    Glide.with(getContext()).clear(image);
                }
                else {
                    image.setVisibility(View.VISIBLE);
                    // Crops to fill the view, then rounds only the top corners. The placeholder
                    // shows until the load finishes.
                    Glide.with(getContext())
                            .load(uri)
                            .placeholder(R.drawable.channel_compose_media_placeholder)
                            .transform(
                                    new CenterCrop(),
                                    new RoundedCornersTransformation(
                                        cornerRadius,
                                        strokeWidth,
                                        RoundedCornersTransformation.CornerType.TOP))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(image);
                }
            }),

            viewModel.nameObservable().subscribe(RxTextView.text(name)),

            viewModel.sizeObservable().subscribe(RxTextView.text(size)),

            viewModel.enabledObservable()
                    .doOnNext(enabled -> delete.setColorFilter(enabled ? iconEnabledColor : iconDisabledColor))
                    .subscribe(RxView.enabled(delete)),

            RxView.clicks(delete).subscribe(x -> viewModel.delete())
        );
    }

    @Override public void onUnsubscribe() {
        // Ends the thumbnail, text, enabled and delete-click subscriptions together.
        RxUtils.unsubscribeIfNonNull(subscription);
    }

}
