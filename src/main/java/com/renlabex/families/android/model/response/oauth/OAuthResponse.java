/*
 * Empty abstract Model subclass that adds no state or behaviour and cannot be instantiated
 * directly.
 */
package com.renlabex.families.android.model.response.oauth;

import com.renlabex.families.android.model.Model;

public abstract class OAuthResponse extends Model {}
