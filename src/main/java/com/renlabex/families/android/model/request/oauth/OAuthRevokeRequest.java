/*
 * Asks for a token to be revoked. It extends OAuthRequest directly, so it has the client fields
 * but no redirectUri and no grantType.
 */
package com.renlabex.families.android.model.request.oauth;

public final class OAuthRevokeRequest extends OAuthRequest {

  public OAuthRevokeRequest(String token, String tokenTypeHint) {
    this.token = token;
    this.tokenTypeHint = tokenTypeHint;
  }

  public final String token;
  public final String tokenTypeHint;

  @Override public String toString() {
    return "OAuthRevokeRequest{" +
        "token='" + token + '\'' +
        ", tokenTypeHint='" + tokenTypeHint + '\'' +
        '}';
  }

  /**
   * Values for tokenTypeHint, naming which kind of token the token field holds.
   */
  public static final String HINT_ACCESS_TOKEN  = "access_token";
  public static final String HINT_REFRESH_TOKEN = "refresh_token";
}
