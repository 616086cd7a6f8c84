/*
 * Vertical list of post comments that receives its view model stream through the Subscriber
 * callback. The stream is kept in a BehaviorSubject and flattened twice to the current collection
 * view model, and the adapter and both scroll pipelines share that observable. While attached,
 * scroll-to-top and scroll-to-position requests from the collection scroll the list, smoothly or
 * instantly. onMeasure moves the content up when the view's height shrinks, so the bottom of the
 * list stays visible.
 */
package com.renlabex.families.android.view.messages.comments;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsCollectionViewModel;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class PostCommentsRecyclerView extends RxRecyclerView implements PostCommentsViewModel.Subscriber {
    private final BehaviorSubject<Observable<PostCommentsViewModel>> viewModelObservableSubject;
    private final LinearLayoutManager layoutManager;
    private final Observable<PostCommentsCollectionViewModel> viewModelObservable;

    public PostCommentsRecyclerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostCommentsRecyclerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHasFixedSize(false);

        this.viewModelObservableSubject = BehaviorSubject.create();
        // The first switchMap follows the latest provided stream; the second follows the latest
        // collection view model that stream emits.
        this.viewModelObservable = viewModelObservableSubject
                .switchMap(o -> o)
                .switchMap(PostCommentsViewModel::collectionViewModelObservable);

        this.layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);

        // The adapter subscribes to the same flattened observable, so rows and scrolling follow
        // the same collection.
        final RecyclerView.Adapter adapter = new PostCommentsRecyclerAdapter(viewModelObservable);
        setAdapter(adapter);
    }

    @Override
    public void onPostCommentsViewModelProvided(final Observable<PostCommentsViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        viewModelObservable
                .switchMap(PostCommentsCollectionViewModel::scrollToTopObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(animated -> {
                    if (animated) {
                        smoothScrollToPosition(0);

                    } else {
                        scrollToPosition(0);
                    }
                });

        viewModelObservable
                .switchMap(PostCommentsCollectionViewModel::scrollToPositionObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(animatedToPosition -> {
                    // The pair carries the animate flag first and the target position second; for
                    // example, (true, 5) smooth-scrolls to row 5.
                    if (animatedToPosition.first) {
                        smoothScrollToPosition(animatedToPosition.second);

                    } else {
                        scrollToPosition(animatedToPosition.second);
                    }
                });
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Measured height from the previous pass; it is 0 before the first measure, and that case
        // is skipped.
        final int oldHeight = getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (oldHeight != 0) {
            final int bottom = getMeasuredHeight();
            // Example: a height going from 800 to 500 gives diff -300, and scrollBy(0, 300) moves
            // the content up 300 pixels.
            final int diff = bottom - oldHeight;

            // keep the bottom content in view when the list shrinks
            if (diff < 0) {
                // Posting runs the scroll after the current layout pass; the window token check
                // skips it if the view was detached in the meantime.
                post(() -> {
                    if (getWindowToken() != null) {
                        scrollBy(0, -diff);
                    }
                });
            }
        }
    }
}
