/*
 * Applies the MaxSizeFrameLayout styleable attributes from XML to a layout. It records the target
 * as styled, then reads index 0 as the maximum height and index 1 as the maximum width, both in
 * pixels, and calls each setter only when its attribute is present.
 */
package com.renlabex.families.android.view;

import android.content.res.TypedArray;
import android.util.AttributeSet;

import io.dradatra.barber.Barber;
import io.dradatra.barber.WeakHashSet;

public class MaxSizeFrameLayout$$Barbershop<T extends MaxSizeFrameLayout> implements Barber.IBarbershop<T> { 
 protected WeakHashSet lastStyledTargets = new WeakHashSet();

  public void style(T target, AttributeSet attrs, int[] attributeIds, int defStyleAttr, int defStyleRes) { 
    lastStyledTargets.add(target);
    // The target is recorded before this check, so hasStyled is true even when there were no
    // attributes to read.
    if (attrs == null) {
      return;
    }
    
    final TypedArray ta = target.getContext().obtainStyledAttributes(attrs, attributeIds, defStyleAttr, defStyleRes);
    if (ta.hasValue(0)) {
      
      target.setMaxHeight(ta.getDimensionPixelSize(0, -1));
    }
    if (ta.hasValue(1)) {
      
      target.setMaxWidth(ta.getDimensionPixelSize(1, -1));
    }
    ta.recycle();
  } 


  protected boolean hasStyled(T target) { 
    return lastStyledTargets.contains(target);
  } 

}
