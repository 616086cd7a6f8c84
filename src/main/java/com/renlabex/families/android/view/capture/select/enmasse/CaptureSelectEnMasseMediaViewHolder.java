/*
 * Shows one selectable media thumbnail in a recycler list and wires it to its view model. onBind
 * stores the model and clears what the previous item left behind (badge animation, image load,
 * button spring). onSubscribe then opens the streams that drive the video icon, the numbered
 * selection badge and the thumbnail, and forwards clicks to toggleSelect. onUnsubscribe drops
 * them, and all live streams share the one subscription field.
 */
package com.renlabex.families.android.view.capture.select.enmasse;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMasseMediaViewModel;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class CaptureSelectEnMasseMediaViewHolder extends
        RxRecyclerHolder<CaptureSelectEnMasseMediaViewModel> {

    /**
     * Inflates with attach set to false so the recycler can attach the item itself.
     */
    public static CaptureSelectEnMasseMediaViewHolder newInstance(LayoutInflater inflater,
            ViewGroup container) {
        View v = inflater.inflate(R.layout.capture_select_en_masse_media, container, false);
        return new CaptureSelectEnMasseMediaViewHolder(v);
    }

    private CaptureSelectEnMasseMediaViewModel viewModel;
    private Subscription subscription;
    /**
     * Built lazily by errorDrawable and reused for every later failed load in this holder.
     */
    private Drawable errorDrawable;

    @BindView(R.id.button) CaptureSelectEnMasseMediaViewContainer button;
    @BindView(R.id.image_view) ImageView image;
    @BindView(R.id.video_icon) View videoIcon;
    @BindView(R.id.selected) TextView selected;

    private CaptureSelectEnMasseMediaViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The holder is reused across items, so state left by the previous item is cleared here;
     * onSubscribe reads the model stored on this line, so onBind has to run first.
     */
    @Override public void onBind(CaptureSelectEnMasseMediaViewModel viewModel) {
        this.viewModel = viewModel;
        // clear all animations set on the selected badge
        selected.animate().cancel();
        // clear glide request on old view
        Glide.with(image).clear(image);
        // reset the anim state on the button
        button.resetSpring();
    }

    @Override public void onSubscribe() {
        // Drops any earlier subscription so resubscribing never stacks a second set of listeners
        // on the same views.
        RxUtils.unsubscribeIfNonNull(subscription);

        // Created per subscription, so each onSubscribe sets the badge's first state instantly and
        // only later changes fade over 200 ms.
        final AtomicBoolean firstEmission = new AtomicBoolean(true);
        subscription = new CompositeSubscription(
                viewModel.isVideoObservable().subscribe(RxView.visibility(videoIcon)),
                viewModel.selectedAtIndexObservable().subscribe(number -> {
                    if (firstEmission.compareAndSet(true, false)) {
                        selected.setAlpha(number.isPresent() ? 1.0f : 0.0f);
                    } else {
                        selected.animate()
                                .alpha(number.isPresent() ? 1.0f : 0.0f)
                                .setDuration(200)
                                .start();
                    }
                    // The text is updated only when a number is present; on deselection the old
                    // number stays while the badge fades to alpha 0.
                    number.map(String::valueOf).ifPresent(RxTextView.text(selected));
                }),
                viewModel.thumbStringUriObservable()
                        .distinctUntilChanged()
                        .subscribe(uri -> {
                            // distinctUntilChanged above keeps an unchanged URI from starting a
                            // new load; failed loads show the tinted error drawable.
                            Glide.with(getContext())
                                    .load(uri)
                                    .error(errorDrawable())
                                    .centerCrop()
                                    .into(image);
                        }),
                RxView.clicks(button).subscribe(ignored -> viewModel.toggleSelect())
        );
    }

    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    private Drawable errorDrawable() {
        if (errorDrawable == null) {
            Resources resources = getContext().getResources();
            // Wrapped so that DrawableCompat.setTint below can tint it.
            Drawable drawable = DrawableCompat.wrap(resources.getDrawable(R.drawable.ic_media_error));
            errorDrawable = drawable;
            int tint = resources.getColor(R.color.capture_media_error_tint);
            DrawableCompat.setTint(drawable, tint);
        }
        return errorDrawable;
    }
}
