/*
 * Swipe-to-refresh container driven by the post comments view model. It holds the latest provided
 * stream in a BehaviorSubject and flattens it with switchMap. While attached, a swipe reloads the
 * current view model, the refresh-allowed flag enables or disables the layout, and the spinner is
 * cleared when loading ends.
 */
package com.renlabex.families.android.view.messages.comments;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class PostCommentsRefreshLayout extends SwipeRefreshLayout implements PostCommentsViewModel.Subscriber {
    private final BehaviorSubject<Observable<PostCommentsViewModel>> viewModelObservableSubject;
    private final Observable<PostCommentsViewModel> viewModelObservable;

    public PostCommentsRefreshLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setColorSchemeColors(ContextCompat.getColor(context, R.color.app_accent));

        this.viewModelObservableSubject = BehaviorSubject.create();
        this.viewModelObservable = viewModelObservableSubject.switchMap(o -> o);
    }

    @Override
    public void onPostCommentsViewModelProvided(final Observable<PostCommentsViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // take(1) reloads the view model current at the moment of the swipe; switchMap drops a
        // pending lookup if another refresh arrives.
        RxSwipeRefreshLayout.refreshes(this)
                .switchMap(v -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(PostCommentsViewModel::reload);

        viewModelObservable
                .switchMap(PostCommentsViewModel::canRefreshObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.enabled(this));

        // Only false passes the filter, so the view model can only stop the spinner; it is started
        // by the user's swipe.
        viewModelObservable
                .switchMap(PostCommentsViewModel::loadingObservable)
                .filter(bool -> !bool)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxSwipeRefreshLayout.refreshing(this));
    }
}
