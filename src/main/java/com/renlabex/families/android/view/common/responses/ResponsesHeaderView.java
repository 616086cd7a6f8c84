/*
 * Header above a list of responses, with a title, a message that loads more when tapped, a row of
 * item views and an error page, switched by a ViewAnimator according to the model's state.
 * setViewModel feeds a BehaviorRelay, and every stream subscribed on attach switches to the newest
 * ResponsesHeaderViewModel and ends when the view detaches. Item views are reused: the container
 * is prepared for the number of item models, and each child then gets its model by position. The
 * error title, the action text and the action click all go through the model's errorViewModel.
 */
package com.renlabex.families.android.view.common.responses;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.ViewUtils;
import com.renlabex.families.android.utility.rx.text.RxTextViewCompat;
import com.renlabex.families.android.viewmodel.common.ResponsesHeaderErrorViewModel;
import com.renlabex.families.android.viewmodel.common.ResponsesHeaderItemViewModel;
import com.renlabex.families.android.viewmodel.common.ResponsesHeaderViewModel;
import com.renlabex.families.android.viewmodel.common.ViewState;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class ResponsesHeaderView extends LinearLayout {
    @BindView(R.id.title_container) ViewGroup titleContainer;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.message) TextView message;
    @BindView(R.id.items_container) ViewGroup itemsContainer;
    @BindView(R.id.error_title) TextView errorTitle;
    @BindView(R.id.error_action) TextView errorAction;
    @BindView(R.id.view_animator) ViewAnimator viewAnimator;

    private final BehaviorRelay<ResponsesHeaderViewModel> viewModelRelay = BehaviorRelay.create();
    // Used only through ViewUtils.prepareForScrappableCount together with itemsContainer. It lives
    // as long as the view, so it persists across item list updates.
    private final List<ResponsesHeaderItemView> itemViewScrapHeap = new LinkedList<>();

    public ResponsesHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResponsesHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setViewModel(ResponsesHeaderViewModel viewModel) {
        viewModelRelay.call(viewModel);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        viewModelRelay.switchMap(viewModel -> viewModel.titleObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextViewCompat.text(title));

        viewModelRelay.switchMap(viewModel -> viewModel.messageObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextViewCompat.text(message));

        viewModelRelay
                .switchMap(ResponsesHeaderViewModel::itemViewModelsObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(itemViewModels -> {
                    // Must run before the loop, which casts children 0 to size minus 1 of
                    // itemsContainer to ResponsesHeaderItemView. The container therefore has to
                    // hold at least that many such children.
                    ViewUtils.prepareForScrappableCount(
                            itemViewModels.size(),
                            itemsContainer, itemViewScrapHeap,
                            R.layout.responses_header_item);

                    // Models are matched to children by index; for example, three models fill
                    // children 0, 1 and 2.
                    for (int i = 0; i < itemViewModels.size(); i++) {
                        ResponsesHeaderItemViewModel item = itemViewModels.get(i);
                        ((ResponsesHeaderItemView) itemsContainer.getChildAt(i)).setViewModel(item);
                    }
                });

        // A plain map, not a switchMap: each new header model yields its error model once, and the
        // error streams below switch on that value.
        Observable<ResponsesHeaderErrorViewModel> errorViewModelObservable = viewModelRelay
                .map(ResponsesHeaderViewModel::errorViewModel);

        errorViewModelObservable
                .switchMap(viewModel -> viewModel.labelObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextViewCompat.text(errorTitle));

        errorViewModelObservable
                .switchMap(viewModel -> viewModel.actionObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextViewCompat.text(errorAction));

        // The click reads the error model of the header model current at click time and runs its
        // action.
        RxView.clicks(errorAction)
                .switchMap(unused -> errorViewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(ResponsesHeaderErrorViewModel::action);

        // Maps the view model state to the animator child; state DISABLED has no page.
        viewModelRelay
                .switchMap(ResponsesHeaderViewModel::stateObservable)
                .distinctUntilChanged()
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(state -> {
                    // These indices follow the order of the animator's children in the layout, so
                    // adding or moving a page there means updating the numbers here.
                    int displayedChild;
                    switch (state) {
                        case ViewState.NORMAL:
                            displayedChild = 0;
                            break;
                        case ViewState.EMPTY:
                            displayedChild = 1;
                            break;
                        case ViewState.LOADING:
                            displayedChild = 2;
                            break;
                        // State ERROR is shown on child 3.
                        case ViewState.ERROR:
                            displayedChild = 3;
                            break;
                        // Any state other than NORMAL, EMPTY, LOADING and ERROR leaves the
                        // currently shown child in place.
                        default:
                            return;
                    }
                    viewAnimator.setDisplayedChild(displayedChild);
                });

        // Tapping the message asks the header model current at that moment to load more.
        RxView.clicks(message)
                .switchMap(unused -> viewModelRelay.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(ResponsesHeaderViewModel::loadMore);
    }
}
