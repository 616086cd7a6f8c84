package com.renlabex.families.android.eccehomo.filter;

import android.graphics.Bitmap;

import com.renlabex.families.android.model.editor.Color;

/**
 * A 1x1 texture, so every sample the blend filter takes returns this one colour.
 */
final class ColorBlendingInput implements BlendingInput {

  private final int color;

  /**
   * parseColor throws IllegalArgumentException for a string it cannot parse.
   */
  ColorBlendingInput(Color color) {
    this.color = android.graphics.Color.parseColor(color.value);
  }

  @Override public Bitmap createInputBitmap() {
    // RGB_565 drops alpha and reduces the colour to 5/6/5 bits per channel.
    Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
    bitmap.setPixel(0, 0, color);
    return bitmap;
  }
}
