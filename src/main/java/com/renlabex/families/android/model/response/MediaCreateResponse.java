/*
 * Returns both an upload descriptor and the created medium. Its meta block adds a location string
 * to message and status.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.MediaUpload;
import com.renlabex.families.android.model.entity.Media;

public class MediaCreateResponse extends ApiResponse<MediaCreateResponse.Meta> {

  public MediaUpload upload;
  public Media medium;

  public static final class Meta extends BaseMeta {
    public String location;
  }
}
