/*
 * One tool button in the toolbar strip: it shows the tool's icon and name, tints both by selection
 * state, and shrinks and fades while pressed. onBind stores the view model and creates the press
 * spring once per holder. onSubscribe then attaches the spring listener and opens one
 * CompositeSubscription for icon, name, selection and clicks, and onUnsubscribe tears both down,
 * so onBind must run before onSubscribe. Touches set the spring's end value, and the spring
 * listener turns its current value into scale and alpha on the container.
 */
package com.renlabex.families.android.eccehomo.view.art;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.viewmodel.artwork.SelectArtworkToolbarToolViewModel;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class EcceHomoSelectArtworkToolbarToolViewHolder extends RxRecyclerHolder<SelectArtworkToolbarToolViewModel> {

    @BindView(R.id.container) View container;
    @BindView(R.id.image) ImageView image;
    @BindView(R.id.text) TextView text;

    @BindColor(R.color.ecce_homo_select_artwork) int tintColor;
    @BindColor(R.color.ecce_homo_select_artwork_selected) int tintColorSelected;

    /**
     * Set in onBind and read by onSubscribe and the click handler, so clicks go to the most
     * recently bound tool.
     */
    private SelectArtworkToolbarToolViewModel viewModel;
    private Subscription subscription;
    /**
     * Created from the first bound view model and kept for later bindings. It is null until then,
     * which onTouchEvent checks.
     */
    private Spring spring;
    /**
     * Kept so that a newer color change or a rebind can cancel an animation that is still running.
     */
    private Optional<Animator> imageSelectionAnimator = Optional.empty();
    private Optional<Animator> textSelectionAnimator = Optional.empty();

    static EcceHomoSelectArtworkToolbarToolViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
        View itemView = layoutInflater.inflate(R.layout.eccehomo_select_artwork_toolbar_tool, parent, false);
        return new EcceHomoSelectArtworkToolbarToolViewHolder(itemView);
    }

    private EcceHomoSelectArtworkToolbarToolViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(SelectArtworkToolbarToolViewModel viewModel) {
        this.viewModel = viewModel;

        // Cancel any selection animation still running from a previous binding.
        imageSelectionAnimator.ifPresent(it -> it.cancel());
        textSelectionAnimator.ifPresent(it -> it.cancel());

        // Reused across rebinds, so the listener added in onSubscribe and removed in onUnsubscribe
        // always refers to the same spring instance.
        if (spring == null) {
            spring = viewModel.createSpring();
        }
    }

    @Override
    public void onSubscribe() {
        // Starting at rest keeps a recycled row from reappearing shrunk from an earlier press.
        spring.setCurrentValue(0D);
        spring.addListener(springListener);

        // A mutable flag the lambda can capture; it marks the first selection value after each
        // subscribe.
        AtomicBoolean firstValue = new AtomicBoolean(true);

        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = new CompositeSubscription(
            viewModel.iconUrlObservable()
                     .subscribe(iconUrl -> {
                         // An icon can arrive either as a URL loaded through Glide with every disk
                         // cache layer, or as a drawable resource below; both write to the same
                         // image view.
                         Glide.with(getContext())
                              .load(iconUrl)
                              .fitCenter()
                              .diskCacheStrategy(DiskCacheStrategy.ALL)
                              .into(image);
                     }),
            viewModel.iconResIdObservable()
                     .subscribe(image::setImageResource),
            viewModel.nameObservable(getContext())
                     .subscribe(RxTextView.text(text)),
            viewModel.selectedObservable()
                     .subscribe(selected -> {
                         // The first value only sets the current tint, so a row that appears or is
                         // recycled does not animate from the wrong color.
                         if (firstValue.getAndSet(false)) {
                             image.setColorFilter(selected ? tintColorSelected : tintColor);
                             text.setTextColor(selected ? tintColorSelected : tintColor);
                         } else {
                             imageSelectionAnimator.ifPresent(it -> it.cancel());
                             // Animates from the opposite tint to the new one: with selected true,
                             // the image goes from tintColor to tintColorSelected over 200 ms.
                             ObjectAnimator imageAnimator = ObjectAnimator.ofInt(image,
                                 "colorFilter",
                                 selected ? tintColor : tintColorSelected,
                                 selected ? tintColorSelected : tintColor);
                             imageSelectionAnimator = Optional.of(imageAnimator);
                             // ArgbEvaluator blends each color channel separately; stepping the
                             // packed int numerically would pass through unrelated colors.
                             imageAnimator.setEvaluator(new ArgbEvaluator());
                             imageAnimator.setDuration(200L);
                             imageAnimator.start();

                             textSelectionAnimator.ifPresent(it -> it.cancel());
                             ObjectAnimator textAnimator = ObjectAnimator.ofInt(text,
                                 "textColor",
                                 selected ? tintColor : tintColorSelected,
                                 selected ? tintColorSelected : tintColor);
                             textSelectionAnimator = Optional.of(textAnimator);
                             textAnimator.setEvaluator(new ArgbEvaluator());
                             textAnimator.setDuration(200L);
                             textAnimator.start();
                         }
                     }),
            RxView.clicks(container).subscribe(nothing -> viewModel.select())
        );
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
        // Without this removal, the spring would keep scaling this container after the holder
        // stops listening.
        spring.removeListener(springListener);
    }

    /**
     * Only adjusts the spring target and never consumes the event, so the click stream on
     * container still fires.
     */
    @OnTouch(R.id.container) boolean onTouchEvent(MotionEvent event) {
        if (spring == null) {
            return false;
        }

        switch (event.getAction()) {
            // Pressing drives the spring toward 1, and releasing or cancelling drives it back
            // toward 0. Other actions, such as moves, leave the target alone.
            case MotionEvent.ACTION_DOWN:
                spring.setEndValue(1D);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                spring.setEndValue(0D);
                break;
        }
        return false;
    }

    private SpringListener springListener = new SimpleSpringListener() {
        @Override
        public void onSpringUpdate(Spring spring) {
            // A value of 0 maps to scale 1 and alpha 1, and a value of 1 to scale 0.85 and alpha
            // 0.5. Halfway, at 0.5, gives 0.925 and 0.75.
            float scale = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0D, 1D, 1D, 0.85D);
            float alpha = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0D, 1D, 1D, 0.5D);
            container.setScaleX(scale);
            container.setScaleY(scale);
            // The mapping is linear and unclamped, so a spring value beyond 0..1 would push alpha
            // past its valid range; the clamp keeps it between 0 and 1.
            container.setAlpha(Math.min(1F, Math.max(0F, alpha)));
        }
    };
}
