/*
 * Builds the list-level preview of an education Story. The descriptor, author preview and
 * abilities are computed once in the constructor. Title, subtitle, excerpt, media, counts and date
 * are read from the story on each call.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.entity.Story;
import com.renlabex.families.android.model.entity.StoryPermissions;
import com.renlabex.families.android.viewmodel.common.ConcreteUserPreview;
import com.renlabex.families.android.viewmodel.common.UserPreview;

import java.util.Date;
import java.util.List;

public final class ConcreteStoryPreview implements StoryPreview {

  @NonNull private final StoryDescriptor storyDescriptor;

  @NonNull private final Story story;

  @NonNull private final UserPreview userPreview;

  @NonNull private final StoryAbilities abilities;

  public ConcreteStoryPreview(@NonNull final Story story) {
    // Uses a fixed "education_story" type rather than a type from the data, which sets these
    // descriptors apart from moment descriptors that carry the moment's own type.
    this.storyDescriptor = StoryDescriptor.create(story.id(), "education_story");

    this.story = story;
    // The user preview is always built, so the story is expected to have a user, unlike moments
    // where the user is optional.
    this.userPreview = new ConcreteUserPreview(story.user());
    // Uses the single-argument StoryAbilities.create without the "families" flag that moment
    // previews pass. Missing permissions fall back to defaults.
    if (story.permissions() != null) {
      this.abilities = StoryAbilities.create(story.permissions());
    } else {
      this.abilities = StoryAbilities.create(StoryPermissions.createDefault());
    }
  }

  @NonNull
  @Override public String title() {
    return story.title();
  }

  @Nullable
  @Override public String subtitle() {
    return story.displaySubtitle();
  }

  @NonNull
  @Override
  public String message() {
    // The preview message is the story's excerpt, not its full content.
    return story.excerpt();
  }

  @Nullable @Override public UserPreview user() {
    return userPreview;
  }

  @NonNull @Override public List<Media> media() {
    return story.media();
  }

  @Nullable @Override public Integer commentsCount() {
    return story.commentsCount();
  }

  @Nullable @Override public Integer likesCount() {
    return story.likesCount();
  }

  @Nullable @Override public Date date() {
    return story.date();
  }

  @NonNull @Override public StoryAbilities abilities() {
    return abilities;
  }

  @NonNull @Override public StoryDescriptor storyDescriptor() {
    return storyDescriptor;
  }
}
