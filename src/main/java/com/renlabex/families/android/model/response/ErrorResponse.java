/*
 * Turns an HttpException into this type: from passes the exception and this class to
 * RetrofitUtils.unwrapError and returns its result. The meta here holds success and errors rather
 * than message and status.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.Model;
import com.renlabex.families.android.utility.RetrofitUtils;

import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

public class ErrorResponse extends Model {

  public static ErrorResponse from(HttpException error) {
    return RetrofitUtils.unwrapError(error, ErrorResponse.class);
  }

  public Meta meta;

  public static class Meta extends Model {
    public boolean success;
    public List<String> errors;
  }
}
