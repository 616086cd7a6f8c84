/*
 * Adds one fixed redirectUri shared by every token grant request subclass.
 */
package com.renlabex.families.android.model.request.oauth;

public abstract class OAuthTokenRequest extends OAuthRequest {

  public final String redirectUri = "urn:ietf:wg:oauth:2.0:oob";
}
