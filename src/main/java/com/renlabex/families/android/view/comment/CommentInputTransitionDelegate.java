/*
 * Lets a host start delayed transitions and set the fade duration.
 */
package com.renlabex.families.android.view.comment;

public interface CommentInputTransitionDelegate {
  void beginDelayedTransition();

  long transitionDuration();
}
