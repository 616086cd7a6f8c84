/*
 * Package-internal extension exposing the focused comment id stream and a way to clear it.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import rx.Observable;

interface PostCommentsCollectionViewModelInternal
        extends PostCommentsCollectionViewModel {

    Observable<String> commentIdFocusedObservable();
    void clearFocusedComment();
}
