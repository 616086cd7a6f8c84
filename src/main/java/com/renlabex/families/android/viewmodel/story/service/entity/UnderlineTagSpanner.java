/*
 * Underlines the text inside u tags.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;

import rx.functions.Func1;

class UnderlineTagSpanner implements TagSpanner {
    static final UnderlineTagSpanner INSTANCE = new UnderlineTagSpanner();

    @Override
    public String tagName() {
        return "u";
    }

    @Override
    public void tagSpan(Func1<String, String> attributeProvider, int spanStartIndex, int spanEndIndex, SpannableStringBuilder spannableString) {
        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start join the underline but not text
        // added at the end, so later appends stay plain.
        spannableString.setSpan(new UnderlineSpan(), spanStartIndex, spanEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }
}
