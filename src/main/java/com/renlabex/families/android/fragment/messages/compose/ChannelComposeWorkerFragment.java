/*
 * A retained fragment that owns the compose view model and tracks its uploads. onCreate builds
 * ChannelComposeViewModelImpl from the context, the host intent and saved state, then
 * bindToViewModel subscribes to its upload requests. Each Uploadable is started on the shared
 * Uploader unless already present and is kept in uploadables until it reports completion or an
 * error. onDestroy calls uploader.delete on every uploadable still tracked.
 */
package com.renlabex.families.android.fragment.messages.compose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.upload.Uploadable;
import com.renlabex.families.android.upload.Uploader;
import com.renlabex.families.android.upload.Uploaders;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeViewModel;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeViewModelImpl;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelComposeWorkerFragment extends BaseRetainedFragment
        implements ChannelComposeViewModel.Provider {

    private final BehaviorSubject<ChannelComposeViewModelImpl> viewModelSubject =
            BehaviorSubject.create();
    /**
     * Uploads handed over by the model that have not yet reported completion or an error.
     */
    private final Sequence<Uploadable> uploadables = new Sequence<>();

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        Intent intent = activity != null ? activity.getIntent() : null;
        viewModelSubject.onNext(ChannelComposeViewModelImpl.with(getContext(), intent,
                savedInstanceState));

        bindToViewModel();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        final Uploader uploader = Uploaders.instance();
        // Only entries still tracked at destruction, meaning unfinished ones, are deleted from the
        // uploader.
        uploadables.each(uploader::delete);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Assumes onCreate has pushed a model; the model writes its own state into outState.
        viewModelSubject.getValue().save(outState);
    }

    @Override public Observable<ChannelComposeViewModel> channelComposeViewModelObservable() {
        return viewModelSubject.cast(ChannelComposeViewModel.class);
    }

    // --------------------------------------------------------------------------------------------
    // Bind to view model
    // --------------------------------------------------------------------------------------------

    private void bindToViewModel() {
        viewModelSubject.switchMap(ChannelComposeViewModelImpl::uploadUploadableObservable)
                .compose(bindToLifecycle())
                .subscribe(this::handleUploadable);
    }

    // --------------------------------------------------------------------------------------------
    // Actions
    // --------------------------------------------------------------------------------------------

    private void handleUploadable(Uploadable uploadable) {
        final Uploader uploader = Uploaders.instance();
        // The contains check prevents starting an upload the uploader already holds; the item is
        // tracked either way.
        if (!uploader.contains(uploadable)) {
            uploader.upload(uploadable);
        }
        uploadables.add(uploadable);

        // Stop tracking once the upload has finished or failed
        Observable.merge(uploadable.uploadedObservable(true).filter(b -> b),
                uploadable.errorObservable(true).filter(RxUtils.nonNull()))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(ignored -> {
                    uploadables.remove(uploadable);
                });
    }
}
