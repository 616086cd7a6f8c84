/*
 * Handles "p" tags. When text comes before the paragraph, it inserts a newline to separate them,
 * then applies the spans from CombinedSpanTagSpanner over the shifted range.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.text.SpannableStringBuilder;

import rx.functions.Func1;

class ParagraphTagSpanner extends CombinedSpanTagSpanner {

  static final ParagraphTagSpanner INSTANCE = new ParagraphTagSpanner();

  @Override public String tagName() {
    return "p";
  }

  @Override public void tagSpan(Func1<String, String> attributeLookup, int start, int end,
      SpannableStringBuilder sb) {
    int offset = 0;
    // True only when start is past 0, so the first paragraph gets no leading break.
    if (sb.subSequence(0, start).length() > 0) {
      final String paragraphBreak = "\n";
      sb.insert(start, paragraphBreak);
      offset = paragraphBreak.length();
    }

    // The range is shifted by the inserted newline. For example, start 5 and end 10 put the
    // newline at 5, and the spans then cover 6 to 11.
    super.tagSpan(attributeLookup, start + offset, end + offset, sb);
  }
}
