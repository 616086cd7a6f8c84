/*
 * Overflow menu button for a channel that lists items from the action view model stream set by
 * setViewModelObservable and sends item clicks back to that view model. The stream passes through
 * a behavior subject flattened with switchMap, and the adapter is built over the flattened result
 * at construction. On attach the adapter subscribes and each clicked item id is paired with the
 * current view model. On detach the adapter stops.
 */
package com.renlabex.families.android.view.messages.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.view.action.overflow.OverflowMenuButton;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelActionViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class ChannelMenuButton extends OverflowMenuButton {

    /**
     * Lets the stream arrive after construction while the adapter keeps one fixed observable; a
     * newer stream replaces the older through switchMap.
     */
    private final BehaviorSubject<Observable<ChannelActionViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<ChannelActionViewModel> viewModelObservable = viewModelObservableSubject
            .switchMap(viewModel -> viewModel);
    private final PublishSubject<Integer> itemIdClickedSubject = PublishSubject.create();

    private final ChannelMenuAdapter adapter = new ChannelMenuAdapter(viewModelObservable);

    public ChannelMenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChannelMenuButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    void setViewModelObservable(Observable<ChannelActionViewModel> viewModelObservable) {
        this.viewModelObservableSubject.onNext(viewModelObservable);
    }

    @Override protected ListAdapter getAdapter() {
        return adapter;
    }

    @Override protected int getTintColor() {
        return getContext().getResources().getColor(android.R.color.white);
    }

    @Override protected void onItemClick(int position) {
        // Emits the clicked row's item id, the tuple's first value.
        itemIdClickedSubject.onNext(adapter.getItem(position).first);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        adapter.onAttachedToWindow();
        // Each click takes the current view model once and calls onItemClicked with the id; a
        // click made before any view model arrives waits, and a newer click replaces it.
        itemIdClickedSubject
                .switchMap(itemId -> viewModelObservable.take(1).map(vm -> Tuple.create(vm, itemId)))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(t -> t.first.onItemClicked(t.second));
    }

    @Override protected void onDetachedFromWindow() {
        // The adapter stops before the parent detaches, the reverse of the attach order.
        adapter.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }
}
