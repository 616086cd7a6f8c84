/*
 * View group that sizes itself and each child to a width-to-height ratio, clamped to between 9:16
 * and 16:9, then centres the children. onMeasure uses only the sizes of the incoming specs,
 * ignoring their modes, and gives every child exact specs; onLayout then places each child by its
 * measured size. A ratio of 0 or less, the field's default outside the editor, falls back to plain
 * ViewGroup measuring.
 */
package com.renlabex.families.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RatioLayout extends ViewGroup {

  /**
   * The ratio is clamped between these bounds (9:16 and 16:9).
   */
  private static final float RATIO_ROOF_HEIGHT = .5625f;
  private static final float RATIO_ROOF_WIDTH = 1.7777778f;

  private float ratio;
  private boolean variableHeight = true;

  public RatioLayout(Context context) {
    this(context, null);
  }

  public RatioLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RatioLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Gives the layout editor preview a 4:3 shape.
    if (isInEditMode()) {
      setRatio(0.75f);
    }
  }

  /**
   * @param variableHeight
   * <b>when true:</b><br>
   * width will be maximised and height will be changed based on a fixed ratio<br><br>
   * <b>when false:</b><br>
   * both width and height will be changed respecting a fixed ratio
   */
  public void setVariableHeight(boolean variableHeight) {
    this.variableHeight = variableHeight;
    requestLayout();
  }

  public void setRatio(float ratio) {
    this.ratio = ratio;
    requestLayout();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (ratio <= 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
      int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

      // Example: a ratio of 3 is clamped to 16:9, and one of 0.4 is clamped to 9:16.
      float ratio = Math.min(Math.max(this.ratio, RATIO_ROOF_HEIGHT), RATIO_ROOF_WIDTH);
      if (variableHeight) {
        // Example: width 1080 and ratio 0.75 give height 1440, whatever height the parent offered.
        int height = (int) Math.floor(maxWidth / ratio);
        for (int i = 0; i < getChildCount(); i++) {
          getChildAt(i).measure(
              MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
          );
        }
        setMeasuredDimension(maxWidth, height);
      }
      else{
        int newMaxWidth = (int) Math.floor(maxHeight * ratio);
        int newMaxHeight = (int) Math.floor(maxWidth / ratio);

        // Example: bounds of 1080 by 1000 with ratio 0.75 give a width of 750, which fits, so the
        // size is 750 by 1000. With 16:9 the width would be 1777, which is too wide, so the size
        // becomes 1080 by 607.
        if(newMaxWidth>maxWidth){
          //width greater than max limitation, use variable height
          maxHeight = newMaxHeight;
        }
        else{
          //use variable width
          maxWidth = newMaxWidth;
        }

        for (int i = 0; i < getChildCount(); i++) {
          getChildAt(i).measure(
                  MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                  MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
          );
        }
        setMeasuredDimension(maxWidth, maxHeight);
      }

    }
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int cw = getMeasuredWidth();
    int ch = getMeasuredHeight();

    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);

      int chw = child.getMeasuredWidth();
      int chh = child.getMeasuredHeight();

      int left = 0;
      // A child larger than the layout gets offset 0 and is cut to the layout's size by the min
      // calls below.
      if (cw != chw) {
        left = Math.max((cw - chw) / 2, 0);
      }
      int top = 0;
      if (ch != chh) {
        top = Math.max((ch - chh) / 2, 0);
      }

      int right = Math.min(left + chw, cw);
      int bottom = Math.min(top + chh, ch);

      child.layout(left, top, right, bottom);
    }
  }

}
