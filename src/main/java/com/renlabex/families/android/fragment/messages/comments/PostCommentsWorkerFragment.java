/*
 * A retained fragment that owns the post-comments view model and carries out its network work. In
 * onCreate it builds the model from the host activity's intent and saved state, pushes it into a
 * BehaviorSubject, and subscribes to the model's load, next-page and delete request streams. Each
 * request becomes a REST call whose loading flag, results and errors are written back into the
 * current model through the Action1 fields. It also listens to app-wide item change events and
 * applies UPDATED ones for the same item id. Post fetches and page loads share one subscription
 * slot, so starting either cancels the other while it is in flight.
 */
package com.renlabex.families.android.fragment.messages.comments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.response.ChannelItemResponse;
import com.renlabex.families.android.model.response.CommentsResponse;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.ChannelItemChangeDispatchUtils;
import com.renlabex.families.android.utility.DateUtils;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsViewModel;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsViewModelImpl;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.Date;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public final class PostCommentsWorkerFragment extends BaseRetainedFragment
        implements PostCommentsViewModel.Provider {

    /**
     * Shared by fetchPost and nextPostPage; holds the latest post or page request so the next one
     * can unsubscribe it first.
     */
    private Subscription getSubscription;
    /**
     * Kept apart from getSubscription so a delete never cancels a load, and a load never cancels a
     * delete.
     */
    private Subscription deleteSubscription;

    /**
     * Holds the one current view model and replays it to late subscribers such as
     * postCommentsViewModelObservable; the Action1 callbacks read it through getValue(), which
     * assumes onCreate has already pushed a value.
     */
    private final BehaviorSubject<PostCommentsViewModelImpl> viewModelSubject = BehaviorSubject.create();

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        // getActivity() can be null, in which case the view model is built with a null intent.
        Intent intent = activity != null ? activity.getIntent() : null;
        // Pushed before binding, so every switchMap in bindToViewModel receives this model as soon
        // as it subscribes.
        viewModelSubject.onNext(PostCommentsViewModelImpl.with(intent, savedInstanceState,
                takeUntilDestroyLifecycle()));

        bindToViewModel();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The model writes its own state into outState; a recreated fragment gets it back as
        // savedInstanceState in onCreate.
        viewModelSubject.getValue().save(outState);
    }

    @Override public Observable<PostCommentsViewModel> postCommentsViewModelObservable() {
        // Narrows the subject to the interface type, so callers only see PostCommentsViewModel.
        return viewModelSubject.cast(PostCommentsViewModel.class);
    }

    // --------------------------------------------------------------------------------------------
    // Bind to view model
    // --------------------------------------------------------------------------------------------

    private void bindToViewModel() {
        // switchMap drops requests from a previous model if a new one is ever pushed; each tuple
        // is (channelId, itemId).
        viewModelSubject.switchMap(PostCommentsViewModelImpl::loadPostObservable)
                .compose(bindToLifecycle())
                .subscribe(tuple -> fetchPost(tuple.first, tuple.second));

        // Tuple is (channelId, itemId, date of the oldest comment to page before).
        viewModelSubject.switchMap(PostCommentsViewModelImpl::loadNextPageObservable)
                .compose(bindToLifecycle())
                .subscribe(tuple -> nextPostPage(tuple.first, tuple.second, tuple.third));

        // Tuple is (channelId, itemId, commentId).
        viewModelSubject.switchMap(PostCommentsViewModelImpl::deleteCommentObservable)
                .compose(bindToLifecycle())
                .subscribe(tuple -> deleteComment(tuple.first, tuple.second, tuple.third));

        // Apply change type UPDATED events for this post's item to the view model
        viewModelSubject.switchMap(vm -> ChannelItemChangeDispatchUtils.channelItemChangeObservable()
                        .filter(event -> TextUtils.equals(event.item.id, vm.itemId())
                                && event.type == ChannelItemChangeDispatchUtils.Change.UPDATED)
                        .map(event -> Tuple.create(vm, event.item)))
                .compose(bindToLifecycle())
                .subscribe(tuple -> tuple.first.setItem(tuple.second));
    }

    // --------------------------------------------------------------------------------------------
    // Actions
    // --------------------------------------------------------------------------------------------

    private void fetchPost(String channelId, String itemId) {
        // Cancels any earlier fetch or page request, so a stale response cannot land after this
        // one.
        RxUtils.unsubscribeIfNonNull(getSubscription);

        // On success the item is first broadcast as an UPDATED change, which also reaches this
        // fragment's own listener in bindToViewModel, and then handed to fetchSuccess.
        // updateWorking drives the loading flag while the call is subscribed.
        getSubscription = RestUtils.api().getChannels().post(channelId, itemId, 3)
                .compose(this.applyDefaultNetworkSchedulers())
                .compose(this.applyWorkingWhileSubscribed(updateWorking))
                .doOnNext(r -> ChannelItemChangeDispatchUtils.dispatchChange(r.item, ChannelItemChangeDispatchUtils.Change.UPDATED))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(fetchSuccess, fetchFailure);
    }

    /**
     * Requests the page of comments older than beforeDate, PAGE_SIZE at a time, sending the date
     * as an ISO 8601 string.
     */
    private void nextPostPage(String channelId, String itemId, Date beforeDate) {
        RxUtils.unsubscribeIfNonNull(getSubscription);

        // The response is paired with itemId so that pageSuccess can tell appendPage which item
        // the comments belong to.
        getSubscription = RestUtils.api().getChannels().postPage(channelId, itemId,
                DateUtils.asISO8601String(beforeDate), PostCommentsViewModel.PAGE_SIZE)
                .compose(this.applyDefaultNetworkSchedulers())
                .compose(this.applyWorkingWhileSubscribed(updateWorking))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .map(response -> Tuple.create(itemId, response))
                .subscribe(pageSuccess, pageFailure);
    }

    private void deleteComment(String channelId, String itemId, String commentId) {
        // Only an earlier delete is cancelled, and no loading flag is toggled for deletes.
        RxUtils.unsubscribeIfNonNull(deleteSubscription);

        // A successful delete refetches the whole post rather than removing the comment locally;
        // that refetch also cancels any page load in flight.
        deleteSubscription =
                RestUtils.api().getChannels().deleteComment(channelId, itemId, commentId)
                .compose(applyDefaultNetworkSchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(ignore -> fetchPost(channelId, itemId), deleteFailure);
    }

    // --------------------------------------------------------------------------------------------
    // Actions
    // --------------------------------------------------------------------------------------------

    private final Action1<Boolean> updateWorking = working -> viewModelSubject.getValue().setLoading(working);

    /**
     * Replaces the model's item with the freshly fetched one.
     */
    private final Action1<ChannelItemResponse> fetchSuccess =
            response -> viewModelSubject.getValue().setItem(response.item);

    /**
     * Appends the page's comments for the item id carried in the tuple.
     */
    private final Action1<Tuple2<String, CommentsResponse>> pageSuccess =
            tuple -> viewModelSubject.getValue().appendPage(tuple.first, tuple.second.comments);

    /**
     * Separate failure setters let the model tell a failed full load apart from a failed page
     * load.
     */
    private final Action1<Throwable> fetchFailure =
            error -> viewModelSubject.getValue().setLoadingFailed(error);

    private final Action1<Throwable> pageFailure =
            error -> viewModelSubject.getValue().setLoadingPageFailed(error);

    /**
     * Receives the fragment's Context, which the model uses when reporting the failed delete.
     */
    private final Action1<Throwable> deleteFailure =
            error -> viewModelSubject.getValue().setDeletingCommentFailed(getContext(), error);
}
