/*
 * Styles a MaxWidthFrameLayout in two passes that share one inherited set of styled targets. The
 * first call for a target goes to the parent shop, which records the target and applies the XML
 * orientation. Any later call reads index 0 as the maximum width in pixels and applies it only
 * when present.
 */
package com.renlabex.families.android.view;

import android.content.res.TypedArray;
import android.util.AttributeSet;

public class MaxWidthFrameLayout$$Barbershop<T extends MaxWidthFrameLayout> extends SquareMeasureFrameLayout$$Barbershop<T>  { 
 @Override
  public void style(T target, AttributeSet attrs, int[] attributeIds, int defStyleAttr, int defStyleRes) { 
    // super.hasStyled and hasStyled read the same inherited set, so this check only tells a first
    // call apart from later ones.
    if (!super.hasStyled(target)) {
      super.style(target, attrs, attributeIds, defStyleAttr, defStyleRes); 
      return;
    }
    lastStyledTargets.add(target);
    if (attrs == null) {
      return;
    }
    
    final TypedArray ta = target.getContext().obtainStyledAttributes(attrs, attributeIds, defStyleAttr, defStyleRes);
    if (ta.hasValue(0)) {
      
      target.setMaxWidth(ta.getDimensionPixelSize(0, -1));
    }
    ta.recycle();
  } 

 @Override protected boolean hasStyled(T target) { 
    return lastStyledTargets.contains(target);
  } 

}
