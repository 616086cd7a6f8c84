/*
 * Drives a channel post cell from a ChannelItem held in a BehaviorSubject. Every output is derived
 * from that item's post: items without a post are filtered out, and fallbacks are used where the
 * user, date or permissions are absent. Comments become child PostCommentViewModelImpl instances,
 * whose routing requests are merged with those of document children into this object's own. Taps
 * and media clicks push routes to the comments screen or the gallery, built from the current item.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.ChannelItem;
import com.renlabex.families.android.model.Post;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.DateUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.common.DocumentViewModel;
import com.renlabex.families.android.viewmodel.gallery.Gallery;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModel;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModelImpl;
import com.renlabex.families.android.viewmodel.messages.CommentViewModel;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsViewModelImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class PostViewModelImpl extends BaseViewModelImpl implements PostViewModelInternal, ListMediaViewModelImpl.MediaClickListener {

    /**
     * Holds the current channel item; shortPress, equals, hashCode, id, permissions and
     * onMediaClicked read its value directly instead of subscribing.
     */
    private final BehaviorSubject<ChannelItem> itemSubject;
    protected final Observable<Post> postObservable;
    private final Observable<String> authorImageUrlObservable;
    private final Observable<? extends CharSequence> authorNameObservable;
    private final Observable<? extends CharSequence> dateObservable;
    private final Observable<? extends CharSequence> messageObservable;

    private final Observable<List<DocumentViewModel>> documentsObservable;
    private final Observable<Integer> documentsCountObservable;

    private final Observable<List<CommentViewModel>> commentsObservable;

    private final ListMediaViewModel mediaViewModel;

    public PostViewModelImpl(ChannelItem item) {
        this.itemSubject = BehaviorSubject.create(item);

        // Items whose post is null produce no emissions here, so every stream derived from
        // postObservable stays silent for them instead of failing.
        postObservable = itemSubject.map(i -> i.post)
                .filter(RxUtils.nonNull());

        // A missing user gives an empty image URL; distinctUntilChanged skips a rebind when the
        // same URL is emitted again.
        authorImageUrlObservable = postObservable
                .map(p -> Optional.ofNullable(p.user)
                        .map(ot -> ot.imageUrl)
                        .orElse("")
                )
                .distinctUntilChanged();

        authorNameObservable = postObservable
                .map(p -> Optional.ofNullable(p.user)
                        .map(User::getFullName)
                        .orElse("null")
                )
                .distinctUntilChanged();

        dateObservable = postObservable
                .map(p -> Optional.ofNullable(p.createdAt)
                        .map(DateUtils::timeAgo)
                        .orElse("null"))
                .distinctUntilChanged();

        // Unlike the comment rows, no fallback is applied here to a null message.
        messageObservable = postObservable
                .map(p -> p.message)
                .distinctUntilChanged();

        documentsObservable = Observable.just(Collections.emptyList());

        // Counts media whose type is exactly "document"; for example, types [image, document,
        // document] give 2. The count is shared and replayed to late subscribers.
        documentsCountObservable = postObservable
                .map(post -> {
                    int documentCount = 0;
                    for (int i = 0; i < CollectionUtils.size(post.media); i++) {
                        if (TextUtils.equals(post.media.get(i).type(), "document")) {
                            ++documentCount;
                        }
                    }
                    return documentCount;
                })
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());

        // ReplayingShare matters here because the map builds new comment view models on every run.
        // Sharing one upstream lets the UI and routingRequestedObservable see the same instances,
        // so routes raised by a displayed comment reach this object's subscribers.
        commentsObservable = postObservable
                .map(post -> {
                    int commentCount = Math.max(post.commentsCount, CollectionUtils.size(post.comments));
                    int viewAllCommentsItem = commentCount - 2 > 0 ? 1 : 0;
                    List<CommentViewModel> items = new ArrayList<>(Math.min(CollectionUtils.size(post.comments), 2) + viewAllCommentsItem);

                    int num = 2;
                    // Takes at most the first two entries of post.comments and then reverses them.
                    // For comments [c0, c1, c2] the list is [c1, c0], one comment gives a one-item
                    // list, and no comments give an empty list.
                    for (int i = 0; i < CollectionUtils.size(post.comments) && num > 0; i++, num--) {
                        items.add(new PostCommentViewModelImpl(this, post.comments.get(i)));
                    }

                    Collections.reverse(items);

                    return items;
                })
                .compose(ReplayingShare.instance());

        // Uses the same image and video filter as the comment rows, with this object as the click
        // listener so that onMediaClicked opens the gallery.
        mediaViewModel = new ListMediaViewModelImpl(
                postObservable
                        .map(post -> {
                            int mediaSize = CollectionUtils.size(post.media);
                            List<Media> media = new ArrayList<>(mediaSize);

                            for (int i = 0; i < mediaSize; i++) {
                                Media m = post.media.get(i);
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

    @SuppressWarnings("unchecked")
    @Override
    public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
        // Merges this object's own routes with those of its child document and comment view
        // models. switchMap drops the children of an older list once a new list is emitted, so
        // only current children can route. With the empty documents list set in the constructor,
        // the document branch contributes no routes.
        return Observable.merge(
                super.routingRequestedObservable(),
                documentsObservable()
                        .switchMap(documents -> Observable.from(documents).flatMap(BaseViewModel::routingRequestedObservable)),
                commentsObservable()
                        .switchMap(comments -> Observable.from(comments).flatMap(BaseViewModel::routingRequestedObservable))
        );
    }

    @Override
    public Observable<String> authorImageUrlObservable() {
        return authorImageUrlObservable;
    }

    @Override
    public Observable<? extends CharSequence> authorNameObservable() {
        return authorNameObservable;
    }

    @Override
    public Observable<? extends CharSequence> dateObservable() {
        return dateObservable;
    }

    @Override
    public Observable<? extends CharSequence> messageObservable() {
        return messageObservable;
    }

    @Override
    public Observable<List<DocumentViewModel>> documentsObservable() {
        return documentsObservable;
    }

    @Override
    public Observable<List<CommentViewModel>> commentsObservable() {
        return commentsObservable;
    }

    @Override
    public Observable<Integer> documentsCountObservable() {
        return documentsCountObservable;
    }

    @Override
    public Observable<Float> alphaObservable() {
        return Observable.just(1F);
    }

    @Override
    public Observable<Boolean> showAnnouncementObservable() {
        return postObservable.map(p -> p.isAnnouncement);
    }

    @Override
    public Observable<Boolean> showErrorObservable() {
        return Observable.just(false);
    }

    @Override
    public Observable<Boolean> postRegionsEnabledObservable() {
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> canRespondObservable() {
        // Responding is allowed when permissions exist and any of text, image or video commenting
        // is permitted; null permissions give false.
        return postObservable
                .map(post -> Optional.ofNullable(post.permissions)
                        .map(p -> p.commentText || p.commentImage || p.commentVideo)
                        .orElse(false))
                .distinctUntilChanged();
    }

    @Override
    public Observable<Boolean> mediaEnabledObservable() {
        return Observable.just(false);
    }

    @Override
    public ListMediaViewModel listMediaViewModel() {
        return mediaViewModel;
    }

    @Override
    public Observable<Boolean> showViewAllCommentsObservable() {
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> limitLineCountObservable() {
        return Observable.just(true);
    }

    @Override
    public Observable<? extends CharSequence> commentCountObservable() {
        // Shows post.commentsCount as text, for example 7 becomes "7", independent of how many
        // comment objects are listed.
        return postObservable.map(post -> String.valueOf(post.commentsCount))
                .distinctUntilChanged();
    }

    @Override
    public void shortPress(@TapRegion int tapRegion) {
        // Every region opens the post comments screen for the current item. TAP_REGION_CONTENT
        // matches no case and keeps the builder defaults, COMMENTS shows the comments, RESPOND
        // also starts a new comment, and ERROR throws before any route is pushed.
        ChannelItem i = itemSubject.getValue();

        PostCommentsViewModelImpl.Builder builder = new PostCommentsViewModelImpl.Builder(i);
        switch (tapRegion) {
            case TAP_REGION_RESPOND:
                builder.showComments(true);
                builder.startComment(true);
                break;

            case TAP_REGION_COMMENTS:
                builder.showComments(true);
                break;

            case TAP_REGION_ERROR:
                // not supported in the default implementation so we throw an exception in this case
                throw new UnsupportedOperationException("Error presses are not supported by default impl of posts");
        }

        routingRequestedSubject.onNext(Tuple.create(
                Routing.POST_COMMENTS,
                builder.build()
        ));
    }

    /**
     * Equality and hashCode both use only the current item's id, so two instances for the same id
     * are equal even if their post contents differ, and the two methods stay consistent for hashed
     * collections.
     */
    @Override
    public boolean equals(Object o) {
        if (PostViewModelImpl.this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PostViewModelImpl that = (PostViewModelImpl) o;
        return itemSubject.getValue()
                .id
                .equals(that.itemSubject.getValue().id);
    }

    @Override
    public int hashCode() {
        return itemSubject.getValue().id.hashCode();
    }

    String id() {
        return itemSubject.getValue().id;
    }

    @Override
    public Post.Permissions permissions() {
        // Reads permissions straight from the current item, so an item without a post throws
        // NullPointerException here, unlike the filtered streams.
        return itemSubject.getValue()
                .post.permissions;
    }

    @Override
    public void onMediaClicked(Media m) {
        // Builds the gallery from the current item's image and video media, the same set that
        // mediaViewModel shows, starting at the clicked media.
        routingRequestedSubject.onNext(Tuple.create(
                Routing.GALLERY,
                new Gallery.Builder()
                        .media(Sequence.of(itemSubject.getValue().post.media)
                                .filter(media -> TextUtils.equals(media.type(), "image") || TextUtils.equals(media.type(), "video")))
                        .startWith(m)
                        .build()
        ));
    }
}
