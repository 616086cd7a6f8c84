/*
 * Applies AddPhotoView's styled attribute to a view. style records the target in a weak set, reads
 * the first styleable entry as a drawable resource id and passes it to setEmptyDrawable, and
 * hasStyled reports whether a target was recorded.
 */
package com.renlabex.families.android.view.profile;

import android.content.res.TypedArray;
import android.util.AttributeSet;

import io.dradatra.barber.Barber;
import io.dradatra.barber.WeakHashSet;

public class AddPhotoView$$Barbershop<T extends AddPhotoView> implements Barber.IBarbershop<T> {
  protected WeakHashSet lastStyledTargets = new WeakHashSet();

  @Override
  public void style(T target, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes) {
    // The target is recorded even when attrs is null and nothing is read.
    lastStyledTargets.add(target);
    if (attrs == null) {
      return;
    }
    TypedArray a = target.getContext().obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
    // Index 0 is the first attribute of the styleable array; if it has no value, the empty
    // drawable is left as it is.
    if (a.hasValue(0)) {
      final int mAddPhotoEmptyDrawable = a.getResourceId(0, -1);
      target.setEmptyDrawable(mAddPhotoEmptyDrawable);
    }
    // The TypedArray must be recycled once reading is done.
    a.recycle();
  }

  protected boolean hasStyled(T target) {
    return lastStyledTargets.contains(target);
  }
}
