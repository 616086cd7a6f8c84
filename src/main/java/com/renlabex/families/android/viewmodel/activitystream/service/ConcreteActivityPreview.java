/*
 * Adapts a server notification into an activity preview and decides where opening it should lead.
 * Display fields pass straight through from the notification. action() and generateRoutingBundle()
 * branch on the notification type string and read the matching typed sub-object. The routing
 * result pairs a route constant with a Bundle built by the target screen's builder, or is null
 * when the type has no route or a required id is missing.
 */
package com.renlabex.families.android.viewmodel.activitystream.service;

import android.net.Uri;
import android.os.Bundle;

import com.renlabex.families.android.model.entity.CommunityPostNotification;
import com.renlabex.families.android.model.entity.ConversationNotification;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.entity.MomentNotification;
import com.renlabex.families.android.model.entity.NoteNotification;
import com.renlabex.families.android.model.entity.Notification;
import com.renlabex.families.android.model.entity.PlanningCycleNotification;
import com.renlabex.families.android.model.entity.StoryNotification;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsViewModelImpl;
import com.renlabex.families.android.viewmodel.plans.PlanningCycleShowViewModel;
import com.renlabex.families.android.viewmodel.story.StoryShowViewModelImpl;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;
import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCycleDescriptor;

import java.util.Date;

import timber.log.Timber;

final class ConcreteActivityPreview implements ActivityPreview {

  /**
   * The wrapped server record; every accessor reads from it on each call.
   */
  private final Notification notification;

  ConcreteActivityPreview(Notification notification) {
    this.notification = notification;
  }

  @Override
  public String title() {
    return notification.title();
  }

  @Override
  public String message() {
    return notification.message();
  }

  @Override
  public Media medium() {
    return notification.profileMedium();
  }

  @Override
  public Date notifiedAt() {
    return notification.createdAt();
  }

  @Override
  public String type() {
    return notification.notificationType();
  }

  @Override
  public String action() {
    // Each listed type reads its own sub-object, so that payload must be present for that type. A
    // type with no case here, including moment, yields "unknown".
    switch (type()) {
      case "note":
        return notification.note().notificationAction();
      case "story":
        return notification.story().notificationAction();
      case "conversation":
        return notification.conversation().notificationAction();
      case "planning_cycle":
        return notification.planningCycle().notificationAction();
      case "community_post":
        return notification.communityPost().notificationAction();
      default:
        return "unknown";
    }
  }

  @Override
  public Tuple2<Uri, Bundle> generateRoutingBundle() {
    // A missing required id returns null instead of throwing, after logging the notification id.
    // Callers must handle null.
    switch (type()) {
      // Moments open the story screen too, told apart from stories and notes only by the label
      // string passed with the id.
      case "moment":
        MomentNotification momentNotification = notification.moment();

        if (momentNotification.momentId() == null) {
          Timber.e("momentId null for " + notification.id());
          return null;
        }

        return Tuple.create(Routing.STORY,
            new StoryShowViewModelImpl.Builder().story(
                StoryDescriptor.create(momentNotification.momentId(),
                    "families_moment")).build());

      case "story":
        StoryNotification storyNotification = notification.story();

        if (storyNotification.storyId() == null) {
          Timber.e("storyId null for " + notification.id());
          return null;
        }

        return Tuple.create(Routing.STORY,
            new StoryShowViewModelImpl.Builder().story(
                StoryDescriptor.create(storyNotification.storyId(),
                    "education_story")).build());

      case "note":
        NoteNotification noteNotification = notification.note();

        if (noteNotification.noteId() == null) {
          Timber.e("noteId null for " + notification.id());
          return null;
        }

        return Tuple.create(Routing.STORY,
            new StoryShowViewModelImpl.Builder().story(
                StoryDescriptor.create(noteNotification.noteId(),
                    "education_note")).build());

      // Conversations need both the channel id and the item id. The channel is checked first, so a
      // record missing both logs only the channel error.
      case "conversation":
        ConversationNotification conversationNotification = notification.conversation();

        if (conversationNotification.channelId() == null) {
          Timber.e("channelId null for " + notification.id());
          return null;
        } else if (conversationNotification.itemId() == null) {
          Timber.e("itemId null for " + notification.id());
          return null;
        }

        return Tuple.create(Routing.POST_COMMENTS,
            new PostCommentsViewModelImpl.Builder(conversationNotification.channelId(),
                conversationNotification.itemId()).build());

      // Community posts route like conversations, to the comments screen for the given channel and
      // item, with the same two checks in the same order.
      case "community_post":
        CommunityPostNotification communityPostNotification = notification.communityPost();

        if (communityPostNotification.channelId() == null) {
          Timber.e("channelId null for " + notification.id());
          return null;
        } else if (communityPostNotification.itemId() == null) {
          Timber.e("itemId null for " + notification.id());
          return null;
        }

        return Tuple.create(Routing.POST_COMMENTS,
            new PostCommentsViewModelImpl.Builder(communityPostNotification.channelId(),
                communityPostNotification.itemId()).build());

      // Planning cycles open their own screen, built from a descriptor of the cycle id.
      case "planning_cycle":
        PlanningCycleNotification planningCycleNotification = notification.planningCycle();

        if (planningCycleNotification.planningCycleId() == null) {
          Timber.e("planningCycleId null for " + notification.id());
          return null;
        }

        return Tuple.create(Routing.PLANNING_CYCLE,
            PlanningCycleShowViewModel.builder()
                .planningCycle(
                    PlanningCycleDescriptor.create(planningCycleNotification.planningCycleId()))
                .build());

      // Any other type has no destination.
      default:
        return null;
    }
  }

  /**
   * A new descriptor is built from the notification id on each call; the preview keeps none of its
   * own.
   */
  @Override
  public ActivityDescriptor activityDescriptor() {
    return ActivityDescriptor.create(notification.id());
  }
}
