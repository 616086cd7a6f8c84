/*
 * Handles "i" tags by applying an italic StyleSpan over the tag's range. Tag attributes are
 * ignored.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import rx.functions.Func1;

class ItalicTagSpanner implements TagSpanner {

  static final ItalicTagSpanner INSTANCE = new ItalicTagSpanner();

  @Override public String tagName() {
    return "i";
  }

  @Override public void tagSpan(Func1<String, String> attributeLookup, int start, int end,
      SpannableStringBuilder sb) {
    // Text inserted at start becomes italic, and text inserted at end does not.
    sb.setSpan(new StyleSpan(Typeface.ITALIC), start, end,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
  }
}
