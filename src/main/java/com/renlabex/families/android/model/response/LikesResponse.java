/*
 * Carries a Likes value together with the base meta block of message and status.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.entity.Likes;

public class LikesResponse extends ApiResponse<ApiResponse.BaseMeta> {

  public Likes likes;
}
