/*
 * Shows a short full-screen card with a title and icon from string resources, then closes itself
 * after a delay read from an integer resource. On a fresh start the content either fades in or,
 * when a start point was supplied through ExtrasBuilder, grows in a circular reveal from that
 * point. Meanwhile the icon pops in on a spring after a short delay. Finishing, whether from the
 * timer or any other finish call, first collapses the content in a circle centred on the icon and
 * only then really ends the activity. Delayed callbacks hold the activity or view weakly, or check
 * the destroyed flag, before acting.
 */
package com.renlabex.families.android.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.SimpleAnimatorListener;

import io.codetail.animation.ViewAnimationUtils;

import java.lang.ref.WeakReference;

public final class DecorationActivity extends BaseActivity {

    private static final double ICON_SPRING_TENSION = 800;
    private static final double ICON_SPRING_FRICTION = 10;
    private static final int ICON_START_DELAY = 300;
    private static final float ICON_DEG_ROTATION = 30;
    private static final int CIRCULAR_REVEAL_DURATION = 700;
    private static final int ALPHA_REVEAL_DURATION = 300;
    private static final int CIRCULAR_EXIT_DURATION = 700;
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_ICON = "icon";
    private static final String EXTRA_FROM_POINT_X = "fromPointX";
    private static final String EXTRA_FROM_POINT_Y = "fromPointY";

    @BindView(R.id.title)                   TextView title;
    @BindView(R.id.icon)                    TextView icon;
    @BindView(R.id.content_view)            View content;
    @BindView(R.id.icon_container)          View iconContainer;

    private final SpringSystem springSystem = SpringSystem.create();
    private Spring iconSpring;
    /**
     * destroyed stops delayed callbacks from touching a torn-down screen. finishing marks that the
     * exit animation has begun, so the next finish call really ends the activity.
     */
    private boolean destroyed, finishing;
    /**
     * These stay null unless both reveal coordinates came in the extras, and null selects the
     * fade-in path.
     */
    private Integer fromPointX, fromPointY;

    public static ExtrasBuilder createExtras() {
        return new ExtrasBuilder();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration);

        loadIntent(getIntent());

        // The dismisser holds the activity weakly, so the pending message does not keep it alive.
        new Handler().postDelayed(new DecorationActivityDismisser(this),
                                  getResources().getInteger(R.integer.decoration_time_on_screen_ms));

        // The entrance plays only on a fresh start, not when the activity is recreated from saved
        // state.
        if (savedInstanceState == null) {
            playEntranceAnimation();
        }
    }

    @Override protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override public void finish() {
        // The first call only starts the exit animation. Its end listener calls finish again, and
        // that call reaches the platform finish.
        if (finishing) {
            super.finish();
        } else {
            finishing = true;
            playExitAnimation();
        }
    }

    @Override protected String getScreenName() {
        return "decoration";
    }

    private void playEntranceAnimation() {
        playRevealAnimation();
        playIconAnimation();
    }

    private void playExitAnimation() {
        if (content == null) {
            return;
        }

        int[] revealPoint = new int[2];
        content.getLocationInWindow(revealPoint);
        int[] iconContainerPoint = new int[2];
        iconContainer.getLocationInWindow(iconContainerPoint);
        // Centre of the icon container relative to the content view. Example: content at (0,0)
        // sized 1080x1920 and a 200x200 icon container at (440,700) give a centre of (540,800).
        int centerX = iconContainerPoint[0] - revealPoint[0] + iconContainer.getMeasuredWidth() / 2;
        int centerY = iconContainerPoint[1] - revealPoint[1] + iconContainer.getMeasuredHeight() / 2;

        // The width half uses integer division. With the numbers above the radius is hypot(540,
        // 1120), about 1243, and the circle shrinks from that to zero.
        float radius = (float) Math.hypot(content.getMeasuredWidth() / 2, content.getMeasuredHeight() - centerY);

        Animator exitAnimator = ViewAnimationUtils.createCircularReveal(content, centerX, centerY, radius, 0);
        exitAnimator.setInterpolator(new AccelerateInterpolator(2f));
        exitAnimator.setDuration(CIRCULAR_EXIT_DURATION);
        exitAnimator.addListener(new SimpleAnimatorListener() {
            @Override public void onAnimationEnd(Animator animation) {
                content.setVisibility(View.GONE);
                DecorationActivity.this.finish();
            }
        });
        exitAnimator.start();
    }

    private void playRevealAnimation() {
        if (fromPointX == null || fromPointY == null) {
            // Only perform default fade-in if we weren't forcibly calculating the start
            content.setAlpha(0);
            content.animate().alpha(1).setDuration(ALPHA_REVEAL_DURATION).start();
            return;
        }

        // Measured sizes are known only after layout, so the reveal waits for the first global
        // layout and removes the listener so it runs once.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The radius is the distance to the farthest corner, so the circle covers the
                // whole view. For a 1000x2000 view and start point (200,300), the corners are
                // about 361, 854, 1712 and 1879 away, so 1879 is used.
                double radius = Math.max(Math.hypot(fromPointX, fromPointY),
                                         Math.max(Math.hypot(content.getMeasuredWidth() - fromPointX, fromPointY),
                                                  Math.max(Math.hypot(fromPointX, content.getMeasuredHeight() - fromPointY),
                                                           Math.hypot(content.getMeasuredWidth() - fromPointX,
                                                                      content.getMeasuredHeight() - fromPointY))));

                Animator animator = ViewAnimationUtils.createCircularReveal(content, fromPointX, fromPointY, 0, (float) radius);
                animator.setInterpolator(new DecelerateInterpolator(2));
                animator.setDuration(CIRCULAR_REVEAL_DURATION);
                animator.start();
            }
        });
    }

    private void playIconAnimation() {
        // The icon starts invisible at scale 0, and the spring is pinned at rest at 0, so nothing
        // moves until its end value is set.
        iconContainer.setScaleX(0);
        iconContainer.setScaleY(0);
        iconSpring = springSystem.createSpring();
        iconSpring.setSpringConfig(new SpringConfig(ICON_SPRING_TENSION, ICON_SPRING_FRICTION));
        iconSpring.addListener(new IconSpringListener(iconContainer));
        iconSpring.setCurrentValue(0);
        iconSpring.setAtRest();

        // After the delay the spring heads to 1, unless the activity was destroyed in the
        // meantime.
        new Handler().postDelayed(() -> {
            if (!destroyed) {
                iconSpring.setEndValue(1);
            }
        }, ICON_START_DELAY);
    }

    @Override protected boolean allowsAppReviewDialogs() {
        return false;
    }

    /**
     * Fails fast with IllegalStateException when the extras are missing or the title or icon was
     * not given; -1 stands for absent.
     */
    private void loadIntent(Intent intent) throws IllegalStateException {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            throw new IllegalStateException("Null extras sent to " + getClass().getSimpleName());
        }

        int titleResId = extras.getInt(EXTRA_TITLE, -1);
        int iconResId = extras.getInt(EXTRA_ICON, -1);

        if (titleResId == -1 || iconResId == -1) {
            throw new IllegalStateException("Invalid extras payload sent to " + getClass().getSimpleName() + ". Reason:" +
                                            (titleResId == -1 ? " titleResId==-1" : "") +
                                            (iconResId == -1 ? " iconResId==-1" : ""));
        }

        title.setText(titleResId);
        icon.setText(iconResId);

        // Integer.MIN_VALUE marks an absent coordinate, and both must be present for the reveal
        // point to be kept.
        int fromPointX = extras.getInt(EXTRA_FROM_POINT_X, Integer.MIN_VALUE);
        int fromPointY = extras.getInt(EXTRA_FROM_POINT_Y, Integer.MIN_VALUE);
        if (fromPointX != Integer.MIN_VALUE && fromPointY != Integer.MIN_VALUE) {
            this.fromPointX = fromPointX;
            this.fromPointY = fromPointY;
        }
    }

    /**
     * Builds the extras that loadIntent expects. Title and icon default to resources, so the
     * bundle always carries both, and the reveal point is written only when it was set.
     */
    public static final class ExtrasBuilder {
        private int titleResId = R.string.decoration_activity_default_title;
        private int iconResId = R.string.decoration_activity_default_icon;
        private Integer fromPointX;
        private Integer fromPointY;

        public ExtrasBuilder title(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public ExtrasBuilder icon(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public ExtrasBuilder revealFromPoint(int x, int y) {
            fromPointX = x;
            fromPointY = y;
            return this;
        }

        public Bundle build() {
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_TITLE, titleResId);
            bundle.putInt(EXTRA_ICON, iconResId);
            if (fromPointX != null && fromPointY != null) {
                bundle.putInt(EXTRA_FROM_POINT_X, fromPointX);
                bundle.putInt(EXTRA_FROM_POINT_Y, fromPointY);
            }
            return bundle;
        }
    }

    private static final class DecorationActivityDismisser implements Runnable {

        private final WeakReference<DecorationActivity> weakActivity;

        DecorationActivityDismisser(DecorationActivity activity) {
            weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            // Does nothing if the activity was collected or destroyed; otherwise finish goes
            // through the exit animation.
            DecorationActivity activity = weakActivity.get();
            if (activity != null && !activity.destroyed) {
                activity.finish();
            }
        }
    }

    private static final class IconSpringListener extends SimpleSpringListener {

        private final WeakReference<View> weakMutatingView;

        private IconSpringListener(View mutatingView) {
            weakMutatingView = new WeakReference<>(mutatingView);
        }

        @Override
        public void onSpringUpdate(Spring spring) {
            View mutatingView = weakMutatingView.get();
            if (mutatingView != null) {
                // Maps the spring value to scale and to a rotation that shrinks as the icon
                // settles: 0 gives scale 0 and 30 degrees, 0.5 gives scale 0.5 and 15 degrees, and
                // 1 gives full size with no rotation.
                float value = (float) spring.getCurrentValue();

                mutatingView.setScaleX(value);
                mutatingView.setScaleY(value);
                mutatingView.setRotation((1 - value) * ICON_DEG_ROTATION);
            } else {
                // Once the view is gone the spring is put at rest so it stops moving.
                spring.setAtRest();
            }
        }
    }
}
