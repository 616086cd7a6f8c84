/*
 * Overflow menu button for the web view that fills its popup from WebViewMenuAdapter and reports
 * picks to the current action view model. The action-view-model stream arrives after construction
 * through setViewModelObservable and is kept in a BehaviorSubject, so the adapter built in the
 * constructor can use it at once. A picked position becomes an item id, which is paired with the
 * newest action view model and passed, with the context, to its onItemClicked.
 */
package com.renlabex.families.android.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.view.action.overflow.OverflowMenuButton;
import com.renlabex.families.android.viewmodel.webview.WebViewActionViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class WebViewMenuButton extends OverflowMenuButton {

    private final BehaviorSubject<Observable<WebViewActionViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<WebViewActionViewModel> viewModelObservable = viewModelObservableSubject
            .switchMap(observable -> observable);

    /**
     * Carries item ids from onItemClick to the subscription made in onAttachedToWindow; it has no
     * replay, so only ids emitted while that subscription is live are handled.
     */
    private final PublishSubject<Integer> itemIdClickedSubject = PublishSubject.create();
    private final WebViewMenuAdapter adapter;

    public WebViewMenuButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewMenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.adapter = new WebViewMenuAdapter(viewModelObservable);
    }

    void setViewModelObservable(Observable<WebViewActionViewModel> viewModelObservable) {
        this.viewModelObservableSubject.onNext(viewModelObservable);
    }

    @Override protected ListAdapter getAdapter() {
        return adapter;
    }

    @Override protected int getTintColor() {
        // Tints the icon with the framework's plain white.
        return getContext().getResources().getColor(android.R.color.white);
    }

    @Override protected void onItemClick(int position) {
        // Takes the first tuple part as the item id and casts it to Integer.
        itemIdClickedSubject.onNext((Integer) adapter.getItem(position).first);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        adapter.onAttachedToWindow();

        // Pairs each id with one current view model through take(1); switchMap drops a pending
        // pairing if another click comes first.
        itemIdClickedSubject
                .switchMap(itemId -> viewModelObservable
                        .take(1)
                        .map(actionViewModel -> Tuple.create(actionViewModel, itemId)))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(tuple -> tuple.first.onItemClicked(getContext(), tuple.second));
    }

    @Override protected void onDetachedFromWindow() {
        // Stops the adapter before the superclass detach runs, the reverse of the attach order.
        adapter.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }
}
