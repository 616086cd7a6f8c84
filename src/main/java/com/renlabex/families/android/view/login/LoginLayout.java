/*
 * Grows its measured height by a bottom inset, then moves its bound image so that the image rests
 * on its own bottom edge at the drawable's natural size or aspect ratio. The inset is passed in
 * through setInsetBottom, which starts a new measure and layout pass.
 */
package com.renlabex.families.android.view.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlabex.families.android.R;

public final class LoginLayout extends LinearLayout {
  @BindView(R.id.image) ImageView image;

  /**
   * Extra pixels added to the height the parent offers; zero until setInsetBottom is called.
   */
  private int insetBottom;

  public LoginLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LoginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  public void setInsetBottom(int newInset) {
    this.insetBottom = newInset;
    requestLayout();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Forces an exact height of offered size plus inset and reports that same height, e.g. 1800
    // offered plus a 120 inset measures the children against exactly 1920.
    int height = MeasureSpec.getSize(heightMeasureSpec) + insetBottom;
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    setMeasuredDimension(getMeasuredWidth(), height);
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

    if (image == null) return; // too early for any work

    int imageWidth = image.getMeasuredWidth();
    Drawable drawable = image.getDrawable();
    // Intrinsic sizes are kept as floats so the centering and ratio math below is not truncated;
    // the image needs a drawable at this point.
    float intrinsicWidth = drawable.getIntrinsicWidth();
    float intrinsicHeight = drawable.getIntrinsicHeight();

    if (imageWidth > intrinsicWidth) {
      // We have a bigger wide view than image is wide, center the horizontal axis

      int ib = image.getBottom();
      int ir = image.getRight();

      // Centers against the image's right edge: right 1080 and intrinsic width 600 give left 240,
      // so the image spans 240 to 840 at its intrinsic height above the old bottom.
      float left = (ir - intrinsicWidth) / 2F;

      image.layout((int) left, (int) (ib - intrinsicHeight), (int) (left + intrinsicWidth), ib);
    } else {
      // Narrower than the image: keep the bottom and give the image the height that matches its aspect ratio

      int ib = image.getBottom();
      // Height follows the measured width: width 400 with an 800x600 drawable gives 400 /
      // (800/600) = 300, so the image spans bottom-300 to bottom at its current left and right.
      int wideDiff = (int) (imageWidth / (intrinsicWidth / intrinsicHeight));

      image.layout(image.getLeft(), ib - wideDiff, image.getRight(), ib);
    }
  }
}
