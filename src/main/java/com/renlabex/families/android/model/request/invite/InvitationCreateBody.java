package com.renlabex.families.android.model.request.invite;

import com.renlabex.families.android.model.Model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Body of POST invitations/family: the invitee's email, a message, the children to share and the
 * children to administer. The old invite screen and the newer one both send it.
 */
public final class InvitationCreateBody extends Model {

  public final InvitationCreateBodyInner invitation = new InvitationCreateBodyInner();

  public InvitationCreateBody(String email, String message, Collection<String> childIds, Collection<String> adminChildIds) {
    invitation.email = email;
    invitation.message = message;
    invitation.childIds = new ArrayList<>(childIds);
    invitation.adminChildIds = new ArrayList<>(adminChildIds);
  }

  public static class InvitationCreateBodyInner extends Model {
    public String email;
    public String message;
    public List<String> childIds;
    public List<String> adminChildIds;
  }
}
