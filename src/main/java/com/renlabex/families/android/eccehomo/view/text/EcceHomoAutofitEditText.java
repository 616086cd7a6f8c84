/*
 * Keeps an editable text view's font as large as will fit. After each text edit or view resize, it
 * binary searches between the size set at construction and a floor of 12 sp, applies the result in
 * pixels, and notifies an optional listener. Because the search always restarts from the
 * construction size, text grows back when it is shortened.
 */
package com.renlabex.families.android.eccehomo.view.text;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.lb.auto_fit_textview.AutoResizeTextView;

/**
 * EditText that shrinks its text, from the size it was inflated with down to a minimum, until the text fits
 * inside the view, and reports each new size to its TextSizeChangeListener.
 */
public class EcceHomoAutofitEditText extends AppCompatEditText {
  private static final float MIN_TEXT_SIZE_SP = 12;

  private final float maxTextSize;
  private final float minTextSize;
  private AutoResizeTextView.TextSizeChangeListener textSizeChangeListener;

  public EcceHomoAutofitEditText(Context context, AttributeSet attrs) {
    this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
  }

  public EcceHomoAutofitEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    maxTextSize = getTextSize();
    // Capped at maxTextSize so the floor never exceeds the ceiling. For example, with a 48 px
    // start and 12 sp equal to 24 px, the minimum is 24 px.
    minTextSize = Math.min(maxTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
        MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics()));
  }

  public void setTextSizeChangeListener(AutoResizeTextView.TextSizeChangeListener listener) {
    textSizeChangeListener = listener;
  }

  @Override
  protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    fitText();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    fitText();
  }

  private void fitText() {
    // Compound padding covers the padding plus any compound drawables, so only the text area is
    // measured.
    int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
    int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
    // Called from the super constructor too, before the sizes are known.
    if (maxTextSize == 0 || width <= 0 || height <= 0) {
      return;
    }
    // Binary search for the largest size that fits, to within half a pixel.
    float low = minTextSize;
    float high = maxTextSize;
    if (fits(high, width, height)) {
      low = high;
    }
    // For example, with low 24, high 48 and 48 not fitting, six halvings shrink the gap from 24 to
    // 0.375. minTextSize itself is never tested, so it becomes the result when no larger size
    // fits.
    while (high - low > 0.5f) {
      float mid = (low + high) / 2;
      if (fits(mid, width, height)) {
        low = mid;
      } else {
        high = mid;
      }
    }
    // Skipping an unchanged size avoids a redundant setTextSize and listener call; the listener
    // receives the size in pixels.
    if (low != getTextSize()) {
      setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
      if (textSizeChangeListener != null) {
        textSizeChangeListener.onTextSizeChanged(low);
      }
    }
  }

  private boolean fits(float size, int width, int height) {
    // Copied so trial sizes never touch the view's own paint.
    TextPaint paint = new TextPaint(getPaint());
    paint.setTextSize(size);
    CharSequence text = getText() != null ? getText() : "";
    StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
        .setIncludePad(getIncludeFontPadding())
        .build();
    return layout.getHeight() <= height;
  }
}
