/*
 * Gson body for the token refresh call, sent under snake_case keys. The grant type and redirect
 * URL have defaults, so callers supply only the token and client fields.
 */
package com.renlabex.families.android.data.authentication

import com.google.gson.annotations.SerializedName

data class OAuthRefreshTokenRequestBody(
        @SerializedName("refresh_token") val refreshToken: String,
        @SerializedName("client_id") val clientId: String,
        @SerializedName("client_secret") val clientSecret: String,
        @SerializedName("client_name") val clientName: String,
        @SerializedName("grant_type") val grantType: String = "refresh_token",
        @SerializedName("redirect_url") val redirectUri: String = "urn:ietf:wg:oauth:2.0:oob"
)
