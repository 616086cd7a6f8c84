/*
 * Builds the list-level preview of a Moment. The constructor computes the descriptor, the optional
 * author preview, a merged media list and the abilities once. Title, message, counts and date are
 * read from the moment on each call.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renlabex.families.android.model.entity.Likes;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.model.entity.MomentPermissions;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.common.ConcreteUserPreview;
import com.renlabex.families.android.viewmodel.common.UserPreview;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ConcreteMomentStoryPreview implements StoryPreview {

  @NonNull private final StoryDescriptor storyDescriptor;

  @NonNull private final Moment moment;

  @Nullable private final UserPreview userPreview;

  @NonNull private final List<Media> media;

  @NonNull private final StoryAbilities abilities;

  public ConcreteMomentStoryPreview(@NonNull final Moment moment) {
    // The descriptor keeps the moment's own type, unlike ConcreteStoryPreview, which uses a fixed
    // type.
    this.storyDescriptor = StoryDescriptor.create(moment.id(), moment.type());

    this.moment = moment;
    // A moment without a user gives a null preview, which matches the @Nullable getter.
    if (moment.user() != null) {
      this.userPreview = new ConcreteUserPreview(moment.user());
    } else {
      this.userPreview = null;
    }
    // Media come first, then documents, and either list may be null. For example, two media and
    // one document give three entries, with the document last.
    final List<Media> media = new ArrayList<>();
    if (moment.media() != null) {
      media.addAll(moment.media());
    }
    if (moment.documents() != null) {
      media.addAll(moment.documents());
    }
    this.media = media;

    // A null type is treated as "" and so counts as not "families". Without permissions, defaults
    // are used and the flag is false whatever the type.
    if (moment.permissions() != null) {
      this.abilities = StoryAbilities.create(moment.permissions(),
          Objects.firstNonNull(moment.type(), "").startsWith("families"));
    } else {
      this.abilities = StoryAbilities.create(MomentPermissions.createDefault(), false);
    }
  }

  @NonNull @Override public String title() {
    return moment.title();
  }

  @Override public String subtitle() {
    // Moments have no subtitle, so this getter always returns null.
    return null;
  }

  @NonNull @Override public String message() {
    return moment.content();
  }

  @Nullable @Override public UserPreview user() {
    return userPreview;
  }

  @NonNull @Override public List<Media> media() {
    return media;
  }

  @Nullable @Override public Integer commentsCount() {
    // The comment count shown for a moment is its reactions count.
    return moment.reactionsCount();
  }

  @Nullable @Override public Integer likesCount() {
    // A moment with no likes object gives a null count rather than zero.
    return Optional.ofNullable(moment.likes())
        .map(Likes::count)
        .orElse(null);
  }

  @NonNull @Override public Date date() {
    // Uses the moment's date when present, and otherwise its creation date.
    return Objects.firstNonNull(moment.date(), moment.createdAt());
  }

  @NonNull @Override public StoryAbilities abilities() {
    return abilities;
  }

  @NonNull @Override public StoryDescriptor storyDescriptor() {
    return storyDescriptor;
  }
}
