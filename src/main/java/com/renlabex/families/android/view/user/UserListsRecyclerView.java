/*
 * Vertical RecyclerView that is handed a stream of user-lists view models and turns it into a
 * stream of collection view models for its adapter. The BehaviorSubject keeps the latest provided
 * stream, so the adapter created in the constructor can subscribe before or after
 * onUserListsViewModelProvided is called, and switchMap follows only the newest stream and the
 * newest collection.
 */
package com.renlabex.families.android.view.user;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.user.UserListsCollectionViewModel;
import com.renlabex.families.android.viewmodel.user.UserListsViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class UserListsRecyclerView extends RxRecyclerView implements UserListsViewModel.Subscriber {

    /**
     * Replays the most recently provided stream to any later subscriber, including the adapter.
     */
    private final BehaviorSubject<Observable<UserListsViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<UserListsCollectionViewModel> viewModelObservable = viewModelObservableSubject
            .switchMap(observable -> observable)
            .switchMap(UserListsViewModel::collectionViewModelObservable);

    public UserListsRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserListsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter is built once here with the derived stream; streams provided later flow
        // through the same subject.
        setAdapter(new UserListsRecyclerAdapter(viewModelObservable));
    }

    /**
     * Each call replaces the followed stream, and switchMap drops the one before it.
     */
    @Override public void onUserListsViewModelProvided(Observable<UserListsViewModel> viewModelObservable) {
        this.viewModelObservableSubject.onNext(viewModelObservable);
    }
}
