/*
 * Response with no payload of its own, only the inherited base meta block.
 */
package com.renlabex.families.android.model.response;

public class EmptyResponse extends ApiResponse<ApiResponse.BaseMeta> {
}
