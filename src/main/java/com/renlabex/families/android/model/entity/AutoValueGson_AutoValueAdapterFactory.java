/*
 * Answers Gson's adapter lookups for a fixed set of value types, from this package and from
 * several view-model packages, by handing each request to that type's static typeAdapter(Gson)
 * method. Gson calls create() with the requested TypeToken. The raw class is tested against each
 * listed type from top to bottom, and the first type it is assignable to supplies the adapter. A
 * class matching none of them gets null, which Gson treats as a pass so its next factory is tried.
 * No fields are kept, so one instance can serve any number of Gson objects.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.renlabex.families.android.viewmodel.capture.CaptureMediaDescriptor;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeViewModelImpl;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentDescriptor;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentStateChangeInfo;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;
import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCycleDescriptor;
import com.renlabex.families.android.viewmodel.timeline.routines.service.RoutineEventDescriptor;

/**
 * Package-private and final, so outside this package it is reached only through
 * AutoValueAdapterFactory.create(), which makes a new instance per call.
 */
final class AutoValueGson_AutoValueAdapterFactory extends AutoValueAdapterFactory {
  /**
   * Each branch returns an adapter typed to the listed class and casts it to TypeAdapter<T>.
   * Generics are erased, so that cast is never checked at runtime, and this annotation silences
   * the resulting compiler warning for the whole method.
   */
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Only the raw class is compared, so type arguments are dropped before matching. A request for
    // List<Child> has raw type List, fails every test and returns null; Gson's built-in collection
    // handling then asks for Child on its own, and that request lands in a branch below.
    Class<? super T> rawType = type.getRawType();

    // isAssignableFrom is true for the listed class itself and for every subclass or implementor
    // of it, so a request for any subtype of Article also receives Article's adapter.
    if (Article.class.isAssignableFrom(rawType)) {
      // typeAdapter is invoked again on every matching create() call and is given the Gson
      // instance that made the request.
      return (TypeAdapter<T>) Article.typeAdapter(gson);
    }
    // Because the first true test returns, order decides precedence whenever two listed types are
    // related. A request for a subtype goes to whichever of itself or its supertypes appears
    // first, so a branch for a subtype must sit above its supertype's branch.
    if (ArticleSource.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ArticleSource.typeAdapter(gson);
    }
    if (BooleanPreference.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BooleanPreference.typeAdapter(gson);
    }
    // Types from other packages, such as this one from the capture view-model package, are handled
    // the same way; each only needs an accessible static typeAdapter(Gson) returning an adapter
    // for it.
    if (CaptureMediaDescriptor.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CaptureMediaDescriptor.typeAdapter(gson);
    }
    // A nested class is named through its enclosing class here; the static typeAdapter called is
    // the one declared on ChannelInfo, not on ChannelComposeViewModelImpl.
    if (ChannelComposeViewModelImpl.ChannelInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ChannelComposeViewModelImpl.ChannelInfo.typeAdapter(gson);
    }
    if (ChannelProvider.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ChannelProvider.typeAdapter(gson);
    }
    if (ChannelSetting.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ChannelSetting.typeAdapter(gson);
    }
    // Matching follows the type hierarchy, not name prefixes. The ChannelSetting test above takes
    // ChannelSettingBoolean requests only if ChannelSettingBoolean is a subtype of ChannelSetting;
    // otherwise this branch answers them.
    if (ChannelSettingBoolean.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ChannelSettingBoolean.typeAdapter(gson);
    }
    if (ChannelSettingsGroup.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ChannelSettingsGroup.typeAdapter(gson);
    }
    // To cover a new type, add a branch of this shape. A type with no branch falls through to
    // null, and Gson then uses whichever later factory accepts it, normally its reflection-based
    // default.
    if (Child.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Child.typeAdapter(gson);
    }
    if (ChildDailyRoutinesPermissions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ChildDailyRoutinesPermissions.typeAdapter(gson);
    }
    if (ChildPermissions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ChildPermissions.typeAdapter(gson);
    }
    if (ChildPlanningCyclesPermissions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ChildPlanningCyclesPermissions.typeAdapter(gson);
    }
    if (ChildRenlabexManagePermissions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ChildRenlabexManagePermissions.typeAdapter(gson);
    }
    if (CommentMedia.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CommentMedia.typeAdapter(gson);
    }
    if (CommunityPostNotification.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CommunityPostNotification.typeAdapter(gson);
    }
    if (ConversationNotification.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ConversationNotification.typeAdapter(gson);
    }
    if (DailyRoutine.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DailyRoutine.typeAdapter(gson);
    }
    if (DailyRoutineEvent.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DailyRoutineEvent.typeAdapter(gson);
    }
    if (DailyRoutinesResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DailyRoutinesResponse.typeAdapter(gson);
    }
    if (EducationActivityResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) EducationActivityResponse.typeAdapter(gson);
    }
    if (FamilyInvitation.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FamilyInvitation.typeAdapter(gson);
    }
    if (GuardianInvitation.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GuardianInvitation.typeAdapter(gson);
    }
    if (HorizontalLayoutBlock.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) HorizontalLayoutBlock.typeAdapter(gson);
    }
    // Invitation is tested after FamilyInvitation and GuardianInvitation, so if those subtype
    // Invitation each still gets its own adapter. Moving this branch above them would hand their
    // requests to Invitation's adapter.
    if (Invitation.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Invitation.typeAdapter(gson);
    }
    if (LatestActivity.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LatestActivity.typeAdapter(gson);
    }
    if (LatestActivityResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LatestActivityResponse.typeAdapter(gson);
    }
    if (LearningTag.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LearningTag.typeAdapter(gson);
    }
    if (Likes.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Likes.typeAdapter(gson);
    }
    if (Media.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Media.typeAdapter(gson);
    }
    if (MediaBlock.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MediaBlock.typeAdapter(gson);
    }
    if (MediaGroupBlock.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MediaGroupBlock.typeAdapter(gson);
    }
    if (MediaPermissions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MediaPermissions.typeAdapter(gson);
    }
    if (MediumResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MediumResponse.typeAdapter(gson);
    }
    if (Moment.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Moment.typeAdapter(gson);
    }
    if (MomentNotification.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MomentNotification.typeAdapter(gson);
    }
    if (MomentPermissions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MomentPermissions.typeAdapter(gson);
    }
    if (MomentResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MomentResponse.typeAdapter(gson);
    }
    if (MomentsResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MomentsResponse.typeAdapter(gson);
    }
    if (NextPageTokenMeta.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NextPageTokenMeta.typeAdapter(gson);
    }
    if (NoteNotification.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NoteNotification.typeAdapter(gson);
    }
    // A subtype of Notification tested above this line keeps its own adapter. A subtype tested
    // below this line, if any of the later notification types subtype Notification, would be
    // answered here, since this test comes first.
    if (Notification.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Notification.typeAdapter(gson);
    }
    if (NotificationDateMeta.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NotificationDateMeta.typeAdapter(gson);
    }
    if (NotificationPreference.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NotificationPreference.typeAdapter(gson);
    }
    if (NotificationPreferences.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NotificationPreferences.typeAdapter(gson);
    }
    if (NotificationsFrequency.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NotificationsFrequency.typeAdapter(gson);
    }
    if (NotificationsResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NotificationsResponse.typeAdapter(gson);
    }
    // A TypeAdapter both reads and writes, so each branch, this one included, governs how the type
    // is written by toJson as well as parsed by fromJson.
    if (PatchChannelSettingBody.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PatchChannelSettingBody.typeAdapter(gson);
    }
    if (PlanningCycle.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PlanningCycle.typeAdapter(gson);
    }
    // Descriptor types from the timeline and story view-model packages are mixed in by name with
    // the entity types; only their place in this sequence affects precedence, not their package.
    if (PlanningCycleDescriptor.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PlanningCycleDescriptor.typeAdapter(gson);
    }
    if (PlanningCycleNotification.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PlanningCycleNotification.typeAdapter(gson);
    }
    if (PlanningCyclePermissions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PlanningCyclePermissions.typeAdapter(gson);
    }
    if (PlanningCyclePermissionsResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PlanningCyclePermissionsResponse.typeAdapter(gson);
    }
    if (PlanningCyclesResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PlanningCyclesResponse.typeAdapter(gson);
    }
    if (PromptedResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PromptedResponse.typeAdapter(gson);
    }
    if (PromptedResponses.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PromptedResponses.typeAdapter(gson);
    }
    if (Push.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Push.typeAdapter(gson);
    }
    if (Reaction.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Reaction.typeAdapter(gson);
    }
    if (ReactionPermissions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ReactionPermissions.typeAdapter(gson);
    }
    if (RoutineEventDescriptor.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RoutineEventDescriptor.typeAdapter(gson);
    }
    if (SingleSelectOption.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SingleSelectOption.typeAdapter(gson);
    }
    if (SingleSelectPreference.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SingleSelectPreference.typeAdapter(gson);
    }
    if (Sticker.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Sticker.typeAdapter(gson);
    }
    if (Story.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Story.typeAdapter(gson);
    }
    // StoryBlock comes after HorizontalLayoutBlock, MediaBlock and MediaGroupBlock but before
    // TextBlock, TitleBlock and VerticalLayoutBlock. The same first-match rule decides which
    // adapter each of these gets if it subtypes StoryBlock.
    if (StoryBlock.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StoryBlock.typeAdapter(gson);
    }
    if (StoryCanCommentPermissions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StoryCanCommentPermissions.typeAdapter(gson);
    }
    if (StoryComment.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StoryComment.typeAdapter(gson);
    }
    if (StoryCommentDescriptor.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StoryCommentDescriptor.typeAdapter(gson);
    }
    if (StoryCommentPermissions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StoryCommentPermissions.typeAdapter(gson);
    }
    if (StoryCommentStateChangeInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StoryCommentStateChangeInfo.typeAdapter(gson);
    }
    if (StoryCommentsResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StoryCommentsResponse.typeAdapter(gson);
    }
    if (StoryDescriptor.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StoryDescriptor.typeAdapter(gson);
    }
    if (StoryNotification.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StoryNotification.typeAdapter(gson);
    }
    if (StoryPermissions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StoryPermissions.typeAdapter(gson);
    }
    if (StoryResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StoryResponse.typeAdapter(gson);
    }
    if (TakeoverAction.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TakeoverAction.typeAdapter(gson);
    }
    if (TakeoverAnnouncement.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TakeoverAnnouncement.typeAdapter(gson);
    }
    if (TakeoverStyle.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TakeoverStyle.typeAdapter(gson);
    }
    if (TextBlock.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TextBlock.typeAdapter(gson);
    }
    if (TextBlockStyles.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TextBlockStyles.typeAdapter(gson);
    }
    if (TitleBlock.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TitleBlock.typeAdapter(gson);
    }
    if (TitleBlockStyles.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TitleBlockStyles.typeAdapter(gson);
    }
    if (User.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) User.typeAdapter(gson);
    }
    if (UserAnnouncement.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserAnnouncement.typeAdapter(gson);
    }
    if (UserDescriptor.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserDescriptor.typeAdapter(gson);
    }
    if (UserPermissions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserPermissions.typeAdapter(gson);
    }
    if (UserPurchases.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserPurchases.typeAdapter(gson);
    }
    if (UsersResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UsersResponse.typeAdapter(gson);
    }
    if (VerticalLayoutBlock.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) VerticalLayoutBlock.typeAdapter(gson);
    }
    if (VerticalLayoutBlockStyles.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) VerticalLayoutBlockStyles.typeAdapter(gson);
    }
    if (Video.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Video.typeAdapter(gson);
    }
    if (VideoThumbnails.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) VideoThumbnails.typeAdapter(gson);
    }
    if (VideosResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) VideosResponse.typeAdapter(gson);
    }
    // Reached only when no test passed. Null tells Gson this factory does not handle the type, and
    // Gson moves on to its next factory. Example: a request for String fails all the tests, since
    // String subtypes none of these project types, and ends here.
    return null;
  }
}
