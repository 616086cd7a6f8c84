/*
 * Adapts a Moment into the StoryDetail view model that a story detail screen reads. The
 * constructor does all the work once. Title, media, abilities and the other preview fields come
 * from a ConcreteMomentStoryPreview built from the same moment, and the getters below forward to
 * it. Elements come from MomentElementsHelper, and children are ordered by SortChildrenHelper
 * against the feed and tenant child lists. Learning tags are always empty and the view count is
 * always null. sharedWithStringCreator returns a function that builds a sharing description only
 * when the moment's type starts with "families".
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.model.entity.LearningTag;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.model.entity.User;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.viewmodel.common.ChildPreview;
import com.renlabex.families.android.viewmodel.common.ConcreteUserPreview;
import com.renlabex.families.android.viewmodel.common.UserPreview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.functions.Func0;
import rx.functions.Func1;

public final class ConcreteMomentStoryDetail implements StoryDetail {

  @NonNull private final StoryPreview storyPreview;
  @NonNull private final List<StoryElement> elements;
  @NonNull private final List<ChildPreview> children;
  @NonNull private final List<LearningTag> learningTags;
  @Nullable private final Integer viewsCount;
  @NonNull private final Date createdAt;

  /**
   * Kept non-null so the moment can be edited, unlike ConcreteStoryDetail. The sharing lambdas
   * also read their flags and recipients from it each time the returned function runs.
   */
  @NonNull private final Moment momentEditable;

  public ConcreteMomentStoryDetail(@NonNull Moment moment, @NonNull List<Child> unsortedChildFeeds,
      @NonNull List<Child> unsortedChildTenants) {
    this.storyPreview = new ConcreteMomentStoryPreview(moment);

    this.elements = MomentElementsHelper.toElements(moment);
    // A null children list becomes empty. SortChildrenHelper decides the order using the feed and
    // tenant lists, and that order is kept when the children are wrapped as previews.
    final List<Child> sortedChildren = SortChildrenHelper.sortChildren(
        Objects.firstNonNull(moment.children(), Collections.emptyList()), unsortedChildFeeds,
        unsortedChildTenants);
    final List<ChildPreview> childPreviews = new ArrayList<>(sortedChildren.size());
    for (Child child : sortedChildren) {
      childPreviews.add(new ConcreteUserPreview(child));
    }
    this.children = childPreviews;
    // Moments carry no learning tags or view count, so these values are fixed here and not read
    // from the moment.
    this.learningTags = Collections.emptyList();
    this.viewsCount = null;
    // Falls back to the construction time when the moment has no creation date, so the getter can
    // stay @NonNull.
    this.createdAt = moment.createdAt() != null ? moment.createdAt() : new Date();

    this.momentEditable = moment;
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
    return learningTags;
  }

  /**
   * Moments whose type is null, or does not start with "families", get a function that always
   * yields an empty Optional. Only the "families" case computes any text, and it does so lazily
   * from the Context passed in.
   */
  @Override public Func1<Context, Optional<? extends CharSequence>> sharedWithStringCreator() {
    if (momentEditable.type() == null || !momentEditable.type().startsWith("families")) {
      return context -> Optional.empty();
    }
    return context -> {
      // A missing flag counts as false, so a moment with neither flag set and no recipients falls
      // to the private branch.
      final boolean sharedWithRenlabex =
          Objects.firstNonNull(momentEditable.sharedWithRenlabex(), false);
      final boolean sharedInclusive =
          Objects.firstNonNull(momentEditable.sharedInclusive(), false);
      // The count only chooses a branch. First names are built through recipientsNamesFunc, and
      // only in the branches that show them.
      final int recipientsCount = CollectionUtils.size(momentEditable.recipients());
      final Func0<List<String>> recipientsNamesFunc =
          () -> Sequence.of(Objects.firstNonNull(momentEditable.recipients(), Collections.emptyList()))
              .compactMap(User::firstName);

      // Branches are checked in priority order: everyone, then recipients plus educators, then
      // educators only, then recipients only, then private. sharedInclusive without
      // sharedWithRenlabex falls through to the recipient checks.
      if (sharedInclusive && sharedWithRenlabex) {
        return Optional.of(context.getString(R.string.story_detail_moment_share_with_all));
      } else if (recipientsCount > 0 && sharedWithRenlabex) {
        // Names are joined with the separator string and inserted into the format that also
        // mentions educators.
        final List<String> recipients = recipientsNamesFunc.call();
        return Optional.of(
            context.getString(R.string.story_detail_moment_share_with_recipients_and_educators,
                TextUtils.join(context.getString(R.string.story_detail_moment_share_with_recipients_separator),
                    recipients)));
      } else if (sharedWithRenlabex) {
        return Optional.of(context.getString(R.string.story_detail_moment_share_with_educators_only));
      } else if (recipientsCount > 0) {
        final List<String> recipients = recipientsNamesFunc.call();
        // compactMap keeps only the first names it yields, so this list can be shorter than
        // recipientsCount. Case 0 covers the case where none are left.
        switch (recipients.size()) {
          case 0:
            return Optional.of("");
          case 1:
            return Optional.of(
                context.getString(R.string.story_detail_moment_share_with_single_recipient,
                    recipients.get(0)));
          case 2:
            return Optional.of(
                context.getString(R.string.story_detail_moment_share_with_multiple_recipients,
                    recipients.get(0), recipients.get(1)));
          // With names [A, B, C], C is removed and [A, B] is joined as "A<sep>B". The two-name
          // format then receives "A<sep>B" and C as its two arguments.
          default:
            final String lastRecipient = recipients.remove(recipients.size() - 1);
            return Optional.of(
                context.getString(R.string.story_detail_moment_share_with_multiple_recipients, TextUtils.join(
                    context.getString(R.string.story_detail_moment_share_with_recipients_separator),
                    recipients), lastRecipient));
        }
      } else {
        // Reached when the moment is shared neither with educators nor with any recipient.
        return Optional.of(context.getString(R.string.story_detail_moment_share_privately));
      }
    };
  }

  @Nullable
  @Override public Integer viewsCount() {
    return viewsCount;
  }

  @NonNull
  @Override public Date createdAt() {
    return createdAt;
  }

  @NonNull
  @Override public Moment momentEditable() {
    return momentEditable;
  }

  // Delegation

  @NonNull @Override public String title() {
    // Every delegated getter reads from storyPreview, which was built from the same moment. The
    // detail and the preview therefore agree on title, media, counts, date and abilities.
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

  /**
   * Not annotated here, but the moment preview falls back from the moment's date to its creation
   * date.
   */
  @Override public Date date() {
    return storyPreview.date();
  }

  @NonNull @Override public StoryAbilities abilities() {
    return storyPreview.abilities();
  }

  @NonNull @Override public StoryDescriptor storyDescriptor() {
    return storyPreview.storyDescriptor();
  }
}
