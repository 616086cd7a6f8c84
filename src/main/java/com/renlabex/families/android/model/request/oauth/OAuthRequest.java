/*
 * Base of the OAuth request types, giving each instance fixed client id, client secret and client
 * name fields.
 */
package com.renlabex.families.android.model.request.oauth;

import com.renlabex.families.android.model.Model;

public abstract class OAuthRequest extends Model {

    public final String clientId     = "YOUR_CLIENT_ID";
    public final String clientSecret = "YOUR_CLIENT_SECRET";
    public final String clientName = "families_android";
}
