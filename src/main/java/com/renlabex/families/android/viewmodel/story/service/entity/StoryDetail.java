/*
 * Extends the story preview with fuller data: children, view count, ordered content elements,
 * learning tags and the editable moment.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.content.Context;

import com.renlabex.families.android.model.entity.LearningTag;
import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.common.ChildPreview;

import java.util.Date;
import java.util.List;

import rx.functions.Func1;

public interface StoryDetail extends StoryPreview {
  Date createdAt();
  List<ChildPreview> children();
  /**
   * Returns a function rather than text because building the string needs a Context, and the
   * result may hold no text.
   */
  Func1<Context, Optional<? extends CharSequence>> sharedWithStringCreator();
  Integer viewsCount();
  List<StoryElement> elements();
  Moment momentEditable();
  List<LearningTag> learningTags();
}
