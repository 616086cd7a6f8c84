/*
 * Shows one Action as a tappable button with a tinted icon and a title, and gives spring-driven
 * press feedback. The constructor inflates the contents, binds the child views, fills them from
 * the action, and builds a listener that maps the spring's value to scale and alpha. That listener
 * is attached to the spring only while the view is in a window. Touch events move the spring's
 * target between pressed (1.0) and released (0.0) without consuming the event, so normal click
 * handling still runs.
 */
package com.renlabex.families.android.eccehomo.view.strip;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.action.Action;

class EcceHomoActionStripButtonView extends FrameLayout {

  /**
   * Tension 330 and friction 15 for the press spring, shared by every button.
   */
  private static final SpringConfig SPRING_CONFIG = new SpringConfig(330.0, 15.0);

  private final Action action;
  private final Spring scaleSpring;
  private final SpringListener scaleListener;

  @BindView(R.id.contents) View contents;
  @BindView(R.id.icon) ImageView icon;
  @BindView(R.id.text) TextView text;

  public EcceHomoActionStripButtonView(Context context, SpringSystem springSystem, Action action) {
    super(context);

    this.action = action;
    // Each button creates its own spring from the shared system, so presses on different buttons
    // animate independently.
    this.scaleSpring = springSystem.createSpring().setSpringConfig(SPRING_CONFIG);

    LayoutInflater.from(context)
        .inflate(R.layout.eccehomo_strip_action_button_contents, this, true);
    // Binding has to follow inflation because the bound ids live in the inflated layout, and
    // bindToAction needs icon and text to be set.
    ButterKnife.bind(this);
    bindToAction();

    scaleListener = new SimpleSpringListener() {
      @Override public void onSpringUpdate(Spring spring) {
        // A spring value of 0 maps to full size and full opacity, and 1 maps to 85% size and half
        // opacity; for example, 0.5 gives scale 0.925 and alpha 0.75.
        float scale = (float) SpringUtil.mapValueFromRangeToRange(
            spring.getCurrentValue(), 0.0, 1.0, 1.0, 0.85);
        float alpha = (float) SpringUtil.mapValueFromRangeToRange(
            spring.getCurrentValue(), 0.0, 1.0, 1.0, 0.5);

        contents.setScaleX(scale);
        contents.setScaleY(scale);
        // The clamp matters when the spring overshoots below 0 on release, because the mapping
        // would then give an alpha above 1.
        contents.setAlpha(Math.min(1.0f, Math.max(0.0f, alpha)));
      }
    };
  }

  private void bindToAction() {
    Resources resources = getContext().getResources();
    // Wrapping the drawable lets setTint apply through DrawableCompat on every API level the
    // compat library supports.
    Drawable drawable = DrawableCompat.wrap(resources.getDrawable(action.drawableResId()));
    DrawableCompat.setTint(drawable, resources.getColor(R.color.ecce_homo_foreground));

    icon.setImageDrawable(drawable);
    text.setText(action.titleResId());
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The listener is attached only while the view is in a window, so a detached button never
    // receives spring updates.
    scaleSpring.addListener(scaleListener);
  }

  @Override protected void onDetachedFromWindow() {
    // The listener is removed before the superclass detaches, so no update can arrive once the
    // view has left the window.
    scaleSpring.removeListener(scaleListener);
    super.onDetachedFromWindow();
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    // getAction is not masked, so only single-pointer down, up and cancel change the spring; moves
    // leave the target as it is.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        scaleSpring.setEndValue(1.0);
        break;

      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        scaleSpring.setEndValue(0.0);
        break;
    }

    // Returning the superclass result keeps FrameLayout's click handling, so the listener set by
    // the strip still fires.
    return super.onTouchEvent(event);
  }

  /**
   * Returns the button's centre in window coordinates, which is its window position plus half its
   * measured size; for example, a 200x80 button at (40,10) gives (140,50).
   */
  public Point getLastPointerCoordinates() {
    int[] coordinates = new int[2];
    getLocationInWindow(coordinates);
    coordinates[0] += getMeasuredWidth() / 2;
    coordinates[1] += getMeasuredHeight() / 2;

    return new Point(coordinates[0], coordinates[1]);
  }
}
