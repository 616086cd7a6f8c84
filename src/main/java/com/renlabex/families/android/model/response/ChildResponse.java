/*
 * Carries one child together with the base meta block of message and status.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.Child;

public class ChildResponse extends ApiResponse<ApiResponse.BaseMeta> {

  public Child child;
}
