/*
 * Stateless singleton loading cell; the data source adds this same instance whenever there is no
 * post yet and loading is true.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class PostCommentsIndeterminateViewModelImpl extends BaseViewModelImpl implements PostCommentsIndeterminateViewModel {
    static final PostCommentsIndeterminateViewModelImpl INSTANCE = new PostCommentsIndeterminateViewModelImpl();

    // Ensure handling through INSTANCE
    private PostCommentsIndeterminateViewModelImpl() {
    }
}
