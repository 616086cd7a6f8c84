/*
 * Shows a bottom sheet with photo and video choices and forwards each click to the current
 * camera-selection view model. The view model arrives as a stream through
 * onCaptureSelectCameraViewModelProvided, which may be called before or after the view exists. The
 * click bindings are set up in onViewCreated and read the latest view model on each click.
 */
package com.renlabex.families.android.fragment.capture.enmasse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseBottomSheetDialogFragment;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectCameraViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class CaptureSelectCameraBottomSheetDialogFragment extends
        BaseBottomSheetDialogFragment implements CaptureSelectCameraViewModel.Subscriber {

    @BindView(R.id.photo) View photo;
    @BindView(R.id.video) View video;

    /**
     * A BehaviorSubject, so a stream provided before onViewCreated is replayed to the click
     * bindings; switchMap(o -> o) then follows only the most recent stream.
     */
    private final BehaviorSubject<Observable<CaptureSelectCameraViewModel>>
            viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<CaptureSelectCameraViewModel> viewModelObservable =
            viewModelObservableSubject.switchMap(o -> o);

    public static CaptureSelectCameraBottomSheetDialogFragment newInstance() {
        return new CaptureSelectCameraBottomSheetDialogFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.bottom_sheet_camera);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindToViewModel();
    }

    @Override
    public void onCaptureSelectCameraViewModelProvided(Observable<CaptureSelectCameraViewModel>
            viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }

    /**
     * Each click takes one view model from the stream and calls photo() or video() on it. If none
     * has arrived yet the click waits for one, and a newer click of the same button replaces that
     * wait.
     */
    private void bindToViewModel() {
        // --- Input Events --- //

        RxView.clicks(photo)
                .switchMap(o -> viewModelObservable.take(1))
                .compose(bindToLifecycle())
                .subscribe(CaptureSelectCameraViewModel::photo);

        RxView.clicks(video)
                .switchMap(o -> viewModelObservable.take(1))
                .compose(bindToLifecycle())
                .subscribe(CaptureSelectCameraViewModel::video);
    }
}
