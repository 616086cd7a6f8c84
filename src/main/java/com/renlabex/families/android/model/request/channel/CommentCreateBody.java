/*
 * Builds a comment request, with the text and media ids nested under a comment object for Gson.
 */
package com.renlabex.families.android.model.request.channel;

import com.renlabex.families.android.model.Model;

import java.util.List;

public final class CommentCreateBody extends Model {

  public final CommentCreateBodyInner comment = new CommentCreateBodyInner();

  public CommentCreateBody(String message, List<String> mediaIds) {
    comment.message = message;
    // The list is stored, not copied, so later changes the caller makes to it show in the body.
    comment.mediumIds = mediaIds;
  }

  public static class CommentCreateBodyInner extends Model {
    public String message;
    public List<String> mediumIds;
  }
}
