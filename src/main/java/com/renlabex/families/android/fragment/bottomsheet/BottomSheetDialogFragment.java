/*
 * Shows a bottom sheet whose item rows and toasts follow the most recently provided view model
 * stream, and closes itself when that stream turns empty. A provider may call
 * onBottomSheetViewModelObservableProvided at any time, because the relay keeps the latest stream
 * for the bindings made in onViewCreated. Each list of item view models rebuilds the rows, reusing
 * item views through a scrap heap. Any dismissal is reported back to the current view model.
 */
package com.renlabex.families.android.fragment.bottomsheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseBottomSheetDialogFragment;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.ViewUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.bottomsheet.BottomSheetItemView;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetViewModel;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.subjects.PublishSubject;

public final class BottomSheetDialogFragment extends BaseBottomSheetDialogFragment
        implements BottomSheetViewModel.Subscriber {

    @BindView(R.id.container) ViewGroup container;

    /**
     * Keeps the latest provided stream and replays it, so a stream provided before the view exists
     * still reaches the bindings.
     */
    private final BehaviorRelay<Observable<Optional<BottomSheetViewModel>>> viewModelObservableRelay =
            BehaviorRelay.create();
    private final BehaviorRelay<Action0> clearBottomSheetActionRelay = BehaviorRelay.create();

    /**
     * Because of switchMap, each newly provided stream replaces the previous one. Absent values
     * stay in this stream so the dismiss logic can see them.
     */
    private final Observable<Optional<BottomSheetViewModel>> rawViewModelObservable =
            viewModelObservableRelay.switchMap(RxUtils.reflect());
    private final Observable<BottomSheetViewModel> viewModelObservable =
            rawViewModelObservable.compose(RxUtils.filterNull());

    private final PublishSubject<Unit> dismissedSubject = PublishSubject.create();

    /**
     * Passed to ViewUtils on every item update as the pool of spare item views for the container.
     */
    private final List<BottomSheetItemView> itemViewScrapHeap = new LinkedList<>();

    public static BottomSheetDialogFragment newInstance() {
        return new BottomSheetDialogFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.bottom_sheet);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModelObservable.switchMap(BottomSheetViewModel::itemViewModelsObservable)
                .compose(bindToLifecycle())
                .subscribe(itemViewModels -> {
                    int numItemViewModels = itemViewModels.size();
                    // The loop below casts the first numItemViewModels children, so after this
                    // call the container must hold at least that many BottomSheetItemView
                    // children.
                    ViewUtils.prepareForScrappableCount(numItemViewModels, container,
                            itemViewScrapHeap, R.layout.bottom_sheet_item);
                    for (int i = 0; i < numItemViewModels; i++) {
                        ((BottomSheetItemView) container.getChildAt(i))
                                .setViewModel(itemViewModels.get(i));
                    }
                });

        viewModelObservable.switchMap(BottomSheetViewModel::toastMessageObservable)
                .compose(bindToLifecycle())
                .subscribe(message -> Toast.makeText(getContext(), message, Toast
                        .LENGTH_LONG).show());

        // Dismisses only on a change from present to absent. For absent, present, absent the
        // values are false, false, true, false after startWith; false, true, false after
        // distinctUntilChanged; true, false after skip(1). So dismiss runs once, and an initial
        // absent value never dismisses.
        rawViewModelObservable.map(Optional::isPresent).startWith(false).distinctUntilChanged()
                .skip(1).filter(exists -> !exists).compose(bindToLifecycle())
                .subscribe(__ -> dismiss());

        // On each dismissal, takes the next view model and calls didDismiss on it; switchMap drops
        // a pending wait if another dismissal comes first.
        dismissedSubject.switchMap(__ -> viewModelObservable.take(1)).compose(bindToLifecycle())
                .subscribe(BottomSheetViewModel::didDismiss);
    }

    @Override public void onDismiss(DialogInterface dialog) {
        dismissedSubject.onNext(Unit.unit());
        super.onDismiss(dialog);
    }

    @Override
    public void onBottomSheetViewModelObservableProvided(Observable<Optional<BottomSheetViewModel>>
            viewModelObservable) {
        viewModelObservableRelay.call(viewModelObservable);
    }
}
