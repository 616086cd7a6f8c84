/*
 * Results from the gallery picker and the camera come back through two subjects. Each is paired
 * with whichever view model is current when it arrives, then delivered to it. A photo or video
 * capture first stores a bundle describing the pending media. onActivityResult then unwraps that
 * bundle into a URI and MIME type, or discards it when the capture is unusable. The pending bundle
 * is written to saved state, so a capture still in progress can finish after the fragment is
 * recreated.
 */
package com.renlabex.families.android.fragment.messages.comments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.fragment.bottomsheet.BottomSheetDialogFragment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.MediaUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.comment.CommentInputAccessoryView;
import com.renlabex.families.android.view.messages.comments.PostCommentsRecyclerView;
import com.renlabex.families.android.view.messages.comments.PostCommentsRefreshLayout;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetViewModel;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsViewModel;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Fragment that hosts the post comments list, its refresh layout and the comment input, and wires
 * them and the media capture / gallery flows to the view model.
 */
public final class PostCommentsFragment extends BaseFragment implements PostCommentsViewModel.Subscriber {

    /**
     * Key for saving and restoring the pending capture bundle across recreation.
     */
    private static final String BUNDLE_TEMP_CREATE_MEDIA_BUNDLE = "tempCreateMediaBundle";

    /**
     * Request codes that onActivityResult uses to tell a photo capture result from a video capture
     * result.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 3;
    private static final int TAKE_VIDEO_REQUEST_CODE = 4;

    @BindView(R.id.recycler_view) PostCommentsRecyclerView recyclerView;
    @BindView(R.id.swipe_refresh) PostCommentsRefreshLayout refreshLayout;
    @BindView(R.id.comment_input) CommentInputAccessoryView inputAccessoryView;

    /**
     * Replays the latest provided stream to every subscription made in onViewCreated, including
     * after the view is recreated.
     */
    private final BehaviorSubject<Observable<PostCommentsViewModel>> viewModelObservableSubject =
            BehaviorSubject.create();
    /**
     * Carries each picked media URI from the picker callback to the subscription that hands it to
     * the view model.
     */
    private final PublishSubject<Uri> selectGalleryResultSubject = PublishSubject.create();
    /**
     * Carries the URI and MIME type of each captured photo or video from onActivityResult to the
     * view model.
     */
    private final PublishSubject<Tuple2<Uri, String>> captureMediaSubject = PublishSubject.create();
    private final Observable<PostCommentsViewModel> viewModelObservable = viewModelObservableSubject
            .switchMap(observable -> observable);
    /**
     * Set when a capture starts and read when its result returns. It is null when no capture is
     * pending.
     */
    private Bundle tempCreateMediaBundle;

    private ActivityResultLauncher<PickVisualMediaRequest> openSingleMediaPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the pending bundle, so a capture started before recreation can still be
        // unwrapped.
        if (savedInstanceState != null) {
            tempCreateMediaBundle = savedInstanceState.getBundle(BUNDLE_TEMP_CREATE_MEDIA_BUNDLE);
        }

        // The launcher must be registered while the fragment is being created, before it starts. A
        // null URI means nothing was picked and is ignored.
        openSingleMediaPicker = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), mediaUri -> {
            if (mediaUri != null) {
                selectGalleryResultSubject.onNext(mediaUri);
            }
        });
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_post_comments);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both child views get the same switched stream, so they follow whichever model is
        // current.
        recyclerView.onPostCommentsViewModelProvided(viewModelObservable);
        refreshLayout.onPostCommentsViewModelProvided(viewModelObservable);

        // The comment input gets its own sub-model, mapped from each post comments model.
        inputAccessoryView.setViewModelObservable(viewModelObservable.map(PostCommentsViewModel::inputAccessoryViewModel));

        // Only present optionals open the bottom sheet; empty ones are filtered out.
        viewModelObservable
                .switchMap(BottomSheetViewModel.Provider::bottomSheetViewModelObservable)
                .filter(Optional::isPresent)
                .compose(bindToLifecycle())
                .subscribe(ignored -> BottomSheetDialogFragment.newInstance().show(getFragmentManager(), "bottomSheet"));

        // Each routing request is a pair whose two parts are passed unchanged to Routing.route.
        viewModelObservable
                .switchMap(BaseViewModel::routingRequestedObservable)
                .compose(bindToLifecycle())
                .subscribe(data -> Routing.route(getContext(), data.first, data.second));

        // Each gallery request from the model launches the picker with a request built without
        // options.
        viewModelObservable.switchMap(PostCommentsViewModel::selectGalleryObservable)
                .compose(bindToLifecycle())
                .subscribe(v -> openSingleMediaPicker.launch(new PickVisualMediaRequest.Builder().build()));

        // take(1) fetches the current model when the result arrives and pairs it with the URI.
        // switchMap drops a pending lookup if another result comes first.
        selectGalleryResultSubject.switchMap(mediaUri -> viewModelObservable.take(1).map(vm -> Tuple.create(vm, mediaUri)))
                .compose(bindToLifecycle())
                .subscribe(data -> data.first.onSelectedGallery(getContext(), data.second));

        // takePhotoAction and takeVideoAction are field initializers, so they exist before this
        // subscription uses them.
        viewModelObservable.switchMap(PostCommentsViewModel::takePhotoObservable)
                .compose(bindToLifecycle())
                .subscribe(takePhotoAction);

        viewModelObservable.switchMap(PostCommentsViewModel::takeVideoObservable)
                .compose(bindToLifecycle())
                .subscribe(takeVideoAction);

        // withThird appends the current model to the (URI, MIME type) pair, so the callback gets
        // all three.
        captureMediaSubject.switchMap(captured -> viewModelObservable.take(1).map(vm -> captured.withThird(vm)))
                .compose(bindToLifecycle())
                .subscribe(data -> data.third.onCapturedRawMedia(getContext(), data.first, data.second));

        // A new dialog is shown for each non-null delete model. Nulls are filtered here because
        // the dialog dismisses itself on null.
        viewModelObservable.switchMap(PostCommentsViewModel::showDeleteItemViewModelObservable)
                .filter(RxUtils.nonNull())
                .compose(bindToLifecycle())
                .subscribe(ignored ->
                        DeleteChannelItemDialogFragment.newInstance().show(getFragmentManager(), "deleteItemDialog"));

        viewModelObservable.switchMap(PostCommentsViewModel::toastMessageObservable)
                .compose(bindToLifecycle())
                .subscribe(message -> Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show());

        // The keyboard is hidden against the window token of the view passed to onViewCreated.
        // Nothing happens when the token is null because the view is not attached to a window.
        viewModelObservable.switchMap(PostCommentsViewModel::dismissSoftKeyboardObservable)
                .compose(bindToLifecycle())
                .subscribe(ignored -> {
                    IBinder binder = view.getWindowToken();
                    if (binder != null) {
                        InputMethodManager imm = (InputMethodManager)
                                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(binder, 0);
                    }
                });
    }

    /**
     * This may be called before or after the view exists, since the behavior subject replays the
     * value.
     */
    @Override public void onPostCommentsViewModelProvided(Observable<PostCommentsViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the two capture codes are handled; any other request code is ignored here.
        switch (requestCode) {
            case TAKE_PHOTO_REQUEST_CODE:
                // Using the result requires both RESULT_OK and a pending bundle. The photo helper
                // also takes the context.
                if (resultCode == Activity.RESULT_OK && tempCreateMediaBundle != null) {
                    Tuple2<Uri, String> mediaUri =
                            MediaUtils.unwrapUriAndMimeFromCreateBundle(getContext(), data, tempCreateMediaBundle);
                    captureMediaSubject.onNext(mediaUri);
                } else {
                    // Capture was cancelled or cannot be used, so the pending media is discarded.
                    MediaUtils.cancelCreateMedia(tempCreateMediaBundle);
                }
                break;
            case TAKE_VIDEO_REQUEST_CODE:
                // Same as the photo branch, except the video helper takes no context.
                if (resultCode == Activity.RESULT_OK && tempCreateMediaBundle != null) {
                    Tuple2<Uri, String> mediaUri = MediaUtils.unwrapUriAndMimeForVideo(data, tempCreateMediaBundle);
                    captureMediaSubject.onNext(mediaUri);
                } else {
                    MediaUtils.cancelCreateMedia(tempCreateMediaBundle);
                }
                break;
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The bundle is saved only while a capture is pending.
        if (tempCreateMediaBundle != null) {
            outState.putBundle(BUNDLE_TEMP_CREATE_MEDIA_BUNDLE, tempCreateMediaBundle);
        }
    }

    /**
     * Creates a photo bundle (false) and starts capture with it as the request payload. Any
     * exception is logged and shown as a short toast.
     */
    private final Action1<Void> takePhotoAction = ignored -> {
        try {
            tempCreateMediaBundle = MediaUtils.createMediaCreateBundle(false, getContext());
            Routing.routeForResult(this, Routing.TAKE_PHOTO, TAKE_PHOTO_REQUEST_CODE, tempCreateMediaBundle);
        } catch (Exception e) {
            Timber.e(e, "Failed to take photo");
            Toast.makeText(getContext(), getString(R.string.channel_compose_take_photo_error), Toast.LENGTH_SHORT)
                    .show();
        }
    };

    /**
     * The video variant: the bundle is created with true and routed with the video request code.
     */
    private final Action1<Void> takeVideoAction = ignored -> {
        try {
            tempCreateMediaBundle = MediaUtils.createMediaCreateBundle(true, getContext());
            Routing.routeForResult(this, Routing.TAKE_VIDEO, TAKE_VIDEO_REQUEST_CODE, tempCreateMediaBundle);
        } catch (Exception e) {
            Timber.e(e, "Failed to take video");
            Toast.makeText(getContext(), getString(R.string.channel_compose_take_video_error), Toast.LENGTH_SHORT)
                    .show();
        }
    };
}
