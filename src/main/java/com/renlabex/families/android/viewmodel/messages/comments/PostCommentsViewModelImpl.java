/*
 * Backs the screen that shows a single channel post with its comments. State is kept in Rx
 * subjects and exposed as observables, which the view and the child action, collection and input
 * accessory view models subscribe to. Loading is done by a caller outside this class: it listens
 * to loadPostObservable, loadNextPageObservable and deleteCommentObservable for the ids to fetch
 * or delete, then reports back through setLoading, setItem, appendPage and the set...Failed
 * methods. The current ChannelItem in itemSubject is the shared state that most streams read, and
 * its channel id and item id key every request. State survives recreation through the Parcel,
 * which save writes and with reads back.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.data.service.userexperience.CreateComment;
import com.renlabex.families.android.data.service.userexperience.UserExperience;
import com.renlabex.families.android.data.service.userexperience.UserExperienceCommentDestination;
import com.renlabex.families.android.model.ChannelItem;
import com.renlabex.families.android.model.Comment;
import com.renlabex.families.android.model.Post;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.CommentMedia;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.upload.MediaAwsUploadable;
import com.renlabex.families.android.upload.PostCommentUploadable;
import com.renlabex.families.android.upload.Uploaders;
import com.renlabex.families.android.utility.ChannelItemChangeDispatchUtils;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.UriUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetViewModel;
import com.renlabex.families.android.viewmodel.comment.CommentInputAccessoryViewModel;
import com.renlabex.families.android.viewmodel.comment.PostCommentInputAccessoryViewModel;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.observers.Observers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public final class PostCommentsViewModelImpl extends BaseViewModelImpl implements PostCommentsViewModelInternal {

    /**
     * Used as the createResponse of a parcel built by Builder, which has no create response of its
     * own.
     */
    private static final String NO_ID = "";

    /**
     * Only ids and flags are parceled; the full ChannelItem, which may carry a loaded post, goes
     * through the static ITEM_MAILBOX instead.
     */
    abstract static class Parcel implements Parcelable {
        private static final String PARCEL_KEY = "PostCommentsViewModelImpl.Parcel";
        /**
         * Holds the last item passed to create, in one slot for the whole process, so each later
         * save overwrites it; item() uses it only when its id matches this parcel's itemId.
         */
        private static final AtomicReference<ChannelItem> ITEM_MAILBOX = new AtomicReference<>();

        abstract String channelId();

        abstract String itemId();

        abstract String createResponse();

        abstract Boolean pendingScrollToComments();

        abstract boolean pendingStartCommenting();

        /**
         * With no item for this id in the mailbox, this returns a "post" item with no post and
         * epoch dates, so the post has to be loaded again.
         */
        ChannelItem item() {
            ChannelItem item = ITEM_MAILBOX.get();
            return item == null || !TextUtils.equals(item.id, itemId())
                    ? new ChannelItem(itemId(), channelId(), "post", null, null, new Date(0), new Date(0))
                    : item;
        }

        /**
         * Saving from a live view model always writes false for pendingStartCommenting, so a
         * restored screen does not open the comment input again; the scroll flag is carried over
         * as it stands.
         */
        private static Parcel create(PostCommentsViewModelImpl viewModel) {
            return create(viewModel.itemSubject.getValue(),
                    viewModel.createResponseSubject.getValue(),
                    viewModel.pendingScrollToCommentsSubject.getValue(),
                    false);
        }

        /**
         * Stores the item in the mailbox as a side effect, so each parcel creation replaces
         * whatever item an earlier one left there.
         */
        private static Parcel create(ChannelItem item, String createResponse,
                Boolean pendingScrollToComments, boolean pendingStartCommenting) {
            ITEM_MAILBOX.set(item);
            return new AutoValue_PostCommentsViewModelImpl_Parcel(
                    item.channelId, item.id, createResponse, pendingScrollToComments,
                    pendingStartCommenting);
        }

        /* package */
        static Parcel from(Intent intent, Bundle savedInstanceState) {
            // Saved state wins over the intent. With a non-null bundle the result comes from that
            // bundle alone, and is null if the bundle has nothing under PARCEL_KEY, even when the
            // intent carries a parcel.
            if (savedInstanceState != null) {
                return savedInstanceState.getParcelable(PARCEL_KEY);
            }
            if (intent != null) {
                return intent.getParcelableExtra(PARCEL_KEY);
            }
            // with() turns this null into an IllegalArgumentException.
            return null;
        }

        private static void save(Bundle outState, PostCommentsViewModelImpl viewModel) {
            outState.putParcelable(PARCEL_KEY, create(viewModel));
        }

        /**
         * Writes the starting state for a screen built through Builder, with NO_ID as the create
         * response.
         */
        private static void save(Bundle outState, ChannelItem channelItem,
                Boolean showCommentsOnResume, boolean startCommenting) {
            outState.putParcelable(PARCEL_KEY,
                    create(channelItem, NO_ID, showCommentsOnResume, startCommenting));
        }
    }

    /**
     * Starts empty and holds whichever bottom sheet is showing; clearBottomSheetViewModel sets it
     * back to empty.
     */
    private final BehaviorRelay<Optional<BottomSheetViewModel>> bottomSheetViewModelRelay =
            BehaviorRelay.create(Optional.empty());

    private final BehaviorSubject<ChannelItem> itemSubject;
    private final BehaviorSubject<Throwable> errorSubject;
    private final BehaviorSubject<Throwable> pageErrorSubject;
    private final BehaviorSubject<Boolean> loadingSubject;
    private final BehaviorSubject<String> createResponseSubject;
    private final BehaviorSubject<Boolean> pendingScrollToCommentsSubject;
    private final BehaviorSubject<Boolean> hasNextPageSubject;

    private final Observable<PostCommentsActionViewModel> actionViewModelObservable;
    private final Observable<PostCommentsCollectionViewModel> collectionViewModelObservable;
    private final Observable<DeleteChannelItemViewModel> showDeleteItemViewModelObservable;

    private final PostCommentInputAccessoryViewModel inputAccessoryViewModel;

    /**
     * Emits once per reload(); loadPostObservable also fires once on its own when subscribed.
     */
    private final PublishSubject<Void> loadPostSubject = PublishSubject.create();
    private final PublishSubject<Void> loadNextPageSubject = PublishSubject.create();
    private final PublishSubject<CharSequence> toastMessageSubject = PublishSubject.create();
    private final PublishSubject<Void> backSubject = PublishSubject.create();
    private final PublishSubject<Void> selectGallerySubject = PublishSubject.create();
    private final PublishSubject<Void> takePhotoSubject = PublishSubject.create();
    private final PublishSubject<Void> takeVideoSubject = PublishSubject.create();
    private final PublishSubject<Void> deleteSubject = PublishSubject.create();
    /**
     * Emits each comment handed to the uploader; dismissSoftKeyboardObservable and
     * scrollToTopObservable are derived from it.
     */
    private final PublishSubject<PostCommentUploadable> postCommentSubject =
            PublishSubject.create();
    private final PublishSubject<CommentViewModelInternal> deleteCommentSubject =
            PublishSubject.create();

    private PostCommentsViewModelImpl(Parcel parcel, Observable<Unit> viewDestroyedObservable) {
        this.itemSubject = BehaviorSubject.create(parcel.item());
        this.errorSubject = BehaviorSubject.create();
        // Starts with null rather than no value, so the combineLatest in loadNextPageObservable
        // has a page-error value to combine from the start.
        this.pageErrorSubject = BehaviorSubject.create((Throwable) null);
        // Has no initial value, so loadNextPageObservable cannot emit until setLoading has been
        // called at least once.
        this.loadingSubject = BehaviorSubject.create();
        this.createResponseSubject = BehaviorSubject.create(parcel.createResponse());
        // May be null when the parcel holds none; pendingScrollToCommentsObservable treats null as
        // false.
        this.pendingScrollToCommentsSubject = BehaviorSubject.create(parcel.pendingScrollToComments());
        this.hasNextPageSubject = BehaviorSubject.create(false);

        // Stream initialization
        this.actionViewModelObservable = Observable.just(new PostCommentsActionViewModelImpl(this));

        this.collectionViewModelObservable =
                Observable.just(new PostCommentsCollectionViewModelImpl(this));

        // Each delete() snapshots the current item and wraps it in a delete view model whose
        // observer calls back() when it receives a value; ReplayingShare hands the latest one to
        // late subscribers.
        this.showDeleteItemViewModelObservable = deleteSubject
                .switchMap(unused -> itemObservable().take(1).map(itemVal ->
                        new DeleteChannelItemViewModelImpl(itemVal, Observers.create(ignored -> back()))))
                .compose(ReplayingShare.instance());

        // True once the item has a loaded post. A placeholder item from the parcel has none, so
        // this stays false until setItem supplies an item with a post.
        Observable<Boolean> shouldShowInputAccessory = itemSubject.map(item -> item.post != null)
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());

        // The post stream skips items without a post, so the input accessory only ever receives a
        // real Post.
        this.inputAccessoryViewModel = PostCommentInputAccessoryViewModel.newInstance(
                itemSubject.<Optional<Post>>map(item -> Optional.ofNullable(item.post))
                        .filter(Optional::isPresent).map(Optional::get)
                        .compose(ReplayingShare.<Post>instance()),
                shouldShowInputAccessory,
                viewDestroyedObservable,
                shouldShowInputAccessory, parcel.pendingStartCommenting());

        // Subscriptions made there end when viewDestroyedObservable emits.
        bindToInputAccessory(viewDestroyedObservable);
    }

    /**
     * Builds the view model from the parcel in saved state or, failing that, in the intent; throws
     * IllegalArgumentException when neither yields one.
     */
    public static PostCommentsViewModelImpl with(Intent intent, Bundle savedInstanceState, Observable<Unit> viewDestroyedObservable) {
        Parcel parcel = Parcel.from(intent, savedInstanceState);
        if (parcel == null) {
            throw new IllegalArgumentException("Could not create parcel from intent " + intent + " and savedState " + savedInstanceState);
        }
        return new PostCommentsViewModelImpl(parcel, viewDestroyedObservable);
    }

    @Override public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
        // Routing requests from this view model and its three children reach the caller on one
        // stream; each child's stream is switched from its single-value observable.
        return Observable.merge(super.routingRequestedObservable(),
                collectionViewModelObservable.switchMap(BaseViewModel::routingRequestedObservable),
                actionViewModelObservable.switchMap(BaseViewModel::routingRequestedObservable),
                inputAccessoryViewModel.routingRequestedObservable()
        );
    }

    @Override public Observable<PostCommentsActionViewModel> actionViewModelObservable() {
        return actionViewModelObservable;
    }

    @Override public Observable<PostCommentsCollectionViewModel> collectionViewModelObservable() {
        return collectionViewModelObservable;
    }

    @Override public Observable<Optional<BottomSheetViewModel>> bottomSheetViewModelObservable() {
        return bottomSheetViewModelRelay;
    }

    @Override public Observable<DeleteChannelItemViewModel> showDeleteItemViewModelObservable() {
        return showDeleteItemViewModelObservable;
    }

    @Override public Observable<? extends CharSequence> toastMessageObservable() {
        return toastMessageSubject;
    }

    @Override public Observable<Void> backObservable() {
        return backSubject;
    }

    @Override public Observable<Void> dismissSoftKeyboardObservable() {
        // Emits null once per comment sent, whatever its content.
        return postCommentSubject.map(unused -> null);
    }

    @Override public Observable<Void> selectGalleryObservable() {
        return selectGallerySubject;
    }

    @Override public Observable<Void> takePhotoObservable() {
        return takePhotoSubject;
    }

    @Override public Observable<Void> takeVideoObservable() {
        return takeVideoSubject;
    }

    @Override public Observable<Boolean> scrollToTopObservable() {
        // Delivers true on the main thread for each sent comment, so the view can scroll to the
        // top after sending.
        return dismissSoftKeyboardObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .map(unused -> true);
    }

    @Override public CommentInputAccessoryViewModel inputAccessoryViewModel() {
        return inputAccessoryViewModel;
    }

    @Override public Observable<ChannelItem> itemObservable() {
        return itemSubject;
    }

    @Override public Observable<Throwable> errorObservable() {
        // distinctUntilChanged drops repeats, including consecutive nulls written by setItem and
        // by each load request.
        return errorSubject.distinctUntilChanged();
    }


    @Override
    public Observable<Throwable> pageErrorObservable() {
        return pageErrorSubject.distinctUntilChanged();
    }

    @Override public Observable<Boolean> loadingObservable() {
        return loadingSubject.distinctUntilChanged();
    }

    @Override public Observable<Boolean> canRefreshObservable() {
        // True when the data source holds exactly one element and that element is the
        // indeterminate placeholder.
        Observable<Boolean> onlyShowingBlankSlate = collectionViewModelObservable
                .switchMap(PostCommentsCollectionViewModel::dataSourceObservable)
                .map(list -> (CollectionUtils.size(list) == 1)
                        && (list.get(0) instanceof PostCommentsIndeterminateViewModel));

        // Refresh is blocked only while loading with just the placeholder shown. Loading true and
        // placeholder-only gives false; any other pair, such as loading true with three comments
        // listed, gives true.
        return Observable.combineLatest(loadingSubject, onlyShowingBlankSlate,
                (loading, onlyShowingBlankslate) -> !onlyShowingBlankslate || !loading)
                .distinctUntilChanged();
    }

    @Override public Observable<Uri> uriObservable() {
        return itemSubject.map(item ->
                        Uri.parse("sp-fam://channels/" + item.channelId + "/items/" + item.id))
                .distinctUntilChanged();

    }

    @Override public Observable<Boolean> hasNextPageObservable() {
        return hasNextPageSubject.distinctUntilChanged();
    }

    @Override public Observable<Void> pendingScrollToCommentsObservable() {
        // Emits for each true value, and again on subscription if the current value is true;
        // clearPendingScrollToComments writes false to stop that.
        return pendingScrollToCommentsSubject.filter(b -> b != null && b).map(b -> null);
    }

    public Observable<Tuple2<String, String>> loadPostObservable() {
        // startWith makes the first subscription request a load right away. Each request clears
        // the shown error, then emits the current item's channel id and item id.
        return loadPostSubject.startWith((Void) null)
                .doOnNext(unused -> errorSubject.onNext(null))
                .switchMap(unused -> itemSubject.take(1).map(item -> Tuple.create(item.channelId, item.id)));
    }

    public Observable<Tuple3<String, String, Date>> loadNextPageObservable()  {
        // Each nextPage() takes one snapshot of the combined state. combineLatest waits until
        // every source has a value, which needs setLoading to have been called and an item with a
        // post to be present.
        return loadNextPageSubject.switchMap(unused ->
                Observable.combineLatest(
                        hasNextPageSubject,
                        pageErrorSubject.map(RxUtils.nonNull()),
                        loadingSubject,
                        itemSubject.filter(item -> item.post != null),
                        (hasNextPage, pageError, loading, item) ->
                                Tuple.create(hasNextPage && !pageError && !loading && CollectionUtils.size(item.post.comments) > 0, item)
                )
                .take(1))
            .filter(tuple -> tuple.first)
            .map(tuple ->
                    Tuple.create(
                            tuple.second.channelId,
                            tuple.second.id,
                            tuple.second.post.comments.get(tuple.second.post.comments.size() - 1).updatedAt)
            ).filter(RxUtils.nonNull());
    }

    public Observable<Tuple3<String, String, String>> deleteCommentObservable() {
        // Takes the current item's ids at the moment of the request and adds the id of the comment
        // to delete.
        return deleteCommentSubject.switchMap(postCommentsViewModelInternal -> itemSubject.take(1)
                .map(postItem -> Tuple.create(postItem.channelId, postItem.id, postCommentsViewModelInternal.id())));
    }

    //
    // Actions
    //

    @Override public void reload() {
        // Emitting here runs the loadPostObservable chain again for the current item.
        loadPostSubject.onNext(null);
    }

    @Override public void onSelectedGallery(Context context, Uri baseUri) {
        // Gallery uris are unwrapped first; both media paths then go through insertUris one uri at
        // a time.
        insertUris(context, Collections.singletonList(UriUtils.unwrapGalleryUri(context, baseUri)));
    }

    @Override
    public void onCapturedRawMedia(Context context, Uri capturedUri, String mimeType) {
        insertUris(context, Collections.singletonList(capturedUri));
    }

    @Override public void showCommentOptions(CommentViewModelInternal commentViewModel) {
        bottomSheetViewModelRelay.call(Optional.of(new PostCommentsCommentBottomSheetViewModelImpl(this, commentViewModel)));
    }

    @Override public void deleteComment(CommentViewModelInternal commentViewModelInternal) {
        deleteCommentSubject.onNext(commentViewModelInternal);
    }

    @Override public void showPendingCommentOptions(PendingCommentViewModelInternal viewModel) {
        bottomSheetViewModelRelay.call(Optional.of(new PostCommentsPendingCommentBottomSheetViewModelImpl(this, viewModel)));
    }

    @Override public void clearBottomSheetViewModel() {
        bottomSheetViewModelRelay.call(Optional.empty());
    }

    @Override
    public void clearPendingScrollToComments() {
        // False marks the request as consumed, and save() persists that state.
        pendingScrollToCommentsSubject.onNext(false);
    }

    @Override public void delete() {
        deleteSubject.onNext(null);
    }

    @Override public void takePhoto() {
        takePhotoSubject.onNext(null);
    }

    @Override public void takeVideo() {
        takeVideoSubject.onNext(null);
    }

    @Override public void showGallery() {
        selectGallerySubject.onNext(null);
    }

    @Override public void back() {
        backSubject.onNext(null);
    }

    @Override
    public void nextPage(boolean pageErrorWasShown) {
        // When the page error was shown, clearing it first lets the combined check in
        // loadNextPageObservable pass; otherwise a recorded error keeps blocking the request.
        if (pageErrorWasShown) {
            pageErrorSubject.onNext(null);
        }
        loadNextPageSubject.onNext(null);
    }

    @Override public void prependComment(Comment comment) {
        // Precondition: the current item has a post. The updated item is not pushed into
        // itemSubject here; it is only dispatched as an UPDATED change.
        ChannelItem channelItem = itemSubject.getValue();

        Post post = channelItem
                .post.prependingPage(Collections.singletonList(comment));

        ChannelItem prependedItem = ChannelItem.fromPost(channelItem.channelId, channelItem.id,
                post, channelItem.createdAt, channelItem.updatedAt);


        ChannelItemChangeDispatchUtils.dispatchChange(prependedItem, ChannelItemChangeDispatchUtils.Change.UPDATED);
    }

    @Override public String itemId() {
        return itemSubject.getValue().id;
    }

    /**
     * Also writes the current item into the parcel mailbox, replacing any item saved earlier.
     */
    public void save(Bundle outState) {
        Parcel.save(outState, this);
    }

    //
    // Private methods
    //

    private void bindToInputAccessory(Observable<Unit> viewDestroyedObservable) {
        // Asking for media opens the create bottom sheet.
        inputAccessoryViewModel.showMediaObservable().takeUntil(viewDestroyedObservable)
                .subscribe(unused -> bottomSheetViewModelRelay.call(Optional.of(new PostCommentsCreateBottomSheetViewModelImpl(this))));

        inputAccessoryViewModel.sendResponseObservable().takeUntil(viewDestroyedObservable).subscribe(responseAndMedia -> {
            // Builds the upload from the current channel and item ids, the typed response and one
            // uploadable per attached media entry.
            PostCommentUploadable postCommentUploadable = PostCommentUploadable.create(
                    channelId(),
                    itemId(),
                    responseAndMedia.first,
                    Sequence.of(responseAndMedia.second)
                            .map(m -> MediaAwsUploadable.create(FamiliesApp.getApp(), m.uri(), m.fileName(), m.fileSize(), m.mimeType()))
            );

            UserExperience.userExperienced(
                    new CreateComment(responseAndMedia.first, CollectionUtils.size(responseAndMedia.second), UserExperienceCommentDestination.ChannelItem)
            );

            // The upload call comes before postCommentSubject emits, so keyboard dismissal and
            // scroll to top follow the upload request.
            Uploaders.instance().upload(postCommentUploadable);
            postCommentSubject.onNext(postCommentUploadable);
        });
    }

    private void insertUris(Context context, List<Uri> selectedUris) {
        // Each uri is resolved separately, so one failure does not stop the rest.
        for (Uri baseUri : selectedUris) {
            try {
                UriUtils.Info fileInfo = UriUtils.resolveInfo(context, baseUri);
                inputAccessoryViewModel.attachMedia(CommentMedia.create(fileInfo.uri, fileInfo.name, fileInfo.size, fileInfo.mimeType));
            } catch (UriUtils.ResolveInfoException resolveEx) {
                // Only a missing file and an unknown scheme produce a toast; any other reason is
                // only logged.
                switch (resolveEx.reason) {
                    case UriUtils.FILE_URI_FILE_NOT_FOUND:
                        Timber.e("File not found from file uri");
                        toastMessageSubject.onNext(context.getString(R.string.channel_compose_insert_error_file_file));
                        break;

                    case UriUtils.UNKNOWN_SCHEME:
                        Timber.e("Unknown uri scheme: " + baseUri.getScheme());
                        toastMessageSubject.onNext(context.getString(R.string.channel_compose_insert_error_scheme, baseUri.getScheme()));
                        break;

                    default:
                        Timber.e("Unhandled exception (" + resolveEx.reason + ")");
                }
            }
        }
    }

    public void setLoading(boolean bool) {
        loadingSubject.onNext(bool);
    }

    public void setLoadingFailed(Throwable error) {
        errorSubject.onNext(error);
    }

    public void setLoadingPageFailed(Throwable error) {
        pageErrorSubject.onNext(error);
    }


    public void setItem(ChannelItem item) {
        // A new item clears both errors before it is published, so views never pair it with an
        // earlier failure.
        errorSubject.onNext(null);
        pageErrorSubject.onNext(null);
        itemSubject.onNext(item);
        // A next page exists when the post reports more comments than it holds: commentsCount 25
        // with 10 loaded gives 15 > 0, true. An item without a post gives false.
        hasNextPageSubject.onNext(item.post != null && item.post.commentsCount - CollectionUtils.size(item.post.comments) > 0);
    }

    public void appendPage(String itemId, List<Comment> comments) {
        ChannelItem oldItem = itemSubject.getValue();
        Post oldPost = oldItem.post;

        // Rejects a page for a different item. The current item must also have a post, since
        // appendingPage is called on it.
        if (!TextUtils.equals(oldItem.id, itemId)) {
            throw new IllegalArgumentException(
                    "id mismatch " + oldItem.id + " != " + itemId);
        }

        Post newPost = oldPost.appendingPage(comments);

        ChannelItem newItem = ChannelItem.fromPost(oldItem.channelId, oldItem.id, newPost,
                oldItem.createdAt, oldItem.updatedAt);

        itemSubject.onNext(newItem);
        // A page of exactly PAGE_SIZE means more may follow. A short page, such as 7, ends paging.
        hasNextPageSubject.onNext(comments.size() == PostCommentsViewModel.PAGE_SIZE);
        // Clearing the page error here lets the next nextPage call pass the check.
        pageErrorSubject.onNext(null);
    }

    public void setDeletingCommentFailed(Context context, Throwable error) {
        String errorMessage;
        // HTTP failures put the status code, for example 404, into the message; other errors use
        // the generic text.
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            errorMessage = context.getString(R.string.post_comments_delete_comment_error_http, httpException.code());
        } else {
            errorMessage = context.getString(R.string.post_comments_delete_comment_error);
        }

        toastMessageSubject.onNext(errorMessage);
    }

    private String channelId() {
        return itemSubject.getValue().channelId;
    }

    /**
     * Builds the starting bundle for this screen; unless showComments or startComment is called,
     * both flags are false.
     */
    public static final class Builder {
        private final ChannelItem item;
        private boolean showComments;
        private boolean startCommenting;

        public Builder(String channelId, String itemId) {
            // A placeholder with no post and epoch dates, so the screen loads the post itself.
            item = new ChannelItem(itemId, channelId, "post", null, null, new Date(0), new Date(0));
        }

        public Builder(ChannelItem item) {
            // Only a post item with its post loaded is accepted; for any other item, the id
            // constructor builds a placeholder instead.
            if (!TextUtils.equals(item.type, "post") || item.post == null) {
                throw new IllegalArgumentException("item.id == " + item.id);
            }
            this.item = item;
        }


        public Builder showComments(boolean showComments) {
            this.showComments = showComments;
            return this;
        }

        public Builder startComment(boolean startCommenting) {
            this.startCommenting = startCommenting;
            return this;
        }

        public Bundle build() {
            Bundle bundle = new Bundle();
            Parcel.save(bundle, item, showComments, startCommenting);
            return bundle;
        }
    }
}
