/*
 * Shows the timeline's empty-state cell. onBind resets the fade, sets the title, message and
 * image, and sizes the image to its drawable's aspect ratio. onSubscribe links the view model's
 * enabled state and clicks to the content view, and a touch handler fades the content while it is
 * pressed.
 */
package com.renlabex.families.android.view.timeline;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTouch;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.media.RatioImageView;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.timeline.TimelineEmptyCellViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class TimelineEmptyViewHolder extends RxRecyclerHolder<TimelineEmptyCellViewModel> {

    @BindView(R.id.content) View content;
    @BindView(R.id.image) RatioImageView image;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.message) TextView message;

    /**
     * Made once in the constructor from content. content must already be bound when super returns,
     * or the animate call throws.
     */
    private final ViewPropertyAnimator alphaAnimator;
    private TimelineEmptyCellViewModel viewModel;
    private Subscription subscription;

    static TimelineEmptyViewHolder newInstance(LayoutInflater inflater, ViewGroup viewGroup) {
        return new TimelineEmptyViewHolder(inflater.inflate(R.layout.timeline_empty, viewGroup, false));
    }

    private TimelineEmptyViewHolder(View view) {
        super(view);
        alphaAnimator = content.animate();
    }

    @Override public void onBind(TimelineEmptyCellViewModel viewModel) {
        this.viewModel = viewModel;

        // Animator
        alphaAnimator.cancel();
        // A recycled holder may still be mid-fade from an earlier press, so the animation is
        // cancelled above and alpha is put back to fully opaque.
        content.setAlpha(1f);

        // Text
        title.setText(viewModel.titleResId());
        message.setText(viewModel.messageResId());

        // Image
        image.setImageResource(viewModel.imageResId());
        Drawable imageDrawable = image.getDrawable();
        // Width over height of the drawable. For example, a 300 by 200 drawable gives 1.5, which
        // setRatio then applies to the image.
        float ratio = (float) imageDrawable.getIntrinsicWidth() / imageDrawable.getIntrinsicHeight();
        image.setRatio(ratio);
    }

    @Override public void onSubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
        // Enabled state and click forwarding share one composite, so onUnsubscribe stops both.
        // Clicks call action on whichever view model was bound last.
        subscription = new CompositeSubscription(
                viewModel.enabledObservable().subscribe(RxView.enabled(content)),
                RxView.clicks(content).subscribe(o -> viewModel.action()));
    }

    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }


    /**
     * Dims content to 0.4 alpha over 100 ms on press and restores full opacity over 200 ms on
     * release or cancel. Returning false leaves the event unconsumed, so the content view's click
     * handling, and with it the click stream, still sees it.
     */
    @OnTouch(R.id.content) boolean onTouchEventInner(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                alphaAnimator.alpha(0.4f)
                        .setDuration(100)
                        .start();
            } break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                alphaAnimator.alpha(1f)
                        .setDuration(200)
                        .start();
            } break;
        }
        return false;
    }
}
