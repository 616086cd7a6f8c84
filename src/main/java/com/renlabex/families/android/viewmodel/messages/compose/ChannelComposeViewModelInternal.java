/*
 * Package-private contract extending the public compose view model with the message, attachment,
 * recipient and working-state streams plus the user actions. The implementation hands itself to
 * its action, collection and chrome child view models.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import android.content.Context;
import android.support.annotation.NonNull;

import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.upload.Uploadable;

import java.util.List;

import rx.Observable;

interface ChannelComposeViewModelInternal extends ChannelComposeViewModel {

    @NonNull
    Observable<Void> showSoftKeyboardObservable();

    @NonNull
    Observable<Boolean> editingObservable();

    @NonNull
    Observable<String> messageObservable();

    @NonNull
    Observable<List<ChannelComposeAttachmentViewModel>> attachmentsObservable();

    @NonNull
    Observable<List<ChannelComposeRecipient>> recipientsObservable();

    @NonNull
    Observable<Integer> recipientsCountObservable();

    @NonNull
    Observable<Boolean> mutableRecipientsObservable();

    @NonNull
    Observable<? extends CharSequence> recipientsHintObservable(@NonNull Context context);

    @NonNull
    Observable<Boolean> requiresRecipientsObservable();

    @NonNull
    Observable<Boolean> workingObservable();

    @NonNull
    Observable<Uploadable> uploadUploadableObservable();

    /**
     * The text feeds a BehaviorSubject whose observable skips consecutive equal values.
     */
    void setMessage(@NonNull String message);

    void removeAttachment(@NonNull ChannelComposeAttachmentViewModel viewModel);

    void presentCameraOption();

    void selectGalleryMedia();

    void selectAttachment();

    void selectRecipients();

    void showRecipients();

    void back();

    /**
     * Sends the trimmed message and current attachments through the current seed.
     */
    void send(@NonNull Context context);
}
