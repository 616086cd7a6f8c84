/*
 * Token request that exchanges a stored refresh token under a fixed grantType.
 */
package com.renlabex.families.android.model.request.oauth;

import com.renlabex.families.android.model.OAuthCredential;

public final class OAuthRefreshRequest extends OAuthTokenRequest {

  public static OAuthRefreshRequest with(OAuthCredential oAuthCredential) {
    OAuthRefreshRequest request = new OAuthRefreshRequest();

    // Only refreshToken is read from the credential; a null credential throws NullPointerException
    // here.
    request.refreshToken = oAuthCredential.refreshToken;

    return request;
  }

  public final String grantType = "refresh_token";
  public String refreshToken;
}
