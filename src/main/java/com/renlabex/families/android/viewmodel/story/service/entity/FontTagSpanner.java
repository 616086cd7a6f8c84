/*
 * Handles "font" tags while markup is turned into spans. It reads the tag's "name" attribute,
 * resolves it through StoryTypefaces, and applies a CustomTypefaceSpan over the tag's range.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.renlabex.families.android.view.text.CustomTypefaceSpan;

import rx.functions.Func1;

import timber.log.Timber;

class FontTagSpanner implements TagSpanner {

  /**
   * Holds no state, so one shared instance serves every tag.
   */
  static final FontTagSpanner INSTANCE = new FontTagSpanner();

  @Override public String tagName() {
    return "font";
  }

  @Override public void tagSpan(Func1<String, String> attributeLookup, int start, int end,
      SpannableStringBuilder sb) {
    final String fontName = attributeLookup.call("name");

    // With no name attribute, or an empty one, the text is left in its current font.
    if (TextUtils.isEmpty(fontName)) {
      return;
    }

    // A failed lookup is logged and dropped, so one bad font name does not abort styling the rest
    // of the text.
    try {
      final Typeface typeface = StoryTypefaces.getTypeface(fontName);
      // INCLUSIVE_EXCLUSIVE means text inserted at start takes the font, and text inserted at end
      // does not.
      sb.setSpan(new CustomTypefaceSpan(typeface), start, end,
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    } catch (Exception e) {
      Timber.e(e, "Failed to parse font " + fontName);
    }
  }
}
