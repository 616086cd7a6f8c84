/*
 * Hosts the en masse media picker and carries out the camera actions its view model requests. A
 * stream supplied through onCaptureSelectEnMasseViewModelProvided feeds viewModelSubject, which
 * the picker view and the bindings made in onStart all read. Photo and video triggers create a
 * media-create bundle, keep it in tempCreateMediaBundle and launch the camera for a result.
 * onActivityResult then turns the returned media into a CaptureMedia for the view model, or
 * cancels the bundle. The bundle is saved and restored, so a result that reaches a recreated
 * instance can still be handled.
 */
package com.renlabex.families.android.fragment.capture.enmasse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.MediaUtils;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.view.capture.select.enmasse.CaptureSelectEnMasseMediaPickerView;
import com.renlabex.families.android.viewmodel.capture.CaptureMediaDescriptor;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMasseViewModel;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMasseViewModelImpl;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.Date;
import java.util.UUID;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public final class CaptureSelectEnMasseFragment extends BaseFragment
        implements CaptureSelectEnMasseViewModel.Subscriber {

    private static final String BUNDLE_TEMP_CREATE_MEDIA_BUNDLE = "tempCreateMediaBundle";

    /**
     * Request codes let onActivityResult tell a photo result from a video result; any other code
     * is ignored there.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 1;
    private static final int TAKE_VIDEO_REQUEST_CODE = 2;

    @BindView(R.id.media_picker) CaptureSelectEnMasseMediaPickerView pickerView;

    /**
     * The pending capture's create bundle, set just before the camera is launched and read when
     * the result returns; null until a capture starts or after a restore without one.
     */
    private Bundle tempCreateMediaBundle;

    private final BehaviorSubject<CaptureSelectEnMasseViewModel> viewModelSubject =
            BehaviorSubject.create();

    /**
     * The bundle is stored before routing because the result handler reads it. An exception from
     * either step is logged and shown as a toast instead of escaping the subscriber.
     */
    private final Action1<Unit> takePhotoAction = unit -> {
        try {
            tempCreateMediaBundle = MediaUtils.createMediaCreateBundle(false, getContext());
            Routing.routeForResult(this, Routing.TAKE_PHOTO, TAKE_PHOTO_REQUEST_CODE,
                    tempCreateMediaBundle);
        } catch (Exception e) {
            Timber.e(e, "Failed to take photo");
            Toast.makeText(getContext(), getString(R.string.capture_activity_take_photo_error),
                    Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Same as takePhotoAction, but asks MediaUtils for a video bundle and routes to video capture
     * with its own request code.
     */
    private final Action1<Unit> takeVideoAction = unit -> {
        try {
            tempCreateMediaBundle = MediaUtils.createMediaCreateBundle(true, getContext());
            Routing.routeForResult(this, Routing.TAKE_VIDEO, TAKE_VIDEO_REQUEST_CODE,
                    tempCreateMediaBundle);
        } catch (Exception e) {
            Timber.e(e, "Failed to take video");
            Toast.makeText(getContext(), getString(R.string.capture_activity_take_video_error),
                    Toast.LENGTH_SHORT).show();
        }
    };

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the pending bundle written by onSaveInstanceState, so a camera result delivered
        // to a recreated fragment can still be matched.
        if (savedInstanceState != null) {
            tempCreateMediaBundle = savedInstanceState.getBundle(BUNDLE_TEMP_CREATE_MEDIA_BUNDLE);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View contentView =
                inflateAndBind(inflater, container, R.layout.fragment_capture_select_en_masse);
        return contentView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The picker view reads the same subject, so it gets the latest view model whenever it
        // subscribes.
        pickerView.onCaptureSelectEnMasseViewModelProvided(viewModelSubject);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (tempCreateMediaBundle != null) {
            outState.putBundle(BUNDLE_TEMP_CREATE_MEDIA_BUNDLE, tempCreateMediaBundle);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case TAKE_PHOTO_REQUEST_CODE:
                onTakenPhoto(resultCode, data);
                break;
            case TAKE_VIDEO_REQUEST_CODE:
                onTakenVideo(resultCode, data);
                break;
        }
    }

    /**
     * With rxlifecycle, bindToLifecycle called in onStart ends these subscriptions at the matching
     * stop event, so binding again on each start does not stack them.
     */
    @Override public void onStart() {
        super.onStart();

        bindToPermissions();
        bindToMedia();
        bindToBottomSheet();
    }

    // - CaptureSelectEnMasseViewModel.Subscriber - //

    @Override
    public void onCaptureSelectEnMasseViewModelProvided(Observable<CaptureSelectEnMasseViewModel>
            viewModelObservable) {
        // Forwards view models until the fragment is destroyed; the cast selects the subscribe
        // overload that takes an Action1.
        viewModelObservable.compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe((Action1<CaptureSelectEnMasseViewModel>) viewModelSubject::onNext);
    }

    private void bindToPermissions() {
        // Pairs each permission result with the view model that requested it; switchMap drops
        // pending requests from a replaced view model.
        viewModelSubject.switchMap(vm -> vm.requestPermissionsTriggerObservable()
                .compose(CaptureSelectEnMasseViewModelImpl.requestStoragePermissions(getActivity()))
                .map(val -> Tuple.create(vm, val)))
                .compose(bindToLifecycle())
                .subscribe(tuple -> tuple.first.setHasPermissions(tuple.second));
    }

    private void bindToMedia() {
        viewModelSubject.switchMap(vm -> vm.takePhotoTriggerObservable(getActivity()))
                .compose(bindToLifecycle())
                .subscribe(takePhotoAction);
        viewModelSubject.switchMap(vm -> vm.takeVideoTriggerObservable(getActivity()))
                .compose(bindToLifecycle())
                .subscribe(takeVideoAction);
    }

    private void bindToBottomSheet() {
        // Each show event opens a new camera bottom sheet under the tag cameraBottomSheet.
        viewModelSubject.switchMap(CaptureSelectEnMasseViewModel::showCameraBottomSheetObservable)
                .compose(bindToLifecycle())
                .subscribe(unit -> CaptureSelectCameraBottomSheetDialogFragment.newInstance().show(
                        getFragmentManager(), "cameraBottomSheet"));
    }

    private void onTakenPhoto(int resultCode, Intent data) {
        try {
            onTakenMedia(resultCode, data, false);
        } catch (Exception e) {
            Timber.e(e, "Failed to take photo");
            // A failure while handling the result also cancels the pending bundle before the error
            // toast.
            MediaUtils.cancelCreateMedia(tempCreateMediaBundle);
            Toast.makeText(getContext(), getString(R.string.capture_activity_take_photo_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void onTakenVideo(int resultCode, Intent data) {
        try {
            onTakenMedia(resultCode, data, true);
        } catch (Exception e) {
            Timber.e(e, "Failed to take video");
            MediaUtils.cancelCreateMedia(tempCreateMediaBundle);
            Toast.makeText(getContext(), getString(R.string.capture_activity_take_video_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void onTakenMedia(int resultCode, Intent data, boolean isVideo) {
        // Only a successful result with a pending bundle produces media; a cancelled capture or a
        // missing bundle goes to the else branch.
        if (resultCode == Activity.RESULT_OK && tempCreateMediaBundle != null) {
            Tuple2<Uri, String> mediaUriMimeTuple =
                    isVideo ? MediaUtils.unwrapUriAndMimeForVideo(data, tempCreateMediaBundle) :
                            MediaUtils.unwrapUriAndMimeFromCreateBundle(getContext(), data,
                                    tempCreateMediaBundle);
            // The kind comes from the MIME type: image/jpeg gives image, while video/mp4 or any
            // type not starting with image gives video. Each capture gets a fresh random UUID
            // descriptor and the current time.
            CaptureMedia captureMedia = new CaptureMedia(CaptureMediaDescriptor.create(
                    UUID.randomUUID().toString()), mediaUriMimeTuple.first.toString(),
                    mediaUriMimeTuple.second.startsWith("image") ? "image" : "video",
                    mediaUriMimeTuple.second, new Date(), -1, -1);
            // With no view model yet, the captured media is not delivered anywhere.
            if (viewModelSubject.hasValue()) viewModelSubject.getValue().didCaptureMedia(captureMedia);
        } else {
            MediaUtils.cancelCreateMedia(tempCreateMediaBundle);
        }
    }
}
