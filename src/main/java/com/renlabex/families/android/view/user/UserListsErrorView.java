/*
 * Shows an error panel with image, title, description and action button, driven by the
 * UserListsErrorViewModel passed to setViewModel. The model sits in a subject that replays it, so
 * the bindings made on attach receive one set earlier. A greedy flag from the model decides
 * whether the panel takes the parent's height or wraps its content, and the image shows only in
 * greedy mode. Clicking the action calls action on the current model.
 */
package com.renlabex.families.android.view.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.GreedyLinearLayout;
import com.renlabex.families.android.viewmodel.user.UserListsErrorViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.subjects.BehaviorSubject;

public final class UserListsErrorView extends GreedyLinearLayout {

    @BindView(R.id.image) ImageView image;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.action) View action;

    /**
     * Latest view model, replayed to the bindings made on attach; a holder may set it before
     * attach.
     */
    private final BehaviorSubject<UserListsErrorViewModel> viewModelSubject;
    /**
     * Starts false, so until the model says otherwise the panel wraps its content.
     */
    private boolean isGreedy;

    public UserListsErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserListsErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewModelSubject = BehaviorSubject.create();
    }

    /**
     * Called by the error row holder on each bind; the newest model replaces the previous one in
     * all bindings.
     */
    void setViewModel(UserListsErrorViewModel viewModel) {
        viewModelSubject.onNext(viewModel);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * When not greedy, the height is measured as UNSPECIFIED with size 0 whatever the parent's mode,
     * so the panel wraps its content instead of taking the spare height.
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When greedy, the parent's height spec passes through unchanged to the superclass
        // measuring.
        if (isGreedy) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Image visibility and measuring mode change together; setGreedy requests a layout so
        // onMeasure runs again with the new mode.
        viewModelSubject.switchMap(UserListsErrorViewModel::isGreedyLayoutObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(isGreedy -> {
                    image.setVisibility(isGreedy ? VISIBLE : GONE);
                    setGreedy(isGreedy);
                });

        // true selects the server-error drawable and false the general error drawable;
        // distinctUntilChanged skips reloading the same image.
        viewModelSubject.switchMap(UserListsErrorViewModel::isServerErrorObservable)
                .distinctUntilChanged()
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(isServerError -> {
                    final int resId;
                    if (isServerError) {
                        resId = R.drawable.ic_moments_server_error;
                    } else {
                        resId = R.drawable.ic_community_error;
                    }
                    image.setImageResource(resId);
                });

        viewModelSubject.switchMap(vm -> vm.titleObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(title));

        viewModelSubject.switchMap(vm -> vm.descriptionObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(description));

        // Each click takes the current model once and calls action on it.
        RxView.clicks(action)
                .switchMap(v -> viewModelSubject.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(UserListsErrorViewModel::action);
    }

    private void setGreedy(boolean isGreedy) {
        // The flag is stored before requestLayout, so the next measure pass reads the new value.
        this.isGreedy = isGreedy;
        requestLayout();
    }
}
