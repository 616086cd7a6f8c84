/*
 * Builds the payload for posting a reaction. createHelper sets the fields every reaction shares.
 * create then fills the fields specific to reaction.type and throws for any type it does not
 * handle.
 */
package com.renlabex.families.android.model.request.reaction;

import com.renlabex.families.android.model.Model;
import com.renlabex.families.android.model.Reaction;
import com.renlabex.families.android.model.entity.PromptedResponse;
import com.renlabex.families.android.utility.Optional;

import java.util.List;

public class ReactionCreateBody extends Model {

  public ReactionCreateBodyInner reaction;

  private static ReactionCreateBody createHelper(Reaction reaction, Optional<PromptedResponse> promptedResponse) {
    ReactionCreateBody reactionCreateBody = new ReactionCreateBody();
    ReactionCreateBodyInner reactionCreateBodyInner  = new ReactionCreateBodyInner();

    reactionCreateBody.reaction= reactionCreateBodyInner;
    reactionCreateBodyInner.type = reaction.type;

    // promptedResponseId is set only if promptedResponse.ifPresent runs its callback; otherwise it
    // stays null.
    promptedResponse.ifPresent(response -> reactionCreateBodyInner.promptedResponseId = response.id());

    return reactionCreateBody;
  }

  public static ReactionCreateBody create(Reaction reaction, List<String> mediumIds, Optional<PromptedResponse> promptedResponse) {
    ReactionCreateBody reactionCreateBody = createHelper(reaction, promptedResponse);

    // Switching on a null String throws NullPointerException, so reaction.type must be non-null.
    switch (reaction.type) {
      case "sticker":
        // reaction.sticker must be non-null here, or this line throws NullPointerException.
        reactionCreateBody.reaction.stickerId = reaction.sticker.id;
        break;

      case "media":
        reactionCreateBody.reaction.text   = reaction.text;
        // mediumIds is used only for "media" and ignored for "sticker" and "text". For example, a
        // text reaction given two media ids produces a body whose mediumIds is null.
        reactionCreateBody.reaction.mediumIds = mediumIds;
        break;

      case "text":
        reactionCreateBody.reaction.text   = reaction.text;
        break;

      default:
        throw new IllegalArgumentException("Unhandled reaction type: " + reaction.type);
    }

    return reactionCreateBody;
  }

  public static final class ReactionCreateBodyInner extends Model {
    public String type;
    public List<String> mediumIds;
    public String promptedResponseId;
    public String text;
    public String stickerId;
  }
}
