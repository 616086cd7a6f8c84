/*
 * Retrofit endpoints for answering invitations, which accept, accept as guardian or decline, and
 * for sending a family invitation. None of them parses a response body.
 */
package com.renlabex.families.android.api;

import com.renlabex.families.android.model.request.invite.InvitationCreateBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface Invitations {
  @POST("invitations/{id}/accept_family")
  Observable<Void> acceptFamilyInvitation(@Path("id") String invitationId);

  /**
   * The second path segment takes a child id, filled from spChildId.
   */
  @POST("invitations/{id}/accept_guardian/{renlabex_child_id}")
  Observable<Void> acceptGuardianInvitation(
      @Path("id") String invitationId,
      @Path("renlabex_child_id") String spChildId
  );

  @POST("invitations/{id}/decline")
  Observable<Void> declineInvitation(@Path("id") String invitationId);

  @POST("invitations/family")
  Observable<Void> invite(@Body InvitationCreateBody body);
}
