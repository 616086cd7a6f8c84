/*
 * Applies styled XML attributes to a StickersRecyclerView. style records the target in a weak set,
 * then reads attribute index 0 of the TypedArray into minColumnWidth as a pixel size, failing if
 * it is absent. hasStyled reports whether a target has been recorded.
 */
package com.renlabex.families.android.view.stickers;

import android.content.res.TypedArray;
import android.util.AttributeSet;

import io.dradatra.barber.Barber;
import io.dradatra.barber.WeakHashSet;

public class StickersRecyclerView$$Barbershop<T extends com.renlabex.families.android.view.stickers.StickersRecyclerView> implements Barber.IBarbershop<T> {
  protected WeakHashSet lastStyledTargets = new WeakHashSet();

  @Override
  public void style(T target, AttributeSet set, int[] attrsArray, int defStyleAttr, int defStyleRes) {
    lastStyledTargets.add(target);
    // With no attribute set nothing is read, so minColumnWidth keeps its default of 0 while the
    // target still counts as styled.
    if (set == null) {
      return;
    }
    TypedArray array = target.getContext().obtainStyledAttributes(set, attrsArray, defStyleAttr, defStyleRes);
    if (array.hasValue(0)) {
      target.minColumnWidth = array.getDimensionPixelSize(0, -1);
    } else {
      throw new IllegalStateException("Missing required attribute 'minColumnWidth' while styling 'com.renlabex.families.android.view.stickers.StickersRecyclerView'");
    }
    array.recycle();
  }

  protected boolean hasStyled(T target) {
    return lastStyledTargets.contains(target);
  }
}
