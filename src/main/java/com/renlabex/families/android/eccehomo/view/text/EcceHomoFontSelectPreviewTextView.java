/*
 * Previews a font by showing its localized name in that font, and animates a press effect through
 * a shared spring. Touch events only move the spring's end value. The listener turns the spring's
 * value into scale and alpha, and it is attached only while the view is in a window and a spring
 * has been set, in either order.
 */
package com.renlabex.families.android.eccehomo.view.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringUtil;
import com.renlabex.families.android.eccehomo.model.color.Colors;
import com.renlabex.families.android.eccehomo.model.text.Font;

/**
 * Shows a font's localized name in that font, and shrinks and fades while
 * pressed.
 */
public class EcceHomoFontSelectPreviewTextView extends TextView {
  private boolean isAttachedToWindow;
  private Spring spring;
  /**
   * Guards against adding the same listener twice when setSpring and onAttachedToWindow both run.
   */
  private boolean isListeningToSpring;

  private final SpringListener springListener = new SimpleSpringListener() {
    @Override
    public void onSpringUpdate(Spring spring) {
      // A spring value of 0 maps to scale 1 and alpha 1, and a value of 1 maps to scale 0.85 and
      // alpha 0.5; for example, 0.5 gives 0.925 and 0.75. Overshoot can move alpha outside 0..1,
      // so only alpha is clamped.
      float scale = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 1,
          0.85);
      float alpha = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 1,
          0.5);

      setScaleX(scale);
      setScaleY(scale);
      setAlpha(Math.min(1, Math.max(0, alpha)));
    }
  };

  public EcceHomoFontSelectPreviewTextView(Context context) {
    this(context, null);
  }

  public EcceHomoFontSelectPreviewTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EcceHomoFontSelectPreviewTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    isAttachedToWindow = true;

    if (spring != null && !isListeningToSpring) {
      bindToSpring();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    if (spring != null) {
      // Removing the listener on detach stops spring updates from reaching this view; reattaching
      // binds it again.
      spring.removeListener(springListener);
    }

    isListeningToSpring = false;
    isAttachedToWindow = false;

    super.onDetachedFromWindow();
  }

  public void setFont(Font font) {
    // localizedFontKey supplies a string resource id.
    String text = getContext().getString(font.localizedFontKey());

    setText(text);
    setTextColor(Colors.initialEntityColor());

    Typeface typeface = EcceHomoTypefaceHelper.loadTypeface(font);
    setTypeface(typeface);
  }

  public void setSpring(Spring spring) {
    this.spring = spring;

    if (isAttachedToWindow && !isListeningToSpring) {
      bindToSpring();
    }
  }

  private void bindToSpring() {
    spring.addListener(springListener);
    isListeningToSpring = true;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Press drives the spring toward 1, the shrunk and faded look, and release or cancel drives it
    // back to 0. Other actions leave it alone, and every event still reaches TextView.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        spring.setEndValue(1);
        break;
      }
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        spring.setEndValue(0);
        break;
      }
    }

    return super.onTouchEvent(event);
  }
}
