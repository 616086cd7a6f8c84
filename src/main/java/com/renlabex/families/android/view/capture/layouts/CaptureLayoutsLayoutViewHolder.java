/*
 * Shows one layout choice in the horizontal capture-layouts list as a vector icon that reacts to
 * selection, enablement, taps and presses. onBind stores the view model and sets the icon, and
 * onSubscribe then wires the view model's streams to the icon, so onBind must run first. The tint
 * comes from combining selection and enablement into one color and fading between colors. Presses
 * drive a per-holder spring whose value shrinks the icon. onUnsubscribe drops every stream at once
 * through the single composite subscription.
 */
package com.renlabex.families.android.view.capture.layouts;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnTouch;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.utility.rx.rebound.RxRebound;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.capture.layouts.CaptureLayoutsLayoutViewModel;

import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class CaptureLayoutsLayoutViewHolder extends RxRecyclerHolder<CaptureLayoutsLayoutViewModel> {
    /**
     * Tension and friction for the press spring; they set how fast and how bouncily the icon
     * shrinks and recovers.
     */
    private static final SpringConfig SPRING_CONFIG =
            new SpringConfig(330.0, 15.0);

    @BindView(R.id.image) ImageView image;
    /**
     * The three tints are normal when enabled and unselected, selected when enabled and selected,
     * and disabled whenever selection is off, whatever the selection.
     */
    @BindColor(R.color.normal_text_color_dark) int normalColor;
    @BindColor(R.color.app_accent) int selectedColor;
    @BindColor(R.color.normal_text_color_light) int disabledColor;

    /**
     * Set in onBind and read by onSubscribe; it is null until the first bind.
     */
    private CaptureLayoutsLayoutViewModel viewModel;
    /**
     * Holds the composite of all streams from onSubscribe, so the next onSubscribe or
     * onUnsubscribe can drop them together.
     */
    private Subscription subscription;
    private final Spring spring;
    /**
     * The color fade started last, if any; it is kept so a new color or a resubscription can
     * cancel it before another starts.
     */
    private Optional<Animator> imageSelectionAnimator = Optional.empty();

    private CaptureLayoutsLayoutViewHolder(View itemView, SpringSystem springSystem) {
        super(itemView);
        // Each holder gets its own spring from the shared system, so pressing one icon animates
        // only that icon.
        spring = springSystem.createSpring()
                .setSpringConfig(SPRING_CONFIG);
    }

    static CaptureLayoutsLayoutViewHolder newInstance(LayoutInflater inflater, ViewGroup parent,
            SpringSystem springSystem) {
        // attachToRoot is false so the RecyclerView, not this call, adds the item view to the
        // parent.
        return new CaptureLayoutsLayoutViewHolder(inflater.inflate(R.layout.capture_layouts_layout,
                parent, false), springSystem);
    }

    @Override
    public void onBind(CaptureLayoutsLayoutViewModel viewModel) {
        this.viewModel = viewModel;

        // The view model picks the icon resource for the context. The tint is applied later, in
        // onSubscribe.
        image.setImageDrawable(VectorDrawableCompat.create(getContext().getResources(),
                viewModel.iconResId(getContext()), null));
    }

    @Override
    public void onSubscribe() {
        // Drops any earlier subscription first, so a repeated onSubscribe does not leave two sets
        // of streams driving the same image.
        RxUtils.unsubscribeIfNonNull(subscription);

        // 0 means no color has been applied yet, so the first one is set without animation
        final AtomicInteger currentColor = new AtomicInteger(0);
        // Stops a fade left over from the previous subscription.
        imageSelectionAnimator.ifPresent(animator -> animator.cancel());

        subscription = new CompositeSubscription(
                Observable.combineLatest(viewModel.selectedObservable(),
                        viewModel.selectionEnabledObservable(), (selected, enabled) -> {
                            // Disabled wins: enabled false gives disabledColor even when selected,
                            // while enabled true and selected true gives selectedColor.
                            if (!enabled) {
                                return disabledColor;
                            }
                            return selected ? selectedColor : normalColor;
                        })
                        .distinctUntilChanged()
                        .subscribe(color -> {
                            if (currentColor.get() == 0) {
                                currentColor.set(color);
                                image.setColorFilter(color);
                                return;
                            }
                            // Cancel before starting, so two fades never fight over the
                            // colorFilter property.
                            imageSelectionAnimator.ifPresent(animator -> animator.cancel());

                            // Animates through the ImageView's int setColorFilter setter by name,
                            // from the last target color to the new one.
                            final ObjectAnimator animator = ObjectAnimator.ofInt(image, "colorFilter",
                                    currentColor.get(), color);

                            imageSelectionAnimator = Optional.of(animator);
                            // ArgbEvaluator blends each color channel; plain int interpolation of
                            // the packed value would pass through unrelated colors.
                            animator.setEvaluator(new ArgbEvaluator());
                            animator.setDuration(200);
                            animator.start();
                            // The next fade starts from this target color, even if this fade is
                            // cancelled before reaching it.
                            currentColor.set(color);
                        }),

                viewModel.selectionEnabledObservable()
                        .subscribe(RxView.enabled(image)),

                RxView.clicks(image)
                        .subscribe(aVoid -> viewModel.select()),

                RxRebound.springUpdates(spring)
                        .map(value -> SpringUtil.mapValueFromRangeToRange(value,
                                0.0d, 1.0d, 1.0d, 0.88))
                        .map(Double::floatValue)
                        .subscribe(value -> {
                            // Spring value v maps linearly to scale 1 - 0.12v: at rest 0 gives
                            // 1.0, pressed 1 gives 0.88, and halfway 0.5 gives 0.94, on both axes
                            // together.
                            image.setScaleX(value);
                            image.setScaleY(value);
                        })
        );
    }

    @Override
    public void onUnsubscribe() {
        // Only the streams stop here; the view model and the spring stay, and onSubscribe rebuilds
        // the streams.
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    /**
     * A press sets the spring target to 1, and a release or a cancelled gesture sets it back to 0.
     * The spring stream in onSubscribe turns that into scale.
     */
    @OnTouch(R.id.image) boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                spring.setEndValue(1.0d);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                spring.setEndValue(0.0d);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling, and with
        // it the clicks stream that calls select, still gets the gesture.
        return false;
    }
}
