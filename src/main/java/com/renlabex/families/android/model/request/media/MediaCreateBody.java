/*
 * Two factories fill a nested medium object: create for sized media and createDocument for files.
 */
package com.renlabex.families.android.model.request.media;

import com.renlabex.families.android.model.Model;

/**
 * Body of POST media: describes the file, so the API creates the medium and answers with the S3
 * form to upload it with.
 */
public final class MediaCreateBody extends Model {

  /**
   * Sets width and height but leaves fileName and fileSize null; with Gson's default settings,
   * null fields are left out of the JSON.
   */
  public static MediaCreateBody create(String type, String contentType, int width, int height, String token) {
    MediaCreateBody body = new MediaCreateBody();
    MediaCreateBodyInner inner = new MediaCreateBodyInner();

    body.medium = inner;
    inner.type = type;
    inner.contentType = contentType;
    inner.width = width;
    inner.height = height;
    inner.token = token;

    return body;
  }

  /**
   * Fixes type to document and sets the name and size; width and height stay null, so a 2048-byte
   * PDF sends fileSize 2048 with no dimensions.
   */
  public static MediaCreateBody createDocument(String fileName, long fileSize, String contentType, String token) {
    MediaCreateBody body = new MediaCreateBody();
    MediaCreateBodyInner inner = new MediaCreateBodyInner();

    body.medium = inner;
    inner.type = "document";
    inner.fileName = fileName;
    inner.fileSize = fileSize;
    inner.contentType = contentType;
    inner.token = token;

    return body;
  }

  /**
   * Null until a factory sets it; a body made with the implicit constructor has no medium.
   */
  public MediaCreateBodyInner medium;

  public static class MediaCreateBodyInner extends Model {
    public String type;
    public String contentType;
    public Integer width;
    public Integer height;
    public String fileName;
    public Long fileSize;
    public String token;
  }
}
