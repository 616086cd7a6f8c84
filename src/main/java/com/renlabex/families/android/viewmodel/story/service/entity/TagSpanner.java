/*
 * Contract for turning one closed markup tag into spans, plus the registry that parseHtml uses to
 * decide which tags it handles.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.text.SpannableStringBuilder;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

interface TagSpanner {
    /**
     * Builds a new map on each call, keyed by each spanner's own tagName. parseHtml ignores any
     * tag that is missing here but still keeps its text.
     */
    static Map<String, TagSpanner> createDefaultTagSpanners() {
        final Map<String, TagSpanner> tagSpanners = new HashMap<>();
        tagSpanners.put(ItalicTagSpanner.INSTANCE.tagName(), ItalicTagSpanner.INSTANCE);
        tagSpanners.put(BoldTagSpanner.INSTANCE.tagName(), BoldTagSpanner.INSTANCE);
        tagSpanners.put(StrongTagSpanner.INSTANCE.tagName(), StrongTagSpanner.INSTANCE);
        tagSpanners.put(UnderlineTagSpanner.INSTANCE.tagName(), UnderlineTagSpanner.INSTANCE);
        tagSpanners.put(FontTagSpanner.INSTANCE.tagName(), FontTagSpanner.INSTANCE);
        tagSpanners.put(ColorTagSpanner.INSTANCE.tagName(), ColorTagSpanner.INSTANCE);
        tagSpanners.put(ParagraphTagSpanner.INSTANCE.tagName(), ParagraphTagSpanner.INSTANCE);

        tagSpanners.put(SpanTagSpanner.INSTANCE.tagName(), SpanTagSpanner.INSTANCE);
        return tagSpanners;
    }

    String tagName();

    /**
     * Called once for each closed tag, with its attribute lookup (null when an attribute is
     * absent) and the start and end of the text written inside it.
     */
    void tagSpan(Func1<String, String> attributeProvider, int spanStartIndex, int spanEndIndex,
                 SpannableStringBuilder spannableString);
}
