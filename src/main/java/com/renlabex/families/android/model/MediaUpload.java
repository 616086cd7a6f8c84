package com.renlabex.families.android.model;

/**
 * The signed S3 form of a created medium: the host to POST to and the form fields to send.
 */
public class MediaUpload extends Model {
  public String host;
  public String policy;
  public String path;
  public String accessKey;
  public String signature;
  public String contentType;
}
