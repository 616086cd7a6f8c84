/*
 * Action bar for a post's comments screen with a back button and an overflow menu. The comments
 * view model arrives as an observable, and two switchMaps turn the latest one into a stream of its
 * action view model, which the menu button also receives after inflation. On attach, back clicks
 * go to the current action view model, and its enabled and visible streams drive the menu button.
 */
package com.renlabex.families.android.view.messages.comments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatFrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsActionViewModel;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class PostCommentsActionView extends AppCompatFrameLayout implements PostCommentsViewModel.Subscriber {

    private final BehaviorSubject<Observable<PostCommentsViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    /**
     * Each newly provided observable, and each new action view model it emits, replaces the
     * earlier one, so every binding follows the latest.
     */
    private final Observable<PostCommentsActionViewModel> viewModelObservable = viewModelObservableSubject.switchMap(observableViewModel -> observableViewModel).switchMap(PostCommentsViewModel::actionViewModelObservable);

    @BindView(R.id.back) View back;
    @BindView(R.id.menu) PostCommentsMenuButton menu;

    public PostCommentsActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PostCommentsActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding has to happen before the menu is used on the next line, since menu is null until
        // then.
        ButterKnife.bind(this);

        menu.setViewModelObservable(viewModelObservable);
    }

    @Override public void onPostCommentsViewModelProvided(Observable<PostCommentsViewModel> viewModel) {
        viewModelObservableSubject.onNext(viewModel);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // take(1) makes each back click act only on the action view model current at that moment.
        RxView.clicks(back)
                .switchMap(aVoid -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(PostCommentsActionViewModel::back);

        // A disabled menu is dimmed to 40% opacity and an enabled one drawn fully opaque,
        // alongside setting its enabled flag.
        viewModelObservable
                .switchMap(PostCommentsActionViewModel::overflowEnabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .doOnNext(enabled -> menu.setAlpha(enabled ? 1.0f : 0.4f))
                .subscribe(RxView.enabled(menu));

        viewModelObservable
                .switchMap(PostCommentsActionViewModel::overflowVisibleObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.visibility(menu));
    }
}
