/*
 * Combines a child selector and a date selector into one row and hands each its part of a single
 * combined view model. setViewModel puts the model into a relay that keeps only the latest value.
 * onAttachedToWindow subscribes to that relay, so a model set before attachment is still
 * delivered. The subviews are bound in onFinishInflate, which runs before attachment, so they
 * exist when the subscriber uses them.
 */
package com.renlabex.families.android.view.capture.moment.enmasse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.capture.share2.ChildDateSelectorViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

public class ChildDateSelectorView extends LinearLayout {

    /**
     * Keeps only the latest model and replays it to each new subscriber, so setViewModel may be
     * called before or after attachment.
     */
    private final BehaviorRelay<ChildDateSelectorViewModel> viewModelRelay = BehaviorRelay.create();

    @BindView(R.id.child_selector) ChildSelectorView childSelectorView;
    @BindView(R.id.date_selector) DateSelectorView dateSelectorView;

    public ChildDateSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildDateSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewModel(ChildDateSelectorViewModel viewModel) {
        viewModelRelay.call(viewModel);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before onAttachedToWindow, whose subscriber writes to childSelectorView and
        // dateSelectorView.
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // bindView ends this subscription when the view detaches; a later re-attach subscribes
        // again and gets the latest model replayed.
        viewModelRelay.compose(RxLifecycleAndroid.bindView(this))
                .subscribe(viewModel -> {
                    childSelectorView.setViewModel(viewModel.childSelectorViewModel());
                    dateSelectorView.setViewModel(viewModel.dateSelectorViewModel());
                });
    }
}
