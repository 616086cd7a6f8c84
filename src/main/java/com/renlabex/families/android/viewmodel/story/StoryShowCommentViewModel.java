/*
 * Turns one story comment, read through StoriesShowCommentsService by its descriptor, into the
 * observables a comment row binds to: author, message, date, avatar, fade while pending, error
 * flag, thumbnails and audio clips. Every derived stream starts from one shared comment stream, so
 * the service is subscribed once per row. Presses and media clicks come in through relays. A press
 * looks up the comment's pending state at that moment and may open one of two bottom sheets, and a
 * media click becomes a gallery routing request. The long-lived chains end when the takeUntil
 * observable given to the constructor emits.
 */
package com.renlabex.families.android.viewmodel.story;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.DateUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.StableIdViewModel;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetViewModel;
import com.renlabex.families.android.viewmodel.common.AudioResponseViewModel;
import com.renlabex.families.android.viewmodel.common.UserPreview;
import com.renlabex.families.android.viewmodel.gallery.Gallery;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModel;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModelImpl;
import com.renlabex.families.android.viewmodel.messages.CommentViewModel;
import com.renlabex.families.android.viewmodel.story.service.comment.StoriesShowCommentsService;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentDescriptor;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentPreview;

import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.functions.Action1;

/**
 * Row view model for one comment; it also serves as the media click listener of its own thumbnail
 * list, so clicks on thumbnails arrive at onMediaClicked.
 */
class StoryShowCommentViewModel extends BaseViewModelImpl
        implements CommentViewModel,
                StableIdViewModel,
                BottomSheetViewModel.Provider,
                ListMediaViewModelImpl.MediaClickListener {

    /**
     * Media types shown as thumbnails in the row; stickers are listed here but onMediaClicked
     * ignores them, so they show without opening the gallery.
     */
    private static final Set<String> THUMBNAIL_MEDIA_TYPES =
            CollectionUtils.asSet(new String[]{"image", "video", "sticker", "story_pdf"});

    private final Observable<StoryCommentPreview> commentObservable;
    private final Observable<List<Media>> galleryMediaObservable;
    private final Observable<List<? extends AudioResponseViewModel>>
            audioResponseViewModelsObservable;
    private final ListMediaViewModel listMediaViewModel;

    private final Observable<Unit> takeUntil;
    private final StoryCommentDescriptor storyCommentDescriptor;
    private final StoriesShowCommentsService storiesShowCommentsService;

    /**
     * Currently shown bottom sheet, or empty when none; as a BehaviorRelay seeded with empty it
     * hands the current state to any new subscriber, and each sheet it holds gets a dismiss action
     * that puts empty back.
     */
    private final BehaviorRelay<Optional<BottomSheetViewModel>> bottomSheetViewModelRelay =
            BehaviorRelay.create(Optional.empty());

    private final PublishRelay<Unit> shortPressRelay = PublishRelay.create();
    private final PublishRelay<Unit> longPressRelay = PublishRelay.create();
    /**
     * Clicked media waiting to become a gallery route; being a PublishRelay it keeps no value, so
     * clicks made while nothing is subscribed to routingRequestedObservable are lost.
     */
    private final PublishRelay<Media> showGalleryStartingFromMediaRelay =
            PublishRelay.create();

    StoryShowCommentViewModel(StoryCommentDescriptor storyCommentDescriptor,
            StoriesShowCommentsService storiesShowCommentsService,
            Observable<Unit> takeUntil,
            Observable<String> playingIdObservable,
            Action1<Tuple2<StoryCommentDescriptor, String>> onAudioResponseSelected) {
        this.storyCommentDescriptor = storyCommentDescriptor;
        this.storiesShowCommentsService = storiesShowCommentsService;
        this.takeUntil = takeUntil;
        // ReplayingShare shares one upstream subscription among all the getters below and hands
        // the latest preview to each new subscriber, so rebinding a row shows the comment at once
        // without querying the service again.
        commentObservable =
                storiesShowCommentsService
                        .commentObservable(storyCommentDescriptor)
                        .compose(RxUtils.shortcutObserveOnMain())
                        .compose(ReplayingShare.instance());

        // switchMap drops the media stream of an older preview as soon as a newer preview arrives,
        // so the list always belongs to the latest comment state; the three filtered views below
        // all read this one shared list.
        Observable<List<Media>> mediaListObservable =
                commentObservable
                        .switchMap(StoryCommentPreview::mediaObservable)
                        .compose(RxUtils.shortcutObserveOnMain())
                        .compose(ReplayingShare.instance());

        // Keeps only thumbnail types, e.g. a list of image, audio, sticker yields image, sticker;
        // the result feeds listMediaViewModel.
        Observable<List<Media>> thumbnailMediaObservable =
                mediaListObservable
                        .<List<Media>>map(
                            (List<Media> media) ->
                                    Sequence.of(media)
                                        .filter(
                                            it ->
                                                    THUMBNAIL_MEDIA_TYPES.contains(it.type())))
                        .compose(RxUtils.shortcutObserveOnMain())
                        .compose(ReplayingShare.instance());

        // Gallery candidates use the gallery's own type set, which need not match the thumbnail
        // set; this stream is read only when a media click is routed.
        galleryMediaObservable =
                mediaListObservable.map(
                        (List<Media> media) ->
                                Sequence.of(media)
                                        .filter(
                                                it ->
                                                        Gallery.Builder.GALLERY_MEDIA_TYPES.contains(it.type())));

        // Audio clips pass through RxUtils.scanDiff keyed by media id and RxUtils.applyDiffToList,
        // whose factory builds one StoryShowAudioResponseViewModel per clip. Each child gets a
        // stop signal that fires whenever playingIdObservable reports an id other than its own
        // media id, meaning another clip is playing, and a selection callback that reports this
        // comment's descriptor together with the clip id.
        audioResponseViewModelsObservable =
                mediaListObservable
                        .<List<Media>>map(
                                (List<Media> media) ->
                                        Sequence.of(media)
                                                .filter(
                                                        it ->
                                                                "audio".equals(it.type())))
                        .compose(RxUtils.scanDiff(Media::id))
                        .compose(
                                RxUtils.applyDiffToList(
                                        (Media m) ->
                                                new StoryShowAudioResponseViewModel(
                                                        Observable.just(m),
                                                        takeUntil,
                                                        playingIdObservable
                                                                .filter(
                                                                        (String s) ->
                                                                                !TextUtils
                                                                                        .equals(
                                                                                                s,
                                                                                                m
                                                                                                        .id()))
                                                                .map(it -> Unit.unit()),
                                                        () ->
                                                                onAudioResponseSelected.call(
                                                                        Tuple.create(
                                                                                storyCommentDescriptor,
                                                                                m.id())))))
                        .compose(ReplayingShare.instance());
        // Keeps one subscriber attached until takeUntil emits, so the shared audio list stays
        // connected and its child view models are not rebuilt each time the view subscribes and
        // unsubscribes.
        audioResponseViewModelsObservable.takeUntil(takeUntil).subscribe();

        listMediaViewModel = new ListMediaViewModelImpl(thumbnailMediaObservable, this);

        // take(1) yields the pending state of the current comment at the moment of subscription;
        // each press below subscribes anew, so it checks the state at press time instead of
        // following later changes.
        Observable<Boolean> isPendingOnceObservable =
                commentObservable
                        .switchMap(StoryCommentPreview::isPendingObservable)
                        .take(1)
                        .compose(RxUtils.shortcutObserveOnMain());

        // Any press on a pending comment opens the pending-comment sheet; switchMap lets a later
        // press replace a check still waiting from an earlier one.
        Observable.merge(
                        shortPressRelay
                                .switchMap(
                                        ignore ->
                                                isPendingOnceObservable
                                                        .filter(pending -> pending)),
                        longPressRelay
                                .switchMap(
                                        ignore ->
                                                isPendingOnceObservable
                                                        .filter(pending -> pending)))
                .takeUntil(takeUntil)
                .subscribe(
                        __ ->
                                bottomSheetViewModelRelay.call(
                                        Optional.of(
                                                new StoryShowPendingCommentBottomSheetViewModelImpl(
                                                        storyCommentDescriptor,
                                                        storiesShowCommentsService,
                                                        takeUntil,
                                                        () ->
                                                                bottomSheetViewModelRelay
                                                                        .call(
                                                                                Optional
                                                                                        .empty())))));

        // Only a long press on a comment that is not pending opens the regular comment sheet, and
        // a short press on such a comment has no effect. Together with the chain above, a long
        // press opens at most one of the two sheets.
        longPressRelay
                .switchMap(
                        __ ->
                                isPendingOnceObservable
                                        .filter(pending -> !pending))
                .takeUntil(takeUntil)
                .subscribe(
                        __ ->
                                bottomSheetViewModelRelay.call(
                                        Optional.of(
                                                new StoryShowCommentBottomSheetViewModelImpl(
                                                        storyCommentDescriptor,
                                                        storiesShowCommentsService,
                                                        takeUntil,
                                                        () ->
                                                                bottomSheetViewModelRelay
                                                                        .call(
                                                                                Optional
                                                                                        .empty())))));
    }

    @Override
    public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
        // Each clicked media waits for the first gallery list and routes to the gallery starting
        // at that media with all of the comment's gallery items, e.g. clicking the second of three
        // images opens a three-item gallery at that image. switchMap drops an earlier click still
        // waiting for its list.
        return Observable.merge(
                        super.routingRequestedObservable(),
                        showGalleryStartingFromMediaRelay.switchMap(
                                (Media media) ->
                                        galleryMediaObservable
                                                .take(1)
                                                .map(
                                                        (List<Media> allMedia) ->
                                                                Tuple.create(
                                                                        Routing.GALLERY,
                                                                        new Gallery.Builder()
                                                                                .startWith(media)
                                                                                .media(allMedia)
                                                                                .build()))))
                .compose(RxUtils.shortcutObserveOnMain());
    }

    @Override
    public Observable<Float> alphaObservable() {
        // startWith(false) shows the row at full opacity before the pending state is known, and
        // pending rows fade to 0.4; distinctUntilChanged stops repeated states from re-emitting
        // the same alpha.
        return commentObservable
                .switchMap(StoryCommentPreview::isPendingObservable)
                .startWith(false)
                .distinctUntilChanged()
                .compose(RxUtils.shortcutObserveOnMain())
                .map((pending) -> pending ? 0.4F : 1.0F);
    }

    @Override
    public Observable<String> imageUrlObservable() {
        // Avatar feature URL of the comment's author; a null preview or any missing step in the
        // user, profile media, URL chain yields an empty string instead.
        return commentObservable
                .map(
                        (StoryCommentPreview preview) ->
                                Optional.ofNullable(preview)
                                        .map(StoryCommentPreview::user)
                                        .map(UserPreview::profileMedium)
                                        .map(Media::featureUrl)
                                        .orElse(""))
                .distinctUntilChanged();
    }

    @Override
    public Observable<? extends CharSequence> authorObservable() {
        return commentObservable
                .map(StoryCommentPreview::authorLabel)
                .distinctUntilChanged();
    }

    @Override
    public Observable<? extends CharSequence> messageObservable() {
        // An absent message becomes null rather than an empty string; unlike the other text
        // getters this one re-emits on every preview, even if the text is unchanged.
        return commentObservable.map((StoryCommentPreview it) -> it.message().orElse(null));
    }

    @Override
    public Observable<? extends CharSequence> dateObservable() {
        // distinctUntilChanged on the raw timestamp means timeAgo reruns only when createdAt
        // changes, so the relative text stays fixed between comment updates.
        return commentObservable
                .map(StoryCommentPreview::createdAt)
                .distinctUntilChanged()
                .map(DateUtils::timeAgo);
    }

    @Override
    public Observable<Boolean> commentEnabledObservable() {
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> mediaEnabledObservable() {
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> showErrorObservable() {
        // True while the current comment's error stream holds a value, false once it is empty;
        // switchMap follows only the latest preview's errors.
        return commentObservable
                .switchMap(StoryCommentPreview::errorObservable)
                .map(Optional::isPresent)
                .compose(RxUtils.shortcutObserveOnMain());
    }

    @Override
    public Observable<Boolean> limitLineCountObservable() {
        return Observable.just(false);
    }

    @Override
    public Observable<Void> indicateFocusObservable() {
        return Observable.empty();
    }

    @Override
    public Observable<List<? extends AudioResponseViewModel>>
            audioResponseViewModelsObservable() {
        return audioResponseViewModelsObservable;
    }

    @Override
    public Observable<Optional<BottomSheetViewModel>> bottomSheetViewModelObservable() {
        return bottomSheetViewModelRelay;
    }

    @Override
    public ListMediaViewModel listMediaViewModel() {
        return listMediaViewModel;
    }

    @Override
    public int stableId() {
        // Derived from the descriptor, so rows built from descriptors with equal hash codes share
        // an id across list rebuilds.
        return storyCommentDescriptor.hashCode();
    }

    @Override
    public void onMediaClicked(Media media) {
        // Sticker clicks stop here; every other clicked media is pushed on toward the gallery
        // route.
        if ("sticker".equals(media.type())) {
            return;
        }

        showGalleryStartingFromMediaRelay.call(media);
    }

    @Override
    public void shortPress() {
        // Presses only feed the relays; the constructor's chains decide which sheet, if any,
        // opens.
        shortPressRelay.call(Unit.unit());
    }

    @Override
    public void longPress() {
        longPressRelay.call(Unit.unit());
    }
}
