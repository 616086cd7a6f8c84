/*
 * Builds the body for editing a post; its shape, with the message and media ids under post,
 * matches PostCreateBody.
 */
package com.renlabex.families.android.model.request.channel;

import com.renlabex.families.android.model.Model;

import java.util.List;

public final class PostEditBody extends Model {

  public final PostEditBodyInner post = new PostEditBodyInner();

  public PostEditBody(String message, List<String> mediaIds) {
    post.message = message;
    // Stores the given list itself; no copy is made.
    post.mediumIds = mediaIds;
  }

  public static class PostEditBodyInner extends Model {
    public String message;
    public List<String> mediumIds;
  }
}
