/*
 * Once given a positive ratio, takes the full offered width and derives its height by dividing
 * that width by the ratio clamped to a fixed range; otherwise it measures as its parent class
 * does.
 */
package com.renlabex.families.android.view.media;

import android.content.Context;
import android.util.AttributeSet;

import com.renlabex.families.android.view.ForegroundImageView;

public final class RatioImageView extends ForegroundImageView {

  public static final float THUMB_RATIO_ROOF_WIDTH = 1.7777778F;
  public static final float THUMB_RATIO_ROOF_HEIGHT = 0.5625F;

  private float ratio;

  public RatioImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setRatio(float ratio) {
    this.ratio = ratio;
    requestLayout();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Zero, the initial value, and negative ratios fall back to default measuring.
    if (ratio <= 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      // The ratio is clamped between the two constants before dividing: width 1000 with ratio 3
      // uses 1.7777778 and gives 562, and ratio 0.25 uses 0.5625 and gives 1777.
      int height =
          (int) Math.floor(width / Math.min(Math.max(ratio, THUMB_RATIO_ROOF_HEIGHT), THUMB_RATIO_ROOF_WIDTH));
      setMeasuredDimension(width, height);
    }
  }
}
