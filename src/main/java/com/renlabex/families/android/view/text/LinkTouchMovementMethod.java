/*
 * Tracks one pressed TouchableSpan through a touch gesture. DOWN presses the span under the finger
 * and selects its text, and MOVE off that span cancels the press. UP over the same span clicks it,
 * while any other ending only clears the press. Every event redraws the view and is consumed.
 */
package com.renlabex.families.android.view.text;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A link movement method that shows a {@link TouchableSpan} as pressed while a finger is on it, and
 * clicks it when the finger lifts on the same span.
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {

  /**
   * The span pressed by the current gesture, or null; it persists between calls, so one instance
   * tracks one gesture at a time.
   */
  private TouchableSpan pressedSpan;

  @Override
  public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        pressedSpan = getPressedSpan(textView, spannable, event);
        if (pressedSpan != null) {
          pressedSpan.setPressed(true);
          Selection.setSelection(spannable, spannable.getSpanStart(pressedSpan),
              spannable.getSpanEnd(pressedSpan));
        }
        break;
      case MotionEvent.ACTION_MOVE:
        TouchableSpan touchedSpan = getPressedSpan(textView, spannable, event);
        // Leaving the span cancels the press for the rest of the gesture; moving back onto it does
        // not press it again, since only DOWN sets pressedSpan.
        if (pressedSpan != null && touchedSpan != pressedSpan) {
          pressedSpan.setPressed(false);
          pressedSpan = null;
          Selection.removeSelection(spannable);
        }
        break;
      // UP, CANCEL and any other action end the press; only an UP still over the pressed span
      // calls onClick.
      default:
        if (pressedSpan != null) {
          pressedSpan.setPressed(false);
          if (event.getAction() == MotionEvent.ACTION_UP
              && getPressedSpan(textView, spannable, event) == pressedSpan) {
            pressedSpan.onClick(textView);
          }
        }
        pressedSpan = null;
        Selection.removeSelection(spannable);
        break;
    }
    textView.invalidate();
    // Always consumes the event, so LinkMovementMethod's own handling never runs.
    return true;
  }

  private TouchableSpan getPressedSpan(TextView textView, Spannable spannable, MotionEvent event) {
    // Converts to layout coordinates by removing the padding and adding the scroll offset.
    int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
    int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();

    Layout layout = textView.getLayout();
    if (layout == null) {
      return null;
    }
    int line = layout.getLineForVertical(y);
    int offset = layout.getOffsetForHorizontal(line, x);

    TouchableSpan[] spans = spannable.getSpans(offset, offset, TouchableSpan.class);
    // Where spans overlap at the offset, the first one returned is used.
    return spans.length > 0 ? spans[0] : null;
  }
}
