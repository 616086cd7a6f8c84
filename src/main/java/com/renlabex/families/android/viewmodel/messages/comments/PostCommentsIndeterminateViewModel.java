/*
 * Marker cell type shown while the post is still loading.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

public interface PostCommentsIndeterminateViewModel extends PostCommentsCellViewModel {
}
