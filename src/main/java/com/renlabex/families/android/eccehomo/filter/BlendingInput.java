package com.renlabex.families.android.eccehomo.filter;

import android.graphics.Bitmap;

/**
 * This is an internal interface for creating the blending inputs that the GPUImage blend filter
 * classes expect.
 */
interface BlendingInput {
  /**
   * Both implementations return a new bitmap on every call.
   */
  Bitmap createInputBitmap();
}
