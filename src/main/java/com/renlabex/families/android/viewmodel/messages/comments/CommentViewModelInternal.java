/*
 * Package-internal extension of CommentViewModel that adds the permission streams, the comment id
 * and message, and deletion.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import com.renlabex.families.android.viewmodel.messages.CommentViewModel;

import rx.Observable;

interface CommentViewModelInternal extends CommentViewModel {

  Observable<Boolean> canDeleteObservable();

  Observable<Boolean> canCopyObservable();

  String id();

  String message();

  void delete();
}
