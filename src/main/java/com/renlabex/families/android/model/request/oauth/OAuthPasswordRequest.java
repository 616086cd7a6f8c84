/*
 * Token request for username and password login with a fixed grantType, inheriting the client
 * fields and redirectUri.
 */
package com.renlabex.families.android.model.request.oauth;

public final class OAuthPasswordRequest extends OAuthTokenRequest {

  public OAuthPasswordRequest(String username, String password) {
    this.username = username;
    this.password = password;
  }

  public final String username;
  public final String password;
  public final String grantType = "password";

  /**
   * toString prints four asterisks in place of the password, so logging an instance does not show
   * it.
   */
  @Override public String toString() {
    return "OAuthPasswordRequest{" +
        "username='" + username + '\'' +
        ", password='" + "****" + '\'' +
        ", grantType='" + grantType + '\'' +
        '}';
  }
}
