/*
 * Adds upload error state, retry, and deletion of the pending upload to the comment contract.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import rx.Observable;

public interface PendingCommentViewModelInternal extends CommentViewModelInternal {

  Observable<Boolean> hasErrorObservable();

  void retry();

  void delete();
}
