/*
 * Base for tag handlers that style a range from its "class" attribute. Each space-separated class
 * name is looked up in three tables of StoryStyleProvider.INSTANCE, so one name can add several
 * spans. Subclasses supply tagName. A tag with no class attribute gets no spans.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.view.text.CustomLineHeightSpan;

import rx.functions.Func1;

abstract class CombinedSpanTagSpanner implements TagSpanner {
  @Override
  public void tagSpan(Func1<String, String> attributes,
                      int start,
                      int end,
                      SpannableStringBuilder spannableStringBuilder) {
    // A null class attribute becomes an empty Optional, so nothing below runs.
    Optional.ofNullable(
        (String) attributes.call("class")
    ).map(
        classValue -> classValue.split(" ")
    ).ifPresent(classNames -> {
      StoryStyleProvider styles = StoryStyleProvider.INSTANCE;
      // Splitting on single spaces turns "title center" into two names, and each is checked
      // against all three tables on its own.
      for (String classname : classNames) {
        if (styles.SPAN_CLASSES.containsKey(classname)) {
          // SPAN_CLASSES holds factories. call() gives a fresh span each time, because setting the
          // same span object again would move it rather than add a second one.
          spannableStringBuilder.setSpan(
              styles.SPAN_CLASSES.get(classname).call(),
              start, end,
              Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (styles.SPAN_TEXT_STYLES.containsKey(classname)) {
          // The tuple's first value goes to AbsoluteSizeSpan as the size, and its second value
          // goes to CustomLineHeightSpan as the line height.
          Tuple2<Integer, Integer> textStyle = styles.SPAN_TEXT_STYLES.get(classname);
          spannableStringBuilder.setSpan(
              new CustomLineHeightSpan(textStyle.second),
              start, end,
              Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
          spannableStringBuilder.setSpan(
              new AbsoluteSizeSpan(textStyle.first),
              start, end,
              Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (styles.ALIGNMENT_STYLES.containsKey(classname)) {
          // Alignment spans are also created fresh on each call. Like the others they use
          // INCLUSIVE_EXCLUSIVE, so text inserted at the range start takes the style.
          spannableStringBuilder.setSpan(
              styles.ALIGNMENT_STYLES.get(classname).call(),
              start, end,
              Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
      }
    });
  }
}
