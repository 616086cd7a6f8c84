/*
 * Builds a new post request, nesting the message and media ids under a post object for Gson.
 */
package com.renlabex.families.android.model.request.channel;

import com.renlabex.families.android.model.Model;

import java.util.List;

public final class PostCreateBody extends Model {

  public final PostCreateBodyInner post = new PostCreateBodyInner();

  public PostCreateBody(String message, List<String> mediaIds) {
    post.message = message;
    // Keeps the caller's list itself rather than a copy.
    post.mediumIds = mediaIds;
  }

  public static class PostCreateBodyInner extends Model {
    public String message;
    public List<String> mediumIds;
  }
}
