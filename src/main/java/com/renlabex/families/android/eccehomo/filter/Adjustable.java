package com.renlabex.families.android.eccehomo.filter;

/**
 * Pipeline implements this by setting its final blend mix to 1 - level.
 */
public interface Adjustable {
  /**
   * @param level A float between 0.0f and 1.0f describing the current prefilter adjustment level.
   */
  void adjust(float level);
}
