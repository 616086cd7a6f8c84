/*
 * Applies this container's own styled attribute, adjustAlphaOnTouch, on top of the superclass's
 * styling. Styling a target runs in two passes. While the superclass reports the target as not yet
 * styled, only the superclass styling runs. After that, this class records the target and reads
 * its own attribute from the given styleable.
 */
package com.renlabex.families.android.view.capture.select.enmasse;

import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.renlabex.families.android.view.SquareMeasureFrameLayout$$Barbershop;

public class CaptureSelectEnMasseMediaViewContainer$$Barbershop<T extends CaptureSelectEnMasseMediaViewContainer> extends SquareMeasureFrameLayout$$Barbershop<T> {
  @Override public void style(T target, final AttributeSet attrs, final int[] styleable,
      final int defStyleAttr, final int defStyleRes) {
    if (!super.hasStyled(target)) {
      // Handle the superclass
      super.style(target, attrs, styleable, defStyleAttr, defStyleRes);
    } else {
      // Track that styling was attempted for the current View
      lastStyledTargets.add(target);
      // Nothing to read if no attributes are given.
      if (attrs == null) {
        return;
      }
      TypedArray ta = target.getContext().obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);

      // R.styleable.CaptureSelectEnMasseMediaViewContainer_adjustAlphaOnTouch
      if (ta.hasValue(0)) {
        // Index 0 is the attribute's position in the styleable array passed in. The false default
        // never applies, because hasValue is checked first.
        target.setAdjustAlphaOnTouch(ta.getBoolean(0, false));
      }

      // The TypedArray must be recycled after reading and not used again.
      ta.recycle();
    }
  }

  @Override protected boolean hasStyled(T target) {
    // Reports a target as styled once this class has recorded it during its own pass.
    return lastStyledTargets.contains(target);
  }
}
