/*
 * Package-level extension of PostViewModel that also exposes the post's permissions.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import com.renlabex.families.android.model.Post;

interface PostViewModelInternal extends PostViewModel {

    Post.Permissions permissions();
}
