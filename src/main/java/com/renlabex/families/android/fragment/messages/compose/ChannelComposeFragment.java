/*
 * The compose screen's UI fragment. It passes the view model stream to its recycler and chrome
 * views and turns the model's request streams into navigation: recipient selection, the gallery
 * picker, the attachment picker, the camera sheet and photo or video capture. Results come back
 * through onActivityResult or the registered media picker, go into PublishSubjects, and are each
 * paired with one current view model via take(1) before the matching handler is called. While a
 * capture is under way, a Bundle describing the media being created is kept in
 * tempCreateMediaBundle and saved across recreation so the result can still be resolved.
 */
package com.renlabex.families.android.fragment.messages.compose;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.IntentUtils;
import com.renlabex.families.android.utility.MediaUtils;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.view.messages.compose.ChannelComposeChromeView;
import com.renlabex.families.android.view.messages.compose.ChannelComposeRecyclerView;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeViewModel;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public final class ChannelComposeFragment extends BaseFragment
        implements ChannelComposeViewModel.Subscriber {

    /**
     * Saved-state key for tempCreateMediaBundle.
     */
    private static final String BUNDLE_TEMP_CREATE_MEDIA_BUNDLE = "tempCreateMediaBundle";

    /**
     * Request codes must stay distinct, since onActivityResult picks its branch by them alone.
     */
    private static final int SELECT_RECIPIENTS_REQUEST_CODE = 1;
    private static final int SELECT_ATTACHMENT_REQUEST_CODE = 3;
    private static final int TAKE_PHOTO_REQUEST_CODE = 4;
    private static final int TAKE_VIDEO_REQUEST_CODE = 5;

    @BindView(R.id.recycler_view) ChannelComposeRecyclerView recyclerView;
    @BindView(R.id.chrome) ChannelComposeChromeView chromeView;

    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * fragment starts.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> openSingleMediaPicker;

    /**
     * Creates a fresh create-media bundle (false here for a photo) and stores it before routing,
     * so onActivityResult can read it; any exception is logged and shown as a toast instead of
     * reaching the Rx subscriber.
     */
    private final Action1<Void> takePhotoAction = aVoid -> {
        try {
            tempCreateMediaBundle = MediaUtils.createMediaCreateBundle(false, getContext());
            Routing.routeForResult(this, Routing.TAKE_PHOTO, TAKE_PHOTO_REQUEST_CODE, this.tempCreateMediaBundle);
        } catch (Exception e) {
            Timber.e(e, "Failed to take photo");
            Toast.makeText(getContext(), getString(R.string.channel_compose_take_photo_error),
                    Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Same as takePhotoAction, but passes true to createMediaCreateBundle and routes to video
     * capture.
     */
    private final Action1<Void> takeVideoAction = aVoid -> {
        try {
            tempCreateMediaBundle = MediaUtils.createMediaCreateBundle(true, getContext());
            Routing.routeForResult(this, Routing.TAKE_VIDEO, TAKE_VIDEO_REQUEST_CODE, this.tempCreateMediaBundle);
        } catch (Exception e) {
            Timber.e(e, "Failed to take video");
            Toast.makeText(getContext(), getString(R.string.channel_compose_take_video_error),
                    Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Null until a capture starts or is restored from saved state.
     */
    private Bundle tempCreateMediaBundle;

    private final BehaviorSubject<Observable<ChannelComposeViewModel>> viewModelObservableSubject =
            BehaviorSubject.create();
    private final Observable<ChannelComposeViewModel> viewModelObservable =
            viewModelObservableSubject.switchMap(o -> o);

    /**
     * PublishSubjects reach only current subscribers, so a result emitted while nothing is bound
     * is not replayed.
     */
    private final PublishSubject<Intent> selectRecipientsResultSubject = PublishSubject.create();
    private final PublishSubject<Uri> selectGalleryResultSubject = PublishSubject.create();
    private final PublishSubject<Intent> selectAttachmentResultSubject = PublishSubject.create();
    private final PublishSubject<Tuple2<Uri, String>> captureMediaSubject =
            PublishSubject.create();

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the capture bundle so that a result delivered to a recreated instance can still
        // be matched to its media.
        if (savedInstanceState != null) {
            tempCreateMediaBundle = savedInstanceState.getBundle(BUNDLE_TEMP_CREATE_MEDIA_BUNDLE);
        }

        openSingleMediaPicker = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // A null uri means the picker closed without a choice, so nothing is emitted.
            if (uri != null) {
                // User picked one item, process it
                selectGalleryResultSubject.onNext(uri);
            }
        });
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_channel_compose);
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

        // Both child views get the same flattened stream that this fragment uses.
        recyclerView.onChannelComposeViewModelProvided(viewModelObservable);
        chromeView.onChannelComposeViewModelProvided(viewModelObservable);

        viewModelObservable.switchMap(ChannelComposeViewModel::selectRecipientsObservable)
                .compose(bindToLifecycle())
                .subscribe(extras -> Routing.routeForResult(this, Routing.CHANNEL_SELECT_RECIPIENTS,
                        SELECT_RECIPIENTS_REQUEST_CODE, extras));

        // Pairs each result with the current view model; a newer result still waiting for a model
        // replaces the older one.
        selectRecipientsResultSubject.switchMap(intent -> viewModelObservable.take(1)
                .map(viewModel -> Tuple.create(viewModel, intent)))
                .compose(bindToLifecycle())
                .subscribe(tuple -> tuple.first.onSelectedRecipients(tuple.second));

        viewModelObservable.switchMap(ChannelComposeViewModel::selectGalleryObservable)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> openSingleMediaPicker.launch(new PickVisualMediaRequest.Builder().build()));

        // Context is passed through because onSelectedGallery needs it.
        selectGalleryResultSubject.switchMap(uri -> viewModelObservable.take(1)
                        .map(viewModel -> Tuple.create(viewModel, uri)))
                        .compose(bindToLifecycle())
                        .subscribe(tuple -> tuple.first.onSelectedGallery(getContext(), tuple.second));

        viewModelObservable.switchMap(ChannelComposeViewModel::selectAttachmentObservable)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> startActivityForResult(IntentUtils.selectAttachmentIntent(),
                        SELECT_ATTACHMENT_REQUEST_CODE, null));

        selectAttachmentResultSubject.switchMap(intent -> viewModelObservable.take(1)
                        .map(viewModel -> Tuple.create(viewModel, intent)))
                        .compose(bindToLifecycle())
                        .subscribe(tuple -> tuple.first.onSelectedAttachment(getContext(), tuple.second));

        // Shows a new camera sheet under a fixed tag each time the model asks for it.
        viewModelObservable.switchMap(ChannelComposeViewModel::showCameraActionSheetObservable)
                .compose(bindToLifecycle())
                .subscribe(o -> ChannelComposeCameraBottomSheetDialogFragment.newInstance()
                        .show(getFragmentManager(), "cameraBottomSheet"));

        viewModelObservable.switchMap(ChannelComposeViewModel::takePhotoObservable)
                .compose(bindToLifecycle())
                .subscribe(takePhotoAction);

        viewModelObservable.switchMap(ChannelComposeViewModel::takeVideoObservable)
                .compose(bindToLifecycle())
                .subscribe(takeVideoAction);

        // The tuple arrives as (Uri, mime type); withThird appends the view model as its third
        // element.
        captureMediaSubject.switchMap(tuple -> viewModelObservable.take(1)
                .map(model -> tuple.withThird(model)))
                .compose(bindToLifecycle())
                .subscribe(tuple -> tuple.third.onCapturedRawMedia(getContext(), tuple.first,
                        tuple.second));

        viewModelObservable.switchMap(ChannelComposeViewModel::toastMessageObservable)
                .compose(bindToLifecycle())
                .subscribe(message -> Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show());

        // Routing requests raised by the model are carried out here with the fragment's Context.
        viewModelObservable.switchMap(BaseViewModel::routingRequestedObservable)
                .compose(bindToLifecycle())
                .subscribe(tuple -> Routing.route(getContext(), tuple.first, tuple.second));
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes not listed fall through and are handled only by super.
        switch (requestCode) {
            case SELECT_RECIPIENTS_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    selectRecipientsResultSubject.onNext(data);
                }
                break;
            case SELECT_ATTACHMENT_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    selectAttachmentResultSubject.onNext(data);
                }
                break;
            case TAKE_PHOTO_REQUEST_CODE:
                // A capture result is used only when it is RESULT_OK and the bundle exists; in
                // every other case the bundle is passed to cancelCreateMedia.
                if (resultCode == Activity.RESULT_OK && tempCreateMediaBundle != null) {
                    // The photo variant needs a Context, while the video variant below works from
                    // the intent and bundle alone.
                    captureMediaSubject.onNext(MediaUtils.unwrapUriAndMimeFromCreateBundle(
                            getContext(), data, tempCreateMediaBundle));
                } else {
                    MediaUtils.cancelCreateMedia(tempCreateMediaBundle);
                }
                break;
            case TAKE_VIDEO_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && tempCreateMediaBundle != null) {
                    captureMediaSubject.onNext(MediaUtils.unwrapUriAndMimeForVideo(data,
                            tempCreateMediaBundle));
                } else {
                    MediaUtils.cancelCreateMedia(tempCreateMediaBundle);
                }
                break;
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved only when a capture is pending, which matches the null check on restore in
        // onCreate.
        if (tempCreateMediaBundle != null) {
            outState.putBundle(BUNDLE_TEMP_CREATE_MEDIA_BUNDLE, tempCreateMediaBundle);
        }
    }
}
