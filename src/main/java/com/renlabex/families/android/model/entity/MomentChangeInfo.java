/*
 * Partial change to a story or moment, made of new likes, a new reaction count, a reaction to
 * remove and a reaction to add, each of them optional. The two updating methods apply it to an
 * existing Story or Moment and return a rebuilt copy. Each value is taken from the change when
 * present and from the original otherwise, so absent parts leave the original fields as they were.
 */
package com.renlabex.families.android.model.entity;

import com.google.auto.value.AutoValue;
import com.renlabex.families.android.utility.FunctionalUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentDescriptor;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@AutoValue
public abstract class MomentChangeInfo implements StoryDescriptor.Convertible {

  /** Updated likes */
  public abstract Optional<Likes> likes();

  /** Updated reaction count */
  public abstract Optional<Integer> reactionsCount();

  /** Any deleted comment reference */
  public abstract Optional<StoryCommentDescriptor> deletedReaction();

  /** Any new reaction */
  public abstract Optional<Reaction> createdReaction();

  public static MomentChangeInfo create(StoryDescriptor descriptor, Optional<Likes> likes,
      Optional<Integer> reactionsCount, Optional<StoryCommentDescriptor> deletedReaction,
      Optional<Reaction> createdReaction) {

    return new AutoValue_MomentChangeInfo(descriptor, likes, reactionsCount, deletedReaction, createdReaction);
  }

  /**
   * Drops the comment whose id equals the deleted reaction's id and puts the created reaction's
   * comment at the front. For example, comments [a, b, c] with b deleted and r created give [r, a,
   * c]. A present likes() replaces both likesCount, taken from its count, and the likes object,
   * while reactionsCount replaces commentsCount.
   */
  public Story updating(Story story) {
    // A null comment list is treated as empty. The result receives an add further down, so it has
    // to be a mutable list.
    List<StoryComment> comments = FunctionalUtils.filter(Objects.firstNonNull(story.comments(), Collections.emptyList()),
        comment -> !deletedReaction().map(StoryCommentDescriptor::id).equals(Optional.of(comment.id())), new ArrayList<>());

    createdReaction().ifPresent(reaction -> comments.add(0, reaction.storyComment()));

    return Story.create(story.id(), story.groupId(), story.title(), story.displaySubtitle(), story.excerpt(), story.content(), story.user(),
        story.children(), story.media(), story.learningTags(), story.status(), likes().map(Likes::count).orElse(story.likesCount()),
        reactionsCount().orElse(story.commentsCount()), story.viewsCount(), story.permissions(), comments, story.commentsNextPageToken(),
        likes().orElse(story.likes()), story.promptedResponses(), story.date(), story.createdAt(), story.updatedAt());
  }

  /**
   * Uses the same filter as for stories, but the created reaction is appended at the end. For
   * example, reactions [a, b, c] with b deleted and r created give [a, c, r]. Only reactions,
   * reactionsCount and likes can change; every other field is copied from the original moment.
   */
  public Moment updating(Moment moment) {
    List<Reaction> comments = FunctionalUtils.filter(Objects.firstNonNull(moment.reactions(), Collections.emptyList()),
        reaction -> !deletedReaction().map(StoryCommentDescriptor::id).equals(Optional.of(reaction.id())), new ArrayList<>());

    createdReaction().ifPresent(reaction -> comments.add(reaction));

    return Moment.create(moment.id(), moment.user(), moment.children(), moment.recipients(), moment.media(), moment.documents(), comments,
      moment.learningTags(), reactionsCount().orElse(moment.reactionsCount()), moment.mediaCount(), moment.sharedInclusive(),
      moment.sharedWithRenlabex(), moment.isEducation(), moment.permissions(), likes().orElse(moment.likes()), moment.promptedResponses(),
      moment.title(), moment.content(), moment.detailHtml(), moment.permissionLabel(), moment.type(), moment.date(), moment.createdAt(),
      moment.updatedAt());
  }
}
