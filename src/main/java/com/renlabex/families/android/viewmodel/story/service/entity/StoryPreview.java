/*
 * Summary data for showing a story, including like and comment counts, together with the
 * StoryAbilities that answer which actions are allowed.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.viewmodel.common.UserPreview;

import java.util.Date;
import java.util.List;

public interface StoryPreview extends StoryDescriptor.Convertible {
  String title();
  String subtitle();
  String message();
  UserPreview user();
  List<Media> media();
  Date date();
  Integer likesCount();
  Integer commentsCount();
  StoryAbilities abilities();
}
