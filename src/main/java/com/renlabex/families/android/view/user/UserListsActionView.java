/*
 * Shows the back button and title of the user lists screen. The provided UserListsViewModel stream
 * goes into a subject, is flattened to the newest stream, and each list view model is switched to
 * the action view model it exposes. Bindings are made on attach and tied to the view's attachment,
 * so they end on detach.
 */
package com.renlabex.families.android.view.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.user.UserListsActionViewModel;
import com.renlabex.families.android.viewmodel.user.UserListsViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class UserListsActionView extends FrameLayout implements UserListsViewModel.Subscriber {

    @BindView(R.id.back) View back;
    @BindView(R.id.title) TextView title;

    /**
     * Holds the latest provided stream and replays it, so a provider may call before attach.
     */
    private final BehaviorSubject<Observable<UserListsViewModel>> viewModelObservableSubject;
    private final Observable<UserListsActionViewModel> viewModelObservable;

    public UserListsActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserListsActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewModelObservableSubject = BehaviorSubject.create();
        // Two switchMaps: a new provided stream replaces the old one, and each new list view model
        // replaces the previous action view model.
        viewModelObservable = viewModelObservableSubject.switchMap(o -> o)
                .switchMap(UserListsViewModel::actionViewModelObservable);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are bound only after inflation, since back and title do not exist earlier.
        ButterKnife.bind(this);
    }

    /**
     * Replaces any earlier stream through the switchMap chain.
     */
    @Override public void onUserListsViewModelProvided(Observable<UserListsViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each click takes the current action view model once and calls back on it; later view
        // models do not replay the click.
        RxView.clicks(back)
                .switchMap(v -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(UserListsActionViewModel::back);

        // The title follows the current action view model until the view detaches.
        viewModelObservable.switchMap(vm -> vm.titleObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(title));
    }
}
