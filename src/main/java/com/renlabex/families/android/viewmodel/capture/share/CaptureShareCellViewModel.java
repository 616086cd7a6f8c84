package com.renlabex.families.android.viewmodel.capture.share;

/**
 * Base type for every row in the recipients list.
 */
public interface CaptureShareCellViewModel {

  /**
   * A hash code identifying the cell's item.
   */
  long itemHashCode();

}
