/*
 * Adapts a read-only education Story into the StoryDetail view model. Preview fields are forwarded
 * to a ConcreteStoryPreview built from the same story. Elements come from StoryElementsHelper, and
 * children are sorted the same way as for moments. Learning tags, view count and creation date are
 * read directly from the story. There is no editable moment and no sharing text, so screens that
 * edit or show sharing only act on moment details.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.model.entity.LearningTag;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.model.entity.Story;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.common.ChildPreview;
import com.renlabex.families.android.viewmodel.common.ConcreteUserPreview;
import com.renlabex.families.android.viewmodel.common.UserPreview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.functions.Func1;

public final class ConcreteStoryDetail implements StoryDetail {

  @NonNull private final StoryPreview storyPreview;
  @NonNull private final Story story;
  @NonNull private final List<StoryElement> elements;
  @NonNull private final List<ChildPreview> children;

  public ConcreteStoryDetail(@NonNull Story story, @NonNull List<Child> unsortedChildFeeds,
      @NonNull List<Child> unsortedChildTenants) {
    this.storyPreview = new ConcreteStoryPreview(story);
    this.story = story;

    // Elements are built once here, so later changes to the story object are not reflected in
    // elements().
    this.elements = StoryElementsHelper.toElements(story);
    // Uses the same ordering as the moment detail. A null children list becomes empty before
    // sorting.
    final List<Child> sortedChildren = SortChildrenHelper.sortChildren(
        Objects.firstNonNull(story.children(), Collections.emptyList()), unsortedChildFeeds,
        unsortedChildTenants);
    final List<ChildPreview> childPreviews = new ArrayList<>(sortedChildren.size());
    for (Child child : sortedChildren) {
      childPreviews.add(new ConcreteUserPreview(child));
    }
    this.children = childPreviews;
  }

  @NonNull
  @Override public List<StoryElement> elements() {
    return elements;
  }

  @NonNull
  @Override public List<ChildPreview> children() {
    return children;
  }

  @NonNull
  @Override public List<LearningTag> learningTags() {
    // Returned as the story provides it, with no empty-list fallback, unlike the moment detail.
    return story.learningTags();
  }

  @Override public Func1<Context, Optional<? extends CharSequence>> sharedWithStringCreator() {
    // Stories never produce sharing text; the function ignores the context and always yields an
    // empty Optional.
    return context -> Optional.empty();
  }

  @Nullable
  @Override public Integer viewsCount() {
    // May be null when the story carries no view count.
    return story.viewsCount();
  }

  @NonNull
  @Override public Date createdAt() {
    return story.createdAt();
  }

  @Nullable
  @Override public Moment momentEditable() {
    // Read only story
    return null;
  }

  // Delegation

  @NonNull @Override public String title() {
    // Each delegated getter reads from storyPreview, so the detail and the preview show the same
    // title, media, counts and abilities.
    return storyPreview.title();
  }

  @Nullable @Override public String subtitle() {
    return storyPreview.subtitle();
  }

  @NonNull @Override public String message() {
    return storyPreview.message();
  }

  @Nullable @Override public UserPreview user() {
    return storyPreview.user();
  }

  @NonNull @Override public List<Media> media() {
    return storyPreview.media();
  }

  @Nullable @Override public Integer commentsCount() {
    return storyPreview.commentsCount();
  }

  @Nullable @Override public Integer likesCount() {
    return storyPreview.likesCount();
  }

  @Nullable @Override public Date date() {
    return storyPreview.date();
  }

  @NonNull @Override public StoryAbilities abilities() {
    return storyPreview.abilities();
  }

  @NonNull @Override public StoryDescriptor storyDescriptor() {
    return storyPreview.storyDescriptor();
  }
}
