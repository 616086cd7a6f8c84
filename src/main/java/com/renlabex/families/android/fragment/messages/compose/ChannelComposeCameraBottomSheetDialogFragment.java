/*
 * A bottom sheet that lets the user choose between taking a photo or recording a video while
 * composing. The host supplies the view model stream through onChannelComposeViewModelProvided; a
 * BehaviorSubject keeps the latest stream and switchMap flattens it, so the most recently provided
 * one is used. Each tap resolves a single view model, calls takePhoto or takeVideo on it and
 * dismisses the sheet.
 */
package com.renlabex.families.android.fragment.messages.compose;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseBottomSheetDialogFragment;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelComposeCameraBottomSheetDialogFragment
        extends BaseBottomSheetDialogFragment implements ChannelComposeViewModel.Subscriber {

    @BindView(R.id.photo) View photo;
    @BindView(R.id.video) View video;

    /**
     * Replays the last provided stream, so taps made after provisioning still find it.
     */
    private final BehaviorSubject<Observable<ChannelComposeViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    /**
     * switchMap stops following an earlier stream as soon as a newer one is provided.
     */
    private final Observable<ChannelComposeViewModel> viewModelObservable = viewModelObservableSubject.switchMap(o -> o);

    public static ChannelComposeCameraBottomSheetDialogFragment newInstance() {
        return new ChannelComposeCameraBottomSheetDialogFragment();
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.bottom_sheet_camera);
    }

    // --------------------------------------------------------------------------------------------
    // ChannelComposeViewModel.Subscriber
    // --------------------------------------------------------------------------------------------

    @Override public void onChannelComposeViewModelProvided(Observable<ChannelComposeViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }

    // --------------------------------------------------------------------------------------------
    // Lifecycle, callbacks and setup.
    // --------------------------------------------------------------------------------------------

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // take(1) fetches one view model per click; if none has been provided yet the click waits,
        // and a newer click replaces the pending wait.
        RxView.clicks(photo)
                .switchMap(v -> viewModelObservable.take(1))
                .compose(bindToLifecycle())
                .subscribe(viewModel -> {
                    viewModel.takePhoto();
                    // dismissAllowingStateLoss avoids the exception a plain dismiss would throw if
                    // the state has already been saved.
                    dismissAllowingStateLoss();
                });

        RxView.clicks(video)
                .switchMap(v -> viewModelObservable.take(1))
                .compose(bindToLifecycle())
                .subscribe(viewModel -> {
                    viewModel.takeVideo();
                    dismissAllowingStateLoss();
                });
    }
}
