/*
 * Handles the "color" tag by colouring the tagged range's text with the colour named in its
 * "value" attribute. It holds no state and exposes a shared INSTANCE.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import rx.functions.Func1;

import timber.log.Timber;

class ColorTagSpanner implements TagSpanner {

  static final ColorTagSpanner INSTANCE = new ColorTagSpanner();

  @Override
  public String tagName() {
    return "color";
  }

  @Override
  public void tagSpan(Func1<String, String> attributes, int start, int end, SpannableStringBuilder builder) {
    String colorString = attributes.call("value");
    // A missing or empty value adds no span.
    if (TextUtils.isEmpty(colorString) == false) {
      // Color.parseColor throws IllegalArgumentException on an unrecognised string such as
      // "bluish". That exception is logged and the text keeps its existing colour.
      try {
        builder.setSpan(
            new ForegroundColorSpan(Color.parseColor(colorString)), start, end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      } catch (Exception e) {
        Timber.e(e, "Failed to parse color " + colorString);
      }
    }
  }
}
