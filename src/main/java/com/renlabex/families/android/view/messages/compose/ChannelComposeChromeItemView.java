/*
 * Renders one button of the compose chrome bar as an icon and a label, fed by a view model that
 * the parent sets. On attach it binds the icon, label, enabled state and click action to the
 * latest view model. It also ties a press animation to a spring: touch down drives the spring
 * toward a pressed value, and release or cancel drives it back to rest. Each spring update shrinks
 * and fades the whole item. Detaching returns the spring to rest, so a reattached item starts
 * unpressed.
 */
package com.renlabex.families.android.view.messages.compose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.rebound.RxRebound;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeChromeItemViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.subjects.BehaviorSubject;

public final class ChannelComposeChromeItemView extends LinearLayout {

    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.text) TextView text;

    @BindColor(R.color.app_accent) int iconEnabledColor;
    @BindColor(R.color.normal_text_color_disabled) int iconDisabledColor;

    /**
     * Replays the latest view model, so one set before attach is still picked up.
     */
    private final BehaviorSubject<ChannelComposeChromeItemViewModel> viewModelSubject = BehaviorSubject.create();

    /**
     * Rebound config with tension 330 and friction 15, shared by every item.
     */
    private static final SpringConfig SPRING_CONFIG = new SpringConfig(330, 15);
    /**
     * Each item has its own spring system and spring, moved only by this item's touches.
     */
    private final Spring spring = SpringSystem.create().createSpring();

    {
        // Runs before either constructor body, so the spring is configured before anything can
        // move it.
        spring.setSpringConfig(SPRING_CONFIG);
    }

    public ChannelComposeChromeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelComposeChromeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called by the parent bar. It may be called again to swap the view model, and every binding
     * follows the newest one.
     */
    void setViewModel(ChannelComposeChromeItemViewModel viewModel) {
        viewModelSubject.onNext(viewModel);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The icon id is applied as-is; the label id is turned into text through this view's
        // resources.
        viewModelSubject.map(ChannelComposeChromeItemViewModel::iconRes)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(icon::setImageResource);

        viewModelSubject.map(ChannelComposeChromeItemViewModel::labelRes)
                .map(labelRes -> getResources().getString(labelRes))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(text));

        // On click, the view model current at that moment runs its action. Clicks before any view
        // model is set wait for one.
        RxView.clicks(this)
                .switchMap(x -> viewModelSubject.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(ChannelComposeChromeItemViewModel::action);

        // Disabling the item also disables its children and greys the icon tint, so the whole item
        // reads as inactive.
        viewModelSubject.switchMap(ChannelComposeChromeItemViewModel::enabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(enabled -> {
                    setEnabled(enabled);
                    icon.setEnabled(enabled);
                    text.setEnabled(enabled);
                    icon.setColorFilter(enabled ? iconEnabledColor : iconDisabledColor);
                });

        // Spring value 0 gives scale 1 and value 1 would give 0.85. At the pressed end value 0.6,
        // the scale is 1 - 0.6 * 0.15 = 0.91.
        RxRebound.springUpdates(spring)
                .compose(RxLifecycleAndroid.bindView(this))
                .map(value -> SpringUtil.mapValueFromRangeToRange(value, 0d, 1d, 1d, 0.85d))
                .map(Double::floatValue)
                .subscribe(scale -> {
                    setScaleX(scale);
                    setScaleY(scale);
                });

        // The same range maps to alpha 1 down to 0.5, so a press settles at 0.7. A spring
        // overshoot below 0 would give an alpha above 1, hence the clamp to 0..1.
        RxRebound.springUpdates(spring)
                .compose(RxLifecycleAndroid.bindView(this))
                .map(value -> SpringUtil.mapValueFromRangeToRange(value, 0d, 1d, 1d, 0.5d))
                .map(Double::floatValue)
                .subscribe(alpha -> setAlpha(Math.min(1f, Math.max(0f, alpha))));
    }

    @Override protected void onDetachedFromWindow() {
        // Passing true also puts the spring at rest, so no animation continues while the view is
        // detached.
        resetSpring();
        super.onDetachedFromWindow();
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        // Only the spring target changes here. The event still goes to the superclass, so clicks
        // keep working.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                spring.setEndValue(ChromeAnimation.Selected.value());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                spring.setEndValue(ChromeAnimation.DeSelected.value());
                break;
        }

        return super.onTouchEvent(event);
    }

    public void resetSpring() {
        spring.setCurrentValue(ChromeAnimation.DeSelected.value(), true);
    }

    /**
     * Spring end values for the press animation: rest at 0 and pressed at 0.6.
     */
    static private enum ChromeAnimation {

        DeSelected(0d),
        Selected(0.6d);

        private final double value;

        ChromeAnimation(double value) {
            this.value = value;
        }

        public double value() {
            return value;
        }
    }

}
