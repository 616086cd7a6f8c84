/*
 * Forms the Authorization header value as the token type, a space, then the access token.
 */
@file:JvmName("OAuthAuthenticationServiceKt")

package com.renlabex.families.android.data.authentication

import com.renlabex.families.android.model.OAuthCredential

internal val OAuthCredential.authorizationValue: String
    get() = "$tokenType $accessToken"
