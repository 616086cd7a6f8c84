package com.renlabex.families.android.model.request.invite;

import com.renlabex.families.android.model.Model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Body of POST invitations/family. The old invite screen names the stories and access types to
 * share; the newer one names the children and the children to administer.
 */
public final class InvitationCreateBody extends Model {

  public final InvitationCreateBodyInner invitation = new InvitationCreateBodyInner();

  public InvitationCreateBody(String name, String email, Collection<String> stories, Collection<String> accessTypes) {
    invitation.name = name;
    invitation.email = email;
    invitation.stories = new ArrayList<>(stories);
    invitation.accessTypes = new ArrayList<>(accessTypes);
  }

  public InvitationCreateBody(String email, String message, List<String> childIds, List<String> adminChildIds) {
    invitation.email = email;
    invitation.message = message;
    invitation.childIds = childIds;
    invitation.adminChildIds = adminChildIds;
  }

  public static class InvitationCreateBodyInner extends Model {
    public String name;
    public String email;
    public String message;
    public List<String> stories;
    public List<String> accessTypes;
    public List<String> childIds;
    public List<String> adminChildIds;
  }
}
