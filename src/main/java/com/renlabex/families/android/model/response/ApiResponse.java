/*
 * Base for responses that carry a meta block. The type parameter lets a subclass give meta extra
 * fields beyond message and status.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.Model;

import java.util.List;

public abstract class ApiResponse<M extends ApiResponse.BaseMeta> extends Model {

  public M meta;

  public static class BaseMeta extends Model {
    public List<String> message;
    public String status;
  }
}
