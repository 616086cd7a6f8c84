/*
 * Holds the token type, access token and refresh token of a signed-in user as immutable strings
 * with value equality. equals and hashCode cover all three fields and treat two nulls as equal, so
 * credentials built from the same tokens compare equal and hash alike.
 */
package com.renlabex.families.android.model;

/**
 * OAuth tokens of a signed-in user. The Authorization header value is "tokenType accessToken".
 */
public final class OAuthCredential extends Model {
  public final String tokenType;
  public final String accessToken;
  public final String refreshToken;

  public OAuthCredential(String tokenType, String accessToken, String refreshToken) {
    this.tokenType = tokenType;
    this.accessToken = accessToken;
    this.refreshToken = refreshToken;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    OAuthCredential that = (OAuthCredential) o;

    // Returns false on the first field that differs; a null field matches only a null field.
    if (tokenType != null ? !tokenType.equals(that.tokenType) : that.tokenType != null) return false;
    if (accessToken != null ? !accessToken.equals(that.accessToken) : that.accessToken != null) return false;
    return refreshToken != null ? refreshToken.equals(that.refreshToken) : that.refreshToken == null;
  }

  @Override public int hashCode() {
    int result = tokenType != null ? tokenType.hashCode() : 0;
    result = 31 * result + (accessToken != null ? accessToken.hashCode() : 0);
    result = 31 * result + (refreshToken != null ? refreshToken.hashCode() : 0);
    return result;
  }
}
