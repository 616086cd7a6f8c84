/*
 * Turns a colour string into a one-pixel bitmap of that colour, used as the second image of a
 * blend filter.
 */
package com.renlabex.families.android.eccehomo.filter;

import android.graphics.Bitmap;

import com.renlabex.families.android.model.editor.Color;

final class ColorBlendingInput implements BlendingInput {

  private final int color;

  ColorBlendingInput(Color color) {
    // parseColor throws IllegalArgumentException for an unrecognised string.
    this.color = android.graphics.Color.parseColor(color.value);
  }

  @Override public Bitmap createInputBitmap() {
    // ARGB_8888 keeps alpha and 8 bits per channel.
    Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    bitmap.setPixel(0, 0, color);
    return bitmap;
  }
}
