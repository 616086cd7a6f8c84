/*
 * Carries the token fields of an OAuth answer and turns them into an OAuthCredential.
 */
package com.renlabex.families.android.model.response.oauth;

import com.renlabex.families.android.model.OAuthCredential;

/**
 * Answer of oauth/token (access_token, token_type, refresh_token).
 */
public class OAuthCredentialResponse extends OAuthResponse {
  public String accessToken;
  public String tokenType;
  public String refreshToken;

  public OAuthCredential asCredential() {
    // The credential takes tokenType first, then accessToken, then refreshToken.
    return new OAuthCredential(tokenType, accessToken, refreshToken);
  }
}
