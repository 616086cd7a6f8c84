/*
 * Stateless singleton empty-state cell, reused by every data source list that needs an empty
 * state.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class PostCommentsEmptyViewModelImpl extends BaseViewModelImpl implements PostCommentsEmptyViewModel {
    static final PostCommentsEmptyViewModelImpl INSTANCE = new PostCommentsEmptyViewModelImpl();

    // Ensure handling through INSTANCE
    private PostCommentsEmptyViewModelImpl() {
    }
}
