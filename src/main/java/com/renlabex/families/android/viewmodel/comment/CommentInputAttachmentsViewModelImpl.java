/*
 * Passes the attachment list through unchanged and derives the enabled state by inverting the
 * second input.
 */
package com.renlabex.families.android.viewmodel.comment;

import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.List;

import rx.Observable;

final class CommentInputAttachmentsViewModelImpl extends BaseViewModelImpl implements CommentInputAttachmentsViewModel {

    private final Observable<Boolean> enabledObservable;
    private final Observable<List<CommentInputAttachmentViewModel>> attachmentViewModelsObservable;

    CommentInputAttachmentsViewModelImpl(Observable<List<CommentInputAttachmentViewModel>> attachmentsObservable,
                                         Observable<Boolean> disabledObservable) {
        this.attachmentViewModelsObservable = attachmentsObservable;

        // The accessory passes the left input media visibility here, so attachments are enabled
        // only while that media is hidden; repeated values are dropped.
        enabledObservable = disabledObservable
                .map(RxUtils.invertBoolean())
                .distinctUntilChanged();
    }

    @Override
    public Observable<List<CommentInputAttachmentViewModel>> attachmentViewModelsObservable() {
        return attachmentViewModelsObservable;
    }

    @Override
    public Observable<Boolean> enabledObservable() {
        return enabledObservable;
    }
}
