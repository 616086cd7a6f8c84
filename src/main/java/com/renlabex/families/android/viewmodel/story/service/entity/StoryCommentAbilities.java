/*
 * Answers whether a comment may be edited, deleted or copied, using int codes from Ability. The
 * two factories differ only in where edit and delete come from: reaction permissions or stored
 * comment permissions. In both, copy depends only on the message text. Missing permission values
 * count as not allowed, and unknown codes throw IllegalArgumentException.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.text.TextUtils;

import com.renlabex.families.android.model.Abilities;
import com.renlabex.families.android.model.entity.ReactionPermissions;
import com.renlabex.families.android.model.entity.StoryCommentPermissions;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.functions.Func1;

public final class StoryCommentAbilities implements Abilities<Integer> {
  @Retention(RetentionPolicy.CLASS)
  public @interface Ability {
    int EDIT = 0;
    int DELETE = 1;
    int COPY = 2;
  }

  private final Func1<Integer, Boolean> canHandler;

  public static StoryCommentAbilities create(
      ReactionPermissions reactionPermissions,
      Optional<String> message
  ) {
    return new StoryCommentAbilities(
        ability -> {
          switch (ability) {
            case Ability.EDIT:
              return Objects.firstNonNull(reactionPermissions.edit(), false);

            case Ability.DELETE:
              return Objects.firstNonNull(reactionPermissions.delete(), false);

            // Copy needs text that is present and non-empty. An absent message hits orElse(true),
            // which is negated to false. An empty message gives isEmpty true, also negated to
            // false. A message such as hi gives true.
            case Ability.COPY:
              return
                  !message.map(TextUtils::isEmpty).orElse(true);

            default:
              throw new IllegalArgumentException("Unexpected ability " + ability);
          }
        }
    );
  }

  /**
   * Applies the same rules as the factory above, but reads edit and delete from
   * StoryCommentPermissions.
   */
  public static StoryCommentAbilities create(
      StoryCommentPermissions storyCommentPermissions,
      Optional<String> message
  ) {
    return new StoryCommentAbilities(
        ability -> {
          switch (ability) {
            case Ability.EDIT:
              return Objects.firstNonNull(storyCommentPermissions.edit(), false);

            case Ability.DELETE:
              return Objects.firstNonNull(storyCommentPermissions.delete(), false);

            case Ability.COPY:
              return
                  !message.map(TextUtils::isEmpty).orElse(true);

            default:
              throw new IllegalArgumentException("Unexpected ability " + ability);
          }
        }
    );
  }

  private StoryCommentAbilities(Func1<Integer, Boolean> canHandler) {
    this.canHandler = canHandler;
  }

  @Override
  public boolean can(Integer ability) {
    // A null ability throws NullPointerException when the switch unboxes it.
    return canHandler.call(ability);
  }
}
