/*
 * Applies the ShrinkingLinearLayout styleable to a layout. It records the target as styled, then
 * copies the resource id at index 0 straight into the package-visible variableViewId field,
 * throwing if the XML does not set it.
 */
package com.renlabex.families.android.view;

import android.content.res.TypedArray;
import android.util.AttributeSet;

import io.dradatra.barber.Barber;
import io.dradatra.barber.WeakHashSet;

public class ShrinkingLinearLayout$$Barbershop<T extends ShrinkingLinearLayout> implements Barber.IBarbershop<T> { 
 protected WeakHashSet lastStyledTargets = new WeakHashSet();

  public void style(T target, AttributeSet attrs, int[] attributeIds, int defStyleAttr, int defStyleRes) { 
    lastStyledTargets.add(target);
    // With null attributes the required check is skipped, and variableViewId keeps its default of
    // 0.
    if (attrs == null) {
      return;
    }
    
    final TypedArray ta = target.getContext().obtainStyledAttributes(attrs, attributeIds, defStyleAttr, defStyleRes);
    if (ta.hasValue(0)) {
      target.variableViewId = ta.getResourceId(0, -1);
    } else {
      throw new IllegalStateException("Missing required attribute 'variableViewId' while styling 'com.renlabex.families.android.view.ShrinkingLinearLayout'");
    }
    ta.recycle();
  } 


  protected boolean hasStyled(T target) { 
    return lastStyledTargets.contains(target);
  } 

}
