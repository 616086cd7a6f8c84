/*
 * Presents one comment under a channel post as a CommentViewModel for the comment rows. The
 * comment is fixed at construction and wrapped in a single-value observable, so each output emits
 * once per subscription and then completes. Image and video attachments are filtered into a
 * ListMediaViewModel that calls back into onMediaClicked, which opens the gallery over media
 * filtered by the same rule. Nested commenting, nested media, errors, focus, audio responses and
 * presses are switched off through constant outputs.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.text.TextUtils;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.Comment;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.DateUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.common.AudioResponseViewModel;
import com.renlabex.families.android.viewmodel.gallery.Gallery;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModel;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModelImpl;
import com.renlabex.families.android.viewmodel.messages.CommentViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

final class PostCommentViewModelImpl extends BaseViewModelImpl implements CommentViewModel, ListMediaViewModelImpl.MediaClickListener {

    private final PostViewModelImpl parentViewModel;
    private final Comment comment;
    private final Observable<Comment> commentObservable;
    private final ListMediaViewModel mediaViewModel;

    PostCommentViewModelImpl(PostViewModelImpl parentViewModel, Comment comment) {
        this.parentViewModel = parentViewModel;
        this.comment = comment;
        // Observable.just hands the same comment to every subscriber, so none of the streams
        // derived from it update after construction.
        this.commentObservable = Observable.just(comment);

        // ReplayingShare lets the media view model's subscribers share one filtered list, and late
        // subscribers get it at once; this object is passed in as the click listener.
        this.mediaViewModel = new ListMediaViewModelImpl(
                commentObservable
                        .map(c -> {
                            int mediaSize = CollectionUtils.size(c.media);
                            List<Media> media = new ArrayList<>(mediaSize);

                            for (int i = 0; i < mediaSize; i++) {
                                Media m = c.media.get(i);
                                // Only media whose type is exactly "image" or "video" is kept, in
                                // its original order; for example, types [image, document, video]
                                // give a two-item list.
                                if (TextUtils.equals(m.type(), "image") || TextUtils.equals(m.type(), "video")) {
                                    media.add(m);
                                }
                            }

                            return media;
                        })
                        .compose(ReplayingShare.instance()),
                this
        );
    }

    @Override
    public Observable<Float> alphaObservable() {
        return Observable.just(1F);
    }

    @Override
    public Observable<String> imageUrlObservable() {
        return commentObservable
                .map(c -> c.user.imageUrl)
                .distinctUntilChanged();
    }

    @Override
    public Observable<? extends CharSequence> authorObservable() {
        return commentObservable.map(c -> c.user.getFullName());
    }

    @Override
    public Observable<? extends CharSequence> messageObservable() {
        // A null message is shown as empty text instead of being passed on as null.
        return commentObservable.map(c -> Objects.firstNonNull(c.message, ""));
    }

    @Override
    public Observable<? extends CharSequence> dateObservable() {
        // The relative time is worked out when the value flows through, so it reflects the moment
        // of subscription and does not tick forward on its own.
        return commentObservable
                .map(c -> c.createdAt)
                .distinctUntilChanged()
                .map(DateUtils::timeAgo);
    }

    @Override
    public Observable<Boolean> commentEnabledObservable() {
        // nested comments are disabled
        return Observable.just(false);
    }

    @Override
    public Observable<Boolean> mediaEnabledObservable() {
        // nested media is disabled
        return Observable.just(false);
    }

    @Override
    public Observable<Boolean> showErrorObservable() {
        return Observable.just(false);
    }

    @Override
    public Observable<Boolean> limitLineCountObservable() {
        return Observable.just(true);
    }

    @Override
    public Observable<Void> indicateFocusObservable() {
        return Observable.never();
    }

    @Override
    public Observable<List<? extends AudioResponseViewModel>> audioResponseViewModelsObservable() {
        return Observable.just(Collections.emptyList());
    }

    @Override
    public ListMediaViewModel listMediaViewModel() {
        return mediaViewModel;
    }

    @Override
    public void shortPress() {
        // this is a no op
    }

    @Override
    public void longPress() {
        // this is a no op
    }

    @Override
    public void onMediaClicked(Media m) {
        // The gallery gets the comment's image and video media, filtered by the same rule as the
        // displayed list, and is told to start at the clicked item.
        routingRequestedSubject.onNext(Tuple.create(
                Routing.GALLERY,
                new Gallery.Builder()
                        .media(Sequence.of(comment.media)
                                .filter(media -> TextUtils.equals(media.type(), "image") || TextUtils.equals(media.type(), "video")))
                        .startWith(m)
                        .build()
        ));
    }
}
