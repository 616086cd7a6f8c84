/*
 * Supplies the tag name "span" to inherited CombinedSpanTagSpanner behaviour through one shared
 * INSTANCE.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

class SpanTagSpanner extends CombinedSpanTagSpanner {
  static final SpanTagSpanner INSTANCE = new SpanTagSpanner();

  @Override
  public String tagName() {
    return "span";
  }
}
