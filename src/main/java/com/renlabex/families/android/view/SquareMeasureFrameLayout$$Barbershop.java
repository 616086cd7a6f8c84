/*
 * Styles a SquareMeasureFrameLayout without a styleable array. It records the target, then reads
 * the standard android:orientation attribute straight from the XML and passes it to
 * setOrientation. When the attribute is absent it passes -1, which the layout treats as not
 * horizontal.
 */
package com.renlabex.families.android.view;

import android.util.AttributeSet;

import io.dradatra.barber.Barber;
import io.dradatra.barber.WeakHashSet;

public class SquareMeasureFrameLayout$$Barbershop<T extends SquareMeasureFrameLayout> implements Barber.IBarbershop<T> { 
 protected WeakHashSet lastStyledTargets = new WeakHashSet();

  public void style(T target, AttributeSet attrs, int[] attributeIds, int defStyleAttr, int defStyleRes) { 
    lastStyledTargets.add(target);
    if (attrs == null) {
      return;
    }
    
    target.setOrientation(attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", -1));
  } 


  protected boolean hasStyled(T target) { 
    return lastStyledTargets.contains(target);
  } 

}
