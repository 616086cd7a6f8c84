/*
 * Token request that carries an externally issued access token under a fixed grantType. The client
 * fields and redirectUri come from the parent classes.
 */
package com.renlabex.families.android.model.request.oauth;

public final class OAuthFacebookRequest extends OAuthTokenRequest {

  public OAuthFacebookRequest(String accessToken) {
    this.accessToken = accessToken;
  }

  public final String accessToken;
  public final String grantType = "facebook";

  @Override public String toString() {
    return "OAuthFacebookRequest{" +
        "accessToken='" + accessToken + '\'' +
        ", grantType='" + grantType + '\'' +
        '}';
  }
}
