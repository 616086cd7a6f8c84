/*
 * Retrofit endpoints for OAuth. Four methods share the oauth/token path and differ only in the
 * body they send: password, Facebook, or one of two refresh bodies. Revocation has its own path.
 */
package com.renlabex.families.android.api;

import com.renlabex.families.android.data.authentication.OAuthRefreshTokenRequestBody;
import com.renlabex.families.android.model.request.oauth.OAuthFacebookRequest;
import com.renlabex.families.android.model.request.oauth.OAuthPasswordRequest;
import com.renlabex.families.android.model.request.oauth.OAuthRefreshRequest;
import com.renlabex.families.android.model.request.oauth.OAuthRevokeRequest;
import com.renlabex.families.android.model.response.oauth.OAuthCredentialResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface OAuth {
  @POST("oauth/revoke")
  Observable<Void> revokeToken(@Body OAuthRevokeRequest body);

  @POST("oauth/token")
  Observable<OAuthCredentialResponse> authorizePassword(@Body OAuthPasswordRequest body);

  @POST("oauth/token")
  Observable<OAuthCredentialResponse> authorizeFacebook(@Body OAuthFacebookRequest body);

  /**
   * Both refreshToken overloads post to oauth/token, and Java selects between them by the body
   * parameter type.
   */
  @POST("oauth/token")
  Observable<OAuthCredentialResponse> refreshToken(@Body OAuthRefreshRequest body);

  /**
   * Returns a Retrofit Call, which runs only when execute or enqueue is invoked; the Observable
   * methods run on subscription.
   */
  @POST("oauth/token")
  Call<OAuthCredentialResponse> refreshToken(@Body OAuthRefreshTokenRequestBody body);
}
