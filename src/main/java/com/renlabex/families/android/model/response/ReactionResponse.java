/*
 * Mutable ApiResponse with base meta that holds one Reaction in a public field.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.Reaction;

public class ReactionResponse extends ApiResponse<ApiResponse.BaseMeta> {
    public Reaction reaction;
}
