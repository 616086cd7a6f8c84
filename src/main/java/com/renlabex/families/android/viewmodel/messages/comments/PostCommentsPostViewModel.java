/*
 * Joins the post and comments-cell contracts into one type and adds no members.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import com.renlabex.families.android.viewmodel.messages.channel.PostViewModel;

public interface PostCommentsPostViewModel extends PostCommentsCellViewModel, PostViewModel {
}
