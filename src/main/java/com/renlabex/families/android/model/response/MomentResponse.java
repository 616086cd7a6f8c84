/*
 * Carries one moment together with the base meta block of message and status.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.Moment;

public class MomentResponse extends ApiResponse<ApiResponse.BaseMeta> {
  public Moment moment;
}
