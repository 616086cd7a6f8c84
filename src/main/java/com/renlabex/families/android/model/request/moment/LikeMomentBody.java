/*
 * Builds the like or unlike payload for a moment: with wraps the boolean in a LikeMomentBodyInner
 * stored in likes, so the flag sits one level down as likes.value.
 */
package com.renlabex.families.android.model.request.moment;

import com.renlabex.families.android.model.Model;

public final class LikeMomentBody extends Model {

  public static LikeMomentBody with(boolean value) {
    LikeMomentBody request = new LikeMomentBody();
    LikeMomentBodyInner inner = new LikeMomentBodyInner();

    request.likes = inner;
    inner.value = value;

    return request;
  }

  public LikeMomentBodyInner likes;

  public static class LikeMomentBodyInner extends Model {
    public boolean value;
  }
}
