/*
 * Empty marker interface for post-comments cell view models, adding nothing to BaseViewModel.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface PostCommentsCellViewModel extends BaseViewModel {}
