/*
 * Shows one bottom-sheet entry as an icon and a label driven by a view model, and runs that view
 * model's action on click. The view model is held in a behavior subject, so one set before the
 * view is attached is replayed once onAttachedToWindow subscribes. Each subscription is tied to
 * the view's attachment and ends on detach.
 */
package com.renlabex.families.android.view.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetItemViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.subjects.BehaviorSubject;

public final class BottomSheetItemView extends LinearLayout
{
    private final BehaviorSubject<BottomSheetItemViewModel> viewModelSubject = BehaviorSubject.create();

    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.label) TextView label;

    public BottomSheetItemView(final Context context, final AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BottomSheetItemView(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void setViewModel(final BottomSheetItemViewModel viewModel)
    {
        viewModelSubject.onNext(viewModel);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // distinctUntilChanged skips setting the icon again when a new view model carries the same
        // resource.
        viewModelSubject.map(BottomSheetItemViewModel::iconRes)
                .distinctUntilChanged()
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(icon::setImageResource);

        viewModelSubject.map(viewModel -> viewModel.label(getContext()))
                .distinctUntilChanged()
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(label));

        // Each click reads the current view model once. A click made before any view model exists
        // waits, and fires the action when the first one arrives.
        RxView.clicks(this)
                .switchMap(unused -> viewModelSubject.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(viewModel -> viewModel.action(getContext()));
    }
}
