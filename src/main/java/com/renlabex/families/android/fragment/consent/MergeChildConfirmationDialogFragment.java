/*
 * Asks the user to confirm merging one child into another, driven by the MergeChildViewModel
 * stream most recently passed to onMergeChildViewModelProvided. The stream is held in a
 * BehaviorRelay and flattened with switchMap, so the bindings follow the newest view model. While
 * a pending merge is present, its two display names fill the description. The positive button
 * calls acceptMerge, the negative button calls clearMerge, and the dialog dismisses itself once
 * the view model reports no pending merge.
 */
package com.renlabex.families.android.fragment.consent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseDialogFragment;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.consent.MergeChildViewModel;

import rx.Observable;

public final class MergeChildConfirmationDialogFragment extends BaseDialogFragment
        implements MergeChildViewModel.Subscriber {

    public static MergeChildConfirmationDialogFragment newInstance()  {
        return new MergeChildConfirmationDialogFragment();
    }

    /**
     * As a relay it replays the latest stream to later subscribers and takes no terminal events,
     * so providing a stream never ends the bindings.
     */
    private final BehaviorRelay<Observable<MergeChildViewModel>> viewModelObservableRelay = BehaviorRelay.create();
    private final Observable<MergeChildViewModel> viewModelObservable =
            viewModelObservableRelay.switchMap(RxUtils.reflect());

    @BindView(R.id.description) TextView description;
    @BindView(R.id.negative) View negative;
    @BindView(R.id.positive) View positive;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle instanceState) {
        return inflateAndBind(inflater, container, R.layout.dialog_merge_children);
    }

    @Override public void onViewCreated(View view, Bundle instanceState) {
        super.onViewCreated(view, instanceState);

        // Empty Optionals are skipped here, so the description keeps its last text until the
        // dialog is dismissed by the binding below.
        viewModelObservable.switchMap(MergeChildViewModel::pendingMergeObservable)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .compose(bindToLifecycle())
                .subscribe(merge -> {
                    // The message is formatted with the source child's display name first and the
                    // target child's second.
                    String message = getString(R.string.merge_child_merge_alert_message,
                            merge.fromDisplayName(), merge.targetDisplayName());
                    description.setText(message);
                });

        // Each tap takes one view model from the current stream and calls acceptMerge on it,
        // waiting if none has been provided yet.
        RxView.clicks(positive)
                .switchMap(v -> viewModelObservable.take(1))
                .compose(bindToLifecycle())
                .subscribe(MergeChildViewModel::acceptMerge);

        // Calls clearMerge on the current view model. If that empties the pending merge, the
        // dismiss binding below closes the dialog.
        RxView.clicks(negative)
                .switchMap(v -> viewModelObservable.take(1))
                .compose(bindToLifecycle())
                .subscribe(MergeChildViewModel::clearMerge);

        // Close the dialog once there is no pending merge left
        viewModelObservable.switchMap(MergeChildViewModel::pendingMergeObservable)
                .filter(merge -> !merge.isPresent())
                .compose(bindToLifecycle())
                .subscribe(merge -> dismiss());
    }

    @Override public void onMergeChildViewModelProvided(Observable<MergeChildViewModel> viewModel) {
        viewModelObservableRelay.call(viewModel);
    }

    @Override protected String getScreenName() {
        return null;
    }
}
