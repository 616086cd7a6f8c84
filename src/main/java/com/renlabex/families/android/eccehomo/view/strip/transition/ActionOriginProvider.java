package com.renlabex.families.android.eccehomo.view.strip.transition;

import android.graphics.Point;

/**
 * Provides the origin from which an action should take place, in window
 * coordinates.
 */
public interface ActionOriginProvider {
  /**
   * The returned point is in window coordinates, the same space getLocationInWindow reports.
   */
  Point getActionOrigin();
}
