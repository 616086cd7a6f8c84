/*
 * Answers whether an action is allowed on a story, with actions given as int codes from Ability.
 * Two factories build the answering function from different sources: one from a moment's
 * permissions plus an editable flag, the other from a story's permissions. The permission objects
 * are captured in lambdas and read on each can call. A missing permission value counts as not
 * allowed, and a code outside Ability throws IllegalArgumentException.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import com.renlabex.families.android.model.Abilities;
import com.renlabex.families.android.model.entity.MomentPermissions;
import com.renlabex.families.android.model.entity.StoryCanCommentPermissions;
import com.renlabex.families.android.model.entity.StoryPermissions;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.functions.Func1;

public final class StoryAbilities implements Abilities<Integer> {
  /**
   * The codes are plain ints grouped in an annotation; any int other than these nine reaches the
   * default branch of each factory's switch.
   */
  @Retention(RetentionPolicy.CLASS)
  public @interface Ability {
    int EDIT = 0;
    int DELETE = 1;
    int LIKE = 2;
    int COMMENT_TEXT = 3;
    int COMMENT_IMAGE = 4;
    int COMMENT_VIDEO = 5;
    int COMMENT_AUDIO = 6;
    int COMMENT_STICKER = 7;
    int COMMENT_AS_CHILD = 8;
  }

  private final Func1<Integer, Boolean> canHandler;

  public static StoryAbilities create(
      MomentPermissions momentPermissions,
      boolean isMomentEditable
  ) {
    return new StoryAbilities(
        ability -> {
          switch (ability) {
            case Ability.EDIT:
              // Editing needs both the editable flag and the edit permission; for example, an edit
              // permission of true with isMomentEditable false gives false.
              return isMomentEditable && Objects.firstNonNull(momentPermissions.edit(), false);

            case Ability.DELETE:
              return Objects.firstNonNull(momentPermissions.delete(), false);

            case Ability.LIKE:
              // Liking depends only on the editable flag and ignores every permission value.
              return isMomentEditable;

            case Ability.COMMENT_TEXT:
              return Objects.firstNonNull(momentPermissions.reactText(), false);

            // Image, video and audio share the single reactMedia permission, so they are always
            // allowed or denied together.
            case Ability.COMMENT_IMAGE:
            case Ability.COMMENT_VIDEO:
            case Ability.COMMENT_AUDIO:
              return Objects.firstNonNull(momentPermissions.reactMedia(), false);

            case Ability.COMMENT_STICKER:
              return Objects.firstNonNull(momentPermissions.reactSticker(), false);

            case Ability.COMMENT_AS_CHILD:
              // In this variant, commenting as a child is never allowed, whatever the permissions
              // say.
              return false;

            default:
              throw new IllegalArgumentException("Unexpected ability " + ability);
          }
        }
    );
  }

  /**
   * Story variant: the comment permissions may be absent entirely, and then every comment ability
   * answers false.
   */
  public static StoryAbilities create(StoryPermissions storyPermissions) {
    return new StoryAbilities(
        ability -> {
          switch (ability) {
            // Edit and delete are never allowed through this variant.
            case Ability.EDIT:
            case Ability.DELETE:
              return false;

            case Ability.LIKE:
              return Objects.firstNonNull(storyPermissions.like(), false);

            // Each comment case null-checks comment() first and then reads only its own flag from
            // it.
            case Ability.COMMENT_TEXT:
              //noinspection RedundantTypeArguments
              return Optional.<StoryCanCommentPermissions>ofNullable(
                  storyPermissions.comment()
              ).map(
                  StoryCanCommentPermissions::text
              ).orElse(false);

            case Ability.COMMENT_IMAGE:
              //noinspection RedundantTypeArguments
              return Optional.<StoryCanCommentPermissions>ofNullable(
                  storyPermissions.comment()
              ).map(
                  StoryCanCommentPermissions::image
              ).orElse(false);

            case Ability.COMMENT_VIDEO:
              //noinspection RedundantTypeArguments
              return Optional.<StoryCanCommentPermissions>ofNullable(
                  storyPermissions.comment()
              ).map(
                  StoryCanCommentPermissions::video
              ).orElse(false);

            case Ability.COMMENT_AUDIO:
              //noinspection RedundantTypeArguments
              return Optional.<StoryCanCommentPermissions>ofNullable(
                  storyPermissions.comment()
              ).map(
                  StoryCanCommentPermissions::audio
              ).orElse(false);

            case Ability.COMMENT_STICKER:
              //noinspection RedundantTypeArguments
              return Optional.<StoryCanCommentPermissions>ofNullable(
                  storyPermissions.comment()
              ).map(
                  StoryCanCommentPermissions::sticker
              ).orElse(false);

            case Ability.COMMENT_AS_CHILD:
              //noinspection RedundantTypeArguments
              return Optional.<StoryCanCommentPermissions>ofNullable(
                  storyPermissions.comment()
              ).map(
                  StoryCanCommentPermissions::asChild
              ).orElse(false);

            default:
              throw new IllegalArgumentException("Unexpected ability " + ability);
          }
        }
    );
  }

  /**
   * The constructor is private, so instances come only from the two factories.
   */
  private StoryAbilities(Func1<Integer, Boolean> canHandler) {
    this.canHandler = canHandler;
  }

  @Override
  public boolean can(Integer ability) {
    // can(null) throws NullPointerException, because the switch unboxes the Integer.
    return canHandler.call(ability);
  }
}
