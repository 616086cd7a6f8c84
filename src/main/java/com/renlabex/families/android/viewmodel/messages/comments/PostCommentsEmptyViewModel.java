/*
 * Marker cell type for the empty state of the comment list.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

public interface PostCommentsEmptyViewModel extends PostCommentsCellViewModel {
}
