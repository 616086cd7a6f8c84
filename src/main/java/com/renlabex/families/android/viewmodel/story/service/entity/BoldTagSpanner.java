/*
 * Handles the "b" tag by making the tagged range bold. It ignores attributes and holds no state,
 * so one shared INSTANCE is enough.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import rx.functions.Func1;

class BoldTagSpanner implements TagSpanner {

  static final BoldTagSpanner INSTANCE = new BoldTagSpanner();

  @Override
  public String tagName() {
    return "b";
  }

  @Override
  public void tagSpan(Func1<String, String> attributes, int start, int end, SpannableStringBuilder builder) {
    // SPAN_INCLUSIVE_EXCLUSIVE: text inserted at start becomes bold, while text inserted at end
    // does not.
    builder.setSpan(
        new StyleSpan(Typeface.BOLD), start, end,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
  }
}
