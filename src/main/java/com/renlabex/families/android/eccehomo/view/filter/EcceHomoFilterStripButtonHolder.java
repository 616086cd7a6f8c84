/*
 * Drives one button in a horizontal strip of filters. It shows a filter's name, a preview image
 * and an adjust badge from a SelectFilterViewModel, and animates two springs. onBind stores the
 * view model and listener and creates the springs. onSubscribe attaches the spring listeners and
 * subscribes to the view model, and onUnsubscribe undoes both, so onBind has to run before
 * onSubscribe. Touches push the press spring toward 1 and back to 0, and every touch event reports
 * the container's centre to the MotionPointListener; clicks select the filter.
 */
package com.renlabex.families.android.eccehomo.view.filter;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.utils.PipelineGlideTransformation;
import com.renlabex.families.android.eccehomo.viewmodel.filter.SelectFilterViewModel;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class EcceHomoFilterStripButtonHolder
        extends RxRecyclerHolder<Tuple3<SelectFilterViewModel, SpringSystem, EcceHomoFilterStripButtonHolder.MotionPointListener>> {

    /**
     * Tension and friction shared by both springs made in createSpringsIfNeeded.
     */
    private static final SpringConfig SPRING_CONFIG = new SpringConfig(330.0D, 15.0D);

    /**
     * Set in pixels by the binding class and used as the corner radius of the rounded icon.
     */
    @BindDimen(R.dimen.ecce_homo_filter_icon_corner_radius)
    int iconCornerRadius;

    @BindView(R.id.container)
    View container;
    @BindView(R.id.contents)
    View contents;
    @BindView(R.id.icon_container)
    FrameLayout iconContainer;
    @BindView(R.id.touch_hint)
    View touchHint;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.adjustable_filter)
    View adjustIcon;
    @BindView(R.id.text)
    TextView text;

    /**
     * Press spring: 0 at rest and pushed to 1 while the finger is down; it drives the contents
     * scale and the touch hint alpha.
     */
    private Spring scaleSpring;
    /**
     * Selection spring: 1 when the filter is selected and 0 otherwise; it drives only the icon's
     * scale.
     */
    private Spring selectionScaleSpring;
    private MotionPointListener motionPointListener;
    private final SpringListener scaleListener = new SimpleSpringListener() {
        @Override
        public void onSpringUpdate(Spring spring) {
            final float value = (float) spring.getCurrentValue();
            // Linear maps of the spring value: at 0.5 the contents scale is 0.925 and the hint
            // alpha 0.25; at 1 they are 0.85 and 0.5.
            final float scale = (float) SpringUtil.mapValueFromRangeToRange(value, 0.0D, 1.0D, 1.0D, 0.85D);
            final float maxAlphaChange = (float) SpringUtil.mapValueFromRangeToRange(value, 0.0D, 1.0D, 0.0D, 0.5D);
            contents.setScaleX(scale);
            contents.setScaleY(scale);
            // Clamped because a spring may pass its end value while settling, and a negative value
            // would map to a negative alpha.
            touchHint.setAlpha(Math.max(0f, Math.min(1f, maxAlphaChange)));
        }
    };
    private final SpringListener selectionScaleListener = new SimpleSpringListener() {
        @Override
        public void onSpringUpdate(Spring spring) {
            final float value = (float) spring.getCurrentValue();
            // A selected icon shrinks to 0.88 of its size; halfway through the animation it is
            // 0.94.
            final float scale = (float) SpringUtil.mapValueFromRangeToRange(value, 0.0D, 1.0D, 1.0D, 0.88D);
            icon.setScaleX(scale);
            icon.setScaleY(scale);
        }
    };

    /**
     * Holds every view model subscription made in bindToViewModel, so one call cancels them all.
     */
    private Subscription subscription;
    private SelectFilterViewModel viewModel;

    public static EcceHomoFilterStripButtonHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.eccehomo_strip_filter_button_contents, parent, false);
        return new EcceHomoFilterStripButtonHolder(view);
    }

    private EcceHomoFilterStripButtonHolder(View itemView) {
        super(itemView);
    }

    /**
     * Only stores state; spring listeners and subscriptions wait for onSubscribe.
     */
    @Override public void onBind(Tuple3<SelectFilterViewModel, SpringSystem, MotionPointListener> data) {
        viewModel = data.first;
        motionPointListener = data.third;
        createSpringsIfNeeded(data.second);
    }

    /**
     * Needs the springs from onBind; without them the first addListener call throws.
     */
    @Override public void onSubscribe() {
        scaleSpring.addListener(scaleListener);
        selectionScaleSpring.addListener(selectionScaleListener);
        bindToViewModel();
    }

    /**
     * Removes the listeners but keeps the springs, so the same springs are reused at the next
     * onSubscribe.
     */
    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
        scaleSpring.removeListener(scaleListener);
        selectionScaleSpring.removeListener(selectionScaleListener);
    }

    @OnClick(R.id.container)
    void onClicked() {
        viewModel.select();
    }

    @OnTouch(R.id.container)
    public boolean onTouchEvent(MotionEvent event) {
        // Only down, up and cancel change the press target; moves and other actions leave it
        // unchanged but still report the centre below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scaleSpring.setEndValue(1.0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scaleSpring.setEndValue(0.0);
                break;
        }

        // Report the centre of the container in window coordinates
        int[] ourPos = new int[2];
        container.getLocationInWindow(ourPos);

        if (motionPointListener != null) {
            // For example, a container at (100, 40) in the window that is 80 wide and 60 tall
            // reports (140, 70).
            ourPos[0] += container.getMeasuredWidth() / 2;
            ourPos[1] += container.getMeasuredHeight() / 2;
            motionPointListener.onReceivedMotionPointer(new Point(ourPos[0], ourPos[1]));
        }

        // The event is not consumed, so the view's own touch handling continues and the click
        // listener on the same container still fires.
        return false;
    }

    private void bindToViewModel() {
        // Jumps straight to the selected scale, so a reused selected button appears shrunk without
        // animating; an unselected one relies on the end value set below.
        if (viewModel.isSelected()) selectionScaleSpring.setCurrentValue(1.0);

        // Drops any earlier subscription so repeated subscribes don't stack updates on the same
        // views.
        RxUtils.unsubscribeIfNonNull(subscription);
        // There are three streams. The name feeds the text view. Selection sets the selection
        // spring's end value (1 or 0), and switchMap on adjustability gives the badge alpha 1 only
        // when the filter is both selected and adjustable; otherwise the badge fades to 0 and
        // scales to 0.75. The latest source URI and pipeline reload the icon whenever either
        // changes, once both have emitted. A URI with no scheme is loaded as a plain file path,
        // and the disk cache is skipped for these loads.
        subscription = new CompositeSubscription(
                viewModel.nameObservable(getContext())
                        .subscribe(RxTextView.text(text)),
                viewModel.isSelectedObservable()
                        .map(selected -> selected ? 1 : 0)
                        .doOnNext(selectionScaleSpring::setEndValue)
                        .switchMap(value -> viewModel.isAdjustableObservable().map(adjustable -> adjustable ? value : 0))
                        .subscribe(value -> adjustIcon.animate()
                                .alpha(value)
                                .scaleX(value > 0 ? 1f : 0.75f)
                                .scaleY(value > 0 ? 1f : 0.75f)
                                .setDuration(250)
                                .start()
                        ),
                Observable.combineLatest(viewModel.sourceUriObservable(), viewModel.pipelineObservable(), Tuple::create)
                        .subscribe(data -> Glide.with(getContext())
                                .load(data.first.getScheme() == null ? new File(data.first.toString()) : data.first)
                                .placeholder(R.drawable.ecce_homo_filter_icon_placeholder)
                                .transform(new CenterCrop(), new PipelineGlideTransformation(data.second, getContext()), new RoundedCornersTransformation(iconCornerRadius, 0))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(icon))
        );
    }

    private void createSpringsIfNeeded(SpringSystem springSystem) {
        // Springs are made once per holder from the first SpringSystem passed in, then reused; a
        // later bind with another system doesn't replace them.
        if (scaleSpring == null) scaleSpring = springSystem.createSpring().setSpringConfig(SPRING_CONFIG);
        if (selectionScaleSpring == null) selectionScaleSpring = springSystem.createSpring().setSpringConfig(SPRING_CONFIG);
    }

    /**
     * Receives the centre of a touched button, in window coordinates, for each touch event its
     * container gets.
     */
    public interface MotionPointListener {
        void onReceivedMotionPointer(Point point);
    }
}
