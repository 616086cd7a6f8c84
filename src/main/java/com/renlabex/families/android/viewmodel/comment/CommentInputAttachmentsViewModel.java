/*
 * Declares the attachments strip of the comment input: its current attachment view models and
 * whether the strip is enabled.
 */
package com.renlabex.families.android.viewmodel.comment;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface CommentInputAttachmentsViewModel extends BaseViewModel {
    Observable<List<CommentInputAttachmentViewModel>> attachmentViewModelsObservable();
    Observable<Boolean> enabledObservable();
}
