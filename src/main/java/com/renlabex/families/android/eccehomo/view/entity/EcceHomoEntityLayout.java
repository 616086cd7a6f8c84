/*
 * Hosts one child view per entity and turns touch gestures into edits of whichever child is
 * selected. A pinch scales it, a twist rotates it and snaps it to a right angle on release, and a
 * drag moves it. A tap clicks the topmost child under the finger or, if none is hit, pops
 * EDIT_ENTITY. Each view-model stream provided is flattened into viewModelObservable, which
 * rebuilds the children when the entities change and gives every child the same stream. Hardware
 * layers are switched on while a gesture runs or while any stacked state has an overlay, and
 * gestures push MOTIONING_ENTITY, which the next up or cancel pops.
 */
package com.renlabex.families.android.eccehomo.view.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ScaleGestureDetectorCompat;

import com.renlabex.families.android.eccehomo.model.entity.Entity;
import com.renlabex.families.android.eccehomo.model.state.States;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RotationGestureDetector;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.ViewUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.utility.rx.RxViewUtils;
import com.trello.rxlifecycle.RxLifecycle;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class EcceHomoEntityLayout
        extends EcceHomoBaseEntityLayout
        implements EcceHomoViewModel.Subscriber {

    /**
     * Half-width in degrees of the snapping window around each locking angle; a rotation ending
     * within 3 degrees of one is set exactly to it.
     */
    private static final float ROTATION_LOCKING_THRESHOLD = 3f;
    /**
     * Both 0 and 360 are listed because onRotationEnd folds rotations into [0, 360), so -2 becomes
     * 358 and is caught by the 360 window [357, 363], not by 0.
     */
    private static final float[] ROTATION_LOCKING_ANGLES = new float[] { 0f, 360f, 90f, 180f, 270f };

    /**
     * Bit flags combined in childrenAsHardwareLayers; each must be a distinct power of two so
     * setting or clearing one leaves the other intact.
     */
    private static final int PACK_TYPE_GESTURING = 1;
    private static final int PACK_TYPE_OVERLAY = 2;

    private final ScaleGestureDetector scaleGestureDetector;
    private final RotationGestureDetector rotationDetector;
    private final GestureDetectorCompat gestureDetector;
    private final ScaleListener scaleListener;
    private final GenericGestureListener genericGestureListener;
    private final RotationGestureDetector.OnRotationGestureListener rotationListener;
    /**
     * Holds the latest provided view-model stream and replays it to late subscribers; the
     * switchMap below drops the previous stream whenever a new one is provided.
     */
    private final BehaviorSubject<Observable<EcceHomoViewModel>> viewModelObservableSubject =
            BehaviorSubject.create();
    private final Observable<EcceHomoViewModel> viewModelObservable =
            viewModelObservableSubject.switchMap(it -> it);

    /**
     * Latest view model seen by bindToEcceHomo; while empty, rotation and scaling still change the
     * selected child, but scrolling, state pushes, pops and bounding-rect updates do nothing.
     */
    private Optional<EcceHomoViewModel> viewModel = Optional.empty();

    /**
     * Bitwise OR of the PACK_TYPE flags currently asking for hardware layers; children use
     * LAYER_TYPE_HARDWARE while it is non-zero.
     */
    private int childrenAsHardwareLayers;
    private boolean isBeingCaptured;
    /**
     * Composite of the three streams set up in bindToEcceHomo; replaced on each bind.
     */
    private Subscription subscription;

    /**
     * Sets only isBeingCaptured and builds none of the detectors or listeners that the attribute
     * constructor creates.
     */
    public EcceHomoEntityLayout(Context context, boolean isBeingCaptured) {
        super(context);

        this.isBeingCaptured = isBeingCaptured;

        scaleListener = null;
        scaleGestureDetector = null;
        genericGestureListener = null;
        gestureDetector = null;
        rotationListener = null;
        rotationDetector = null;
    }

    public EcceHomoEntityLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcceHomoEntityLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        scaleListener = new ScaleListener();
        scaleGestureDetector = new ScaleGestureDetector(context, scaleListener);
        // Quick scale (double-tap then drag) is turned off, so only two-finger pinches reach
        // ScaleListener.
        ScaleGestureDetectorCompat.setQuickScaleEnabled(scaleGestureDetector, false);

        genericGestureListener = new GenericGestureListener();
        gestureDetector = new GestureDetectorCompat(context, genericGestureListener);
        // With long press off, holding a finger still does not stop later moves from being
        // reported as scrolls; with no double-tap listener, taps are handled only through
        // onSingleTapUp.
        gestureDetector.setIsLongpressEnabled(false);
        gestureDetector.setOnDoubleTapListener(null);

        rotationListener = new RotationListener();
        rotationDetector = new RotationGestureDetector(context, rotationListener);
    }

    /**
     * Feeds each event passing down to the children into the detectors but returns false, so the
     * children still receive it and this layout does not take the gesture over.
     */
    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleTouchEvent(ev);
        return false;
    }

    /**
     * Returns true so that, when no child consumes ACTION_DOWN, the rest of the gesture is still
     * delivered here.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        handleTouchEvent(event);
        return true;
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindToEcceHomo();
    }

    @Override public void onEcceHomoViewModelProvided(final Observable<EcceHomoViewModel> stateObservable) {
        viewModelObservableSubject.onNext(stateObservable);
        // A layout being captured binds here instead of waiting for attachment. It then drops the
        // subscription at once, so only values delivered synchronously while subscribing are
        // applied.
        if (isBeingCaptured) {
            bindToEcceHomo();
            RxUtils.unsubscribeIfNonNull(subscription);
        }
    }

    private void handleTouchEvent(final MotionEvent event) {
        // Works on a copy so the caller's event is left untouched; the copy is recycled once all
        // three detectors have seen it.
        final MotionEvent cloned = MotionEvent.obtain(event);

        if (cloned.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onDown();
        } else if (cloned.getActionMasked() == MotionEvent.ACTION_UP ||
                   cloned.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            onUpOrCancel();
        }

        // All three detectors see each event, so a pinch that also twists both scales and rotates
        // the selected child in the same move.
        scaleGestureDetector.onTouchEvent(cloned);
        gestureDetector.onTouchEvent(cloned);
        rotationDetector.onTouchEvent(cloned);

        cloned.recycle();
    }

    private void onDown() {
        dispatchLayerTypes(PACK_TYPE_GESTURING, true);
    }

    private void onUpOrCancel() {
        viewModel.ifPresent(it -> {
            // Pops state MOTIONING_ENTITY, pushed when a scale, rotation or scroll began, if it is
            // still on top.
            if (it.isTopState(States.MOTIONING_ENTITY)) {
                it.popState(true, States.MOTIONING_ENTITY);
            }
        });
        dispatchLayerTypes(PACK_TYPE_GESTURING, false);
    }

    private void dispatchLayerTypes(final int packType, final boolean value) {
        // Clears the packType bit, then sets it again if value is true. Example: from 0, overlay
        // on gives 2, gesturing on gives 3, and gesturing off gives 3 & ~1 = 2, so children stay
        // hardware until the overlay bit clears too.
        childrenAsHardwareLayers = ((childrenAsHardwareLayers & (~packType)) | (value ? packType : 0));
        final int childrenLayerType = (childrenAsHardwareLayers == 0) ? View.LAYER_TYPE_NONE : View.LAYER_TYPE_HARDWARE;
        final int childCount = getChildCount();
        // Affects only the children present at this moment; each of them gets the same layer type.
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            child.setLayerType(childrenLayerType, null);
        }
    }

    private void bindToEcceHomo() {
        // Drops any previous binding first, so repeated attaches or captures do not leave
        // duplicate subscriptions running.
        RxUtils.unsubscribeIfNonNull(subscription);
        // Each of the three streams also ends when the view detaches. The third ORs hasOverlay
        // over the whole state stack, giving false for an empty stack.
        subscription = new CompositeSubscription(
                viewModelObservable
                        .compose(RxLifecycle.bind(RxViewUtils.unsafeDetaches(this)))
                        .subscribe(vM -> viewModel = Optional.of(vM)),
                viewModelObservable
                        .switchMap(EcceHomoViewModel::entitiesObservable)
                        .compose(RxLifecycle.bind(RxViewUtils.unsafeDetaches(this)))
                        .subscribe(this::onEntitiesChanged),
                viewModelObservable
                        .switchMap(EcceHomoViewModel::stateStackObservable)
                        .compose(RxLifecycle.bind(RxViewUtils.unsafeDetaches(this)))
                        .map(states -> Sequence.of(states).reduce(false, (left, right) -> left |= right.hasOverlay()))
                        .subscribe(hasAnyOverlay -> dispatchLayerTypes(PACK_TYPE_OVERLAY, hasAnyOverlay)));
    }

    private void onEntitiesChanged(List<Entity> entities) {
        // Rebuilds every child on each emission, so new children start with fresh view state; each
        // gets the same flattened view-model stream.
        removeAllViews();
        for (final Entity entity : entities) {
            final EcceHomoEntityView entityView = inflateEntityView(entity);
            entityView.onEcceHomoViewModelProvided(viewModelObservable);
            addView(entityView);
        }
    }

    private EcceHomoEntityView findSelectedEntityChild() {
        // Walks from the last child, the one drawn on top, and returns the first selected one, or
        // null if none is selected. The cast holds because onEntitiesChanged adds only
        // EcceHomoEntityView children.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final EcceHomoEntityView child = (EcceHomoEntityView) getChildAt(i);
            if (child.isSelectedEntity()) {
                return child;
            }
        }
        return null;
    }

    private boolean attemptPerformClickOnChildren(final MotionEvent ev) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final EcceHomoEntityView child = (EcceHomoEntityView) getChildAt(i);
            // Uses raw screen coordinates, so the hit test does not depend on this layout's
            // offset; the topmost child containing the point gets the click.
            if (ViewUtils.isPointInsideView(ev.getRawX(), ev.getRawY(), child)) {
                child.onClick();
                return true;
            }
        }
        return false;
    }

    /**
     * Beginning a rotation pushes MOTIONING_ENTITY if allowed. Each step rotates the selected
     * child and publishes its new bounds, and the end snaps rotations that are close to a right
     * angle.
     */
    private class RotationListener extends RotationGestureDetector.SimpleOnRotationGestureListener {

        @Override public boolean onRotationBegin(RotationGestureDetector detector) {
            final EcceHomoEntityView selected = findSelectedEntityChild();
            if (selected != null) {
                viewModel.ifPresent(it -> {
                    if (it.canPushState(States.MOTIONING_ENTITY)) {
                        it.pushState(it.generateLegacyState(States.MOTIONING_ENTITY));
                    }
                });
            }
            return true;
        }

        @Override public boolean onRotate(RotationGestureDetector detector) {
            final EcceHomoEntityView selected = findSelectedEntityChild();
            if (selected != null) {
                // Adds the detector's delta to the entity rotation, then reports the child's
                // bounds in window coordinates.
                selected.rotateEntityBy(detector.getRotationDelta());
                viewModel.ifPresent(it ->
                    it.updateSelectedEntityBoundingRectObservable(ViewUtils.boundingRectInWindow(selected)));
            }
            return true;
        }

        @Override public void onRotationEnd(RotationGestureDetector detector) {
            final EcceHomoEntityView selected = findSelectedEntityChild();
            if (selected != null) {
                final LayoutParams params = (LayoutParams) selected.getLayoutParams();
                // Java's % keeps the sign of the dividend, so -370 % 360 is -10; adding 360 gives
                // 350, putting every value in [0, 360).
                float degrees = params.getEntity().getRotation() % 360;
                if (degrees < 0) {
                    degrees += 360;
                }
                // First match wins: 91.5 falls in [87, 93] and snaps to 90, while 45 matches no
                // window and is left as is.
                for (int i = 0; i < ROTATION_LOCKING_ANGLES.length; i++) {
                    if ((ROTATION_LOCKING_ANGLES[i] - ROTATION_LOCKING_THRESHOLD) <= degrees &&
                        (ROTATION_LOCKING_ANGLES[i] + ROTATION_LOCKING_THRESHOLD) >= degrees) {
                        selected.rotateEntityTo(ROTATION_LOCKING_ANGLES[i]);
                        break;
                    }
                }
            }
        }

    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override public boolean onScaleBegin(ScaleGestureDetector detector) {
            final EcceHomoEntityView selected = findSelectedEntityChild();
            if (selected != null) {
                viewModel.ifPresent(it -> {
                    if (it.canPushState(States.MOTIONING_ENTITY)) {
                        it.pushState(it.generateLegacyState(States.MOTIONING_ENTITY));
                    }
                });
            }
            return true;
        }

        @Override public boolean onScale(ScaleGestureDetector detector) {
            final EcceHomoEntityView selected = findSelectedEntityChild();
            if (selected != null) {
                // Each factor is relative to the previous event, so factors multiply: 1.1 then 0.9
                // leaves the entity at 0.99 of its starting scale.
                selected.scaleEntityBy(detector.getScaleFactor());
                viewModel.ifPresent(it ->
                    it.updateSelectedEntityBoundingRectObservable(ViewUtils.boundingRectInWindow(selected)));
            }
            return true;
        }

    }

    private class GenericGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override public boolean onDown(final MotionEvent ev) {
            return true;
        }

        @Override public boolean onScroll(final MotionEvent e1, final MotionEvent e2,
                                          final float distanceX, final float distanceY) {
            final EcceHomoEntityView selected = findSelectedEntityChild();
            if (selected != null) {
                // Distances are the previous position minus the current one, so they are divided
                // by this layout's measured size and negated below. Example: width 1000 and
                // distanceX -50 (finger moved 50 px right) give deltaX -0.05 and a move of +0.05.
                final float deltaX = distanceX / getMeasuredWidth();
                final float deltaY = distanceY / getMeasuredHeight();
                viewModel.ifPresent(it -> {
                    // Checked on every scroll step; the matching pop happens in onUpOrCancel.
                    if (it.canPushState(States.MOTIONING_ENTITY)) {
                        it.pushState(it.generateLegacyState(States.MOTIONING_ENTITY));
                    }
                    selected.translateEntityBy(-deltaX, -deltaY);
                    it.updateSelectedEntityBoundingRectObservable(ViewUtils.boundingRectInWindow(selected));
                });
            }
            return true;
        }

        @Override public boolean onSingleTapUp(final MotionEvent ev) {
            // A child that is hit handles the tap through its own onClick, which selects the
            // entity or edits it.
            if (!attemptPerformClickOnChildren(ev)) {
                // The tap hit no entity, so pop the current state if allowed.
                viewModel.ifPresent(it -> {
                    if (it.canPopState(States.EDIT_ENTITY)) {
                        it.popState(true, States.EDIT_ENTITY);
                    }
                });
            }
            return true;
        }

    }

}
