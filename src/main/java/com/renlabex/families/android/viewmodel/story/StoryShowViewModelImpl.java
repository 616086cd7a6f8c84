/*
 * Drives the story screen. It creates one StoriesShowService for the story described by the launch
 * parcel and builds the toolbar, refresh, collection and comment input view models on it, all
 * sharing the same end signal. Taps in the comment input become a media bottom sheet, a sticker
 * picker route or a sent prompted response. Photo, video and sticker requests go out through a
 * for-result routing relay, and onActivityResult matches the returned request code to attach
 * captured media to the comment input or to send the sticker. The gallery pick attaches its uri
 * the same way.
 */
package com.renlabex.families.android.viewmodel.story;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemon;
import com.renlabex.families.android.model.Sticker;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.CommentMedia;
import com.renlabex.families.android.model.entity.PromptedResponse;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.utility.JsonUtils;
import com.renlabex.families.android.utility.MediaUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.UriUtils;
import com.renlabex.families.android.utility.intent.IntentUtilsKt;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetViewModel;
import com.renlabex.families.android.viewmodel.comment.CommentInputAccessoryViewModel;
import com.renlabex.families.android.viewmodel.comment.StoryShowCommentInputAccessoryViewModel;
import com.renlabex.families.android.viewmodel.common.CommonRefreshViewModel;
import com.renlabex.families.android.viewmodel.story.service.StoriesShowService;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;
import com.renlabex.families.android.viewmodel.toolbar.ToolbarViewModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;

import timber.log.Timber;

public final class StoryShowViewModelImpl extends BaseViewModelImpl implements StoryShowViewModel, StoryShowPresentationViewModel {

    /**
     * Request codes that onActivityResult uses to tell the three for-result flows apart; they must
     * stay distinct.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 242;
    private static final int REQUEST_CODE_TAKE_VIDEO = 244;

    private static final int REQUEST_CODE_STICKER = 4080;

    private final StoryDescriptor storyDescriptor;
    private final StoriesShowService storiesShowService;

    private final StoryShowToolbarViewModel toolbarViewModel;
    private final CommonRefreshViewModel refreshViewModel;
    private final StoryShowCollectionViewModelImpl collectionViewModel;
    private final StoryShowCommentInputAccessoryViewModel inputAccessoryViewModel;

    private final Observable<Optional<BottomSheetViewModel>> bottomSheetViewModelObservable;

    /**
     * Seeded from the parcel's flag and read back by save, so the flag survives a saved instance
     * state.
     */
    private final BehaviorRelay<Boolean> showInputEditorRequestedRelay;

    /* in-flight relays */

    private final BehaviorRelay<Optional<BottomSheetViewModel>> bottomSheetViewModelRelay = BehaviorRelay.create(Optional.empty());
    /**
     * Carries route, request code and extras for screens whose result comes back through
     * onActivityResult.
     */
    private final PublishRelay<Tuple3<Uri, Integer, Bundle>> routingForResultRequestedRelay = PublishRelay.create();
    private final PublishRelay<Unit> selectGalleryRequestedRelay = PublishRelay.create();

    private final PublishRelay<CharSequence> toastMessageRelay = PublishRelay.create();

    /**
     * Starts empty and is handed to the comment input at construction, so the daemon can be
     * supplied later through setFeatureAvailabilityDaemon.
     */
    private final BehaviorRelay<Optional<FeatureAvailabilityDaemon>> featureAvailabilityDaemonRelay = BehaviorRelay.create(Optional.empty());

    /**
     * Holds the capture bundle between photo or video and onActivityResult; each request
     * overwrites it, so only the latest capture can be resolved.
     */
    private Bundle tempCreateMediaBundle;

    /**
     * Reads the parcel from savedInstanceState or the intent and throws if the intent or the
     * parcel is null; the intent's debug info is logged before the parcel check fails.
     */
    public static StoryShowViewModelImpl with(Bundle savedInstanceState, Intent intent, Observable<Unit> endSignal) {
        Objects.requireNonNull(intent, "Useless creation of story show with no intent"); // Kinda need that

        final StoryShowParcel parcel = StoryShowParcel.from(savedInstanceState, intent);
        if (parcel == null) {
            Timber.e(IntentUtilsKt.getDebugInfo(intent));
        }
        Objects.requireNonNull(parcel, "Useless creation of story show with no parcel"); // WITHOUT (savedInstanceState | intent) both are invalid

        return new StoryShowViewModelImpl(parcel, endSignal);
    }

    /**
     * The service is created first because every child view model takes it. bindToInputAccessory
     * runs only after the input accessory field is set, and its subscriptions end with endSignal.
     */
    private StoryShowViewModelImpl(StoryShowParcel parcel, Observable<Unit> endSignal) {
        storyDescriptor = parcel.storyDescriptor();
        showInputEditorRequestedRelay = BehaviorRelay.create(parcel.showInputEditor());

        storiesShowService = StoriesShowService.createService(storyDescriptor, endSignal);
        toolbarViewModel = new StoryShowToolbarViewModel(storiesShowService, endSignal);
        refreshViewModel = new CommonRefreshViewModel.Counted(storiesShowService);
        collectionViewModel = new StoryShowCollectionViewModelImpl(storiesShowService, endSignal);
        inputAccessoryViewModel = StoryShowCommentInputAccessoryViewModel.newInstance(
                storiesShowService,
                featureAvailabilityDaemonRelay,
                Observable.just(true),
                endSignal,
                Observable.just(true),
                parcel.showInputEditor());
        bindToInputAccessory(inputAccessoryViewModel, endSignal);

        // Merges this screen's media sheet with sheets coming from the collection; ReplayingShare
        // keeps one subscription to both and replays the latest sheet to later subscribers.
        bottomSheetViewModelObservable = Observable
                .merge(
                        bottomSheetViewModelRelay,
                        collectionViewModel.bottomSheetViewModelObservable())
                .compose(ReplayingShare.instance());
    }

    /**
     * Writes the same parcel format that Builder produces, so with can read either a saved state
     * or a launch intent.
     */
    public void save(Bundle savedInstanceState) {
        StoryShowParcel
                .create(storyDescriptor, showInputEditorRequestedRelay.getValue())
                .save(savedInstanceState);
    }

    @Override
    public Observable<List<BaseViewModel>> childViewModelsObservable() {
        // Fixed list of the four children, emitted once.
        return Observable.just(Arrays.asList(
                toolbarViewModel,
                refreshViewModel,
                collectionViewModel,
                inputAccessoryViewModel));
    }

    /* accessors */

    @Override
    public ToolbarViewModel toolbarViewModel() {
        return toolbarViewModel;
    }

    @Override
    public CommonRefreshViewModel refreshViewModel() {
        return refreshViewModel;
    }

    @Override
    public StoryShowCollectionViewModel collectionViewModel() {
        return collectionViewModel;
    }

    @Override
    public CommentInputAccessoryViewModel inputAccessoryViewModel() {
        return inputAccessoryViewModel;
    }

    /* signals */

    @Override
    public Observable<Unit> backObservable() {
        // Back comes straight from the toolbar's back tap.
        return toolbarViewModel.backTappedObservable();
    }

    @Override
    public void setFeatureAvailabilityDaemon(FeatureAvailabilityDaemon daemon) {
        featureAvailabilityDaemonRelay.call(Optional.of(daemon));
    }

    /**
     * The context is not used; messages are already resolved strings when they are pushed into the
     * relay.
     */
    @Override
    public Observable<? extends CharSequence> toastMessageObservable(Context context) {
        return toastMessageRelay;
    }

    @Override
    public Observable<Tuple3<Uri, Integer, Bundle>> routingForResultRequestedObservable() {
        return routingForResultRequestedRelay;
    }

    @Override
    public Observable<Unit> selectGalleryRequestedObservable() {
        return selectGalleryRequestedRelay.asObservable();
    }

    @Override
    public Observable<Optional<BottomSheetViewModel>> bottomSheetViewModelObservable() {
        return bottomSheetViewModelObservable;
    }

    @Override
    public Observable<Optional<StoryShowDeleteMomentViewModel>> deleteMomentViewModelObservable() {
        // Delegates to the toolbar, which forwards the overflow menu's delete dialog state.
        return toolbarViewModel.deleteMomentViewModelObservable();
    }

    /* bindings */

    private void bindToInputAccessory(StoryShowCommentInputAccessoryViewModel commentInputAccessoryViewModel,
                                      Observable<Unit> endSignal) {
        // Each media tap opens a new bottom sheet whose dismiss callback sets the relay back to
        // empty.
        commentInputAccessoryViewModel
                .showMediaObservable()
                .takeUntil(endSignal)
                .subscribe(trigger -> bottomSheetViewModelRelay.call(Optional.of(new StoryShowCommentInputBottomSheetViewModel(this, () -> bottomSheetViewModelRelay.call(Optional.empty())))));

        // Sticker picks route for result with no extras; the result is handled under
        // REQUEST_CODE_STICKER.
        commentInputAccessoryViewModel
                .showStickersObservable()
                .takeUntil(endSignal)
                .subscribe(trigger -> routingForResultRequestedRelay.call(Tuple.create(Routing.REACT_STICKER, REQUEST_CODE_STICKER, null)));

        commentInputAccessoryViewModel
                .sendPromptedResponseObservable()
                .takeUntil(endSignal)
                .subscribe(tuple -> {
                    final String body = tuple.first;
                    final List<CommentMedia> medias = tuple.second;
                    // An absent prompted response is passed on as null.
                    final PromptedResponse promptedResponse = tuple.third.orElse(null);
                    storiesShowService.commentsService().sendComment(body, medias, promptedResponse);
                });
    }

    /* in-flight events */

    @Override
    public void photo(Context context) {
        // If building the capture bundle fails, nothing is routed; the failure is logged and shown
        // as a toast.
        try {
            tempCreateMediaBundle = MediaUtils.createMediaCreateBundle(false, context);
            routingForResultRequestedRelay.call(Tuple.create(Routing.TAKE_PHOTO, REQUEST_CODE_TAKE_PHOTO, tempCreateMediaBundle));
        } catch (Exception e) {
            Timber.e(e, "Failed to take photo");
            toastMessageRelay.call(context.getString(R.string.channel_compose_take_photo_error));
        }
    }

    @Override
    public void video(Context context) {
        try {
            tempCreateMediaBundle = MediaUtils.createMediaCreateBundle(true, context);
            routingForResultRequestedRelay.call(Tuple.create(Routing.TAKE_VIDEO, REQUEST_CODE_TAKE_VIDEO, tempCreateMediaBundle));
        } catch (Exception e) {
            Timber.e(e, "Failed to take video");
            toastMessageRelay.call(context.getString(R.string.channel_compose_take_video_error));
        }
    }

    @Override
    public void gallery() {
        selectGalleryRequestedRelay.call(Unit.unit());
    }

    @Override
    public void onSelectedGallery(Context context, Uri uri) {
        // The gallery uri is unwrapped first, then attached like a captured photo.
        insertUris(context, Collections.singletonList(UriUtils.unwrapGalleryUri(context, uri)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, Context context) {
        // Photo and video results attach media only when the result is OK and a capture bundle is
        // held; otherwise the pending capture is cancelled. Request codes not listed here are
        // ignored.
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK && tempCreateMediaBundle != null) {
                    final Tuple2<Uri, String> unwrapped = MediaUtils.unwrapUriAndMimeFromCreateBundle(context, data, tempCreateMediaBundle);
                    insertUris(context, Collections.singletonList(unwrapped.first));
                } else {
                    MediaUtils.cancelCreateMedia(tempCreateMediaBundle);
                }
                break;
            case REQUEST_CODE_TAKE_VIDEO:
                if (resultCode == Activity.RESULT_OK && tempCreateMediaBundle != null) {
                    final Tuple2<Uri, String> unwrapped = MediaUtils.unwrapUriAndMimeForVideo(data, tempCreateMediaBundle);
                    insertUris(context, Collections.singletonList(unwrapped.first));
                } else {
                    MediaUtils.cancelCreateMedia(tempCreateMediaBundle);
                }
                break;
            case REQUEST_CODE_STICKER:
                // A cancelled sticker pick sends nothing; otherwise the JSON extra named sticker
                // is parsed and sent as a comment.
                if (resultCode != Activity.RESULT_OK)
                    break;
                final String json = data.getStringExtra("sticker");
                final Sticker sticker = JsonUtils.fromJson(json, Sticker.class);
                storiesShowService.commentsService().sendSticker(sticker.asEntity());
                break;
        }
    }

    /**
     * Resolves each uri's name, size and mime type and attaches it to the comment input; a uri
     * that fails to resolve is logged and skipped while the rest still attach.
     */
    private void insertUris(Context context, List<Uri> uris) {
        for (Uri uri : uris) {
            try {
                final UriUtils.Info info = UriUtils.resolveInfo(context, uri);
                inputAccessoryViewModel.attachMedia(CommentMedia.create(info.uri, info.name, info.size, info.mimeType));
            } catch (UriUtils.ResolveInfoException e) {
                Timber.e(e, "Failed to insert uri");
            }
        }
    }

    /**
     * Builds launch extras rather than a view model: the returned Bundle carries the same parcel
     * that with reads back, and showInputEditor is false unless set.
     */
    public static class Builder {

        private StoryDescriptor storyDescriptor;
        private boolean showInputEditor;

        public Builder story(StoryDescriptor storyDescriptor) {
            this.storyDescriptor = storyDescriptor;
            return this;
        }

        public Builder showInputEditor(boolean showInputEditor) {
            this.showInputEditor = showInputEditor;
            return this;
        }

        public Bundle build() {
            return StoryShowParcel
                    .create(storyDescriptor, showInputEditor)
                    .save(new Bundle());
        }
    }
}
