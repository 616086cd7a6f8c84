/*
 * A clickable text span whose text is drawn in a normal or pressed colour, depending on a flag the
 * caller sets, and is never underlined.
 */
package com.renlabex.families.android.view.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class TouchableSpan extends ClickableSpan {
  private final int normalTextColor;
  private final int pressedTextColor;
  private boolean isPressed;

  public TouchableSpan(int normalTextColor, int pressedTextColor) {
    this.normalTextColor = normalTextColor;
    this.pressedTextColor = pressedTextColor;
  }

  public void setPressed(boolean isSelected) {
    isPressed = isSelected;
  }

  /**
   * The colour is chosen at each draw, so setPressed takes effect the next time the text is
   * redrawn.
   */
  @Override public void updateDrawState(TextPaint ds) {
    super.updateDrawState(ds);
    ds.setColor(isPressed ? pressedTextColor : normalTextColor);
    ds.setUnderlineText(false);
  }
}
