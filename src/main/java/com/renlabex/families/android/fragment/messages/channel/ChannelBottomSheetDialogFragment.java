/*
 * Shows a bottom sheet of post actions for a channel, driven by the bottom-sheet view model that
 * the channel view model exposes. The host hands in an observable of channel view models. It is
 * flattened with switchMap, so only the latest source and its latest bottom-sheet view model are
 * followed. A non-null view model fills the container with one item view per item and shows its
 * toast messages, while a null value dismisses the sheet. When the dialog is dismissed, the
 * current non-null view model is told once through didDismiss.
 */
package com.renlabex.families.android.fragment.messages.channel;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseBottomSheetDialogFragment;
import com.renlabex.families.android.utility.ViewUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.bottomsheet.BottomSheetItemView;
import com.renlabex.families.android.view.messages.channel.PostBottomSheetItemView;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.PostBottomSheetViewModel;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class ChannelBottomSheetDialogFragment extends BaseBottomSheetDialogFragment implements ChannelViewModel.Subscriber {
    @BindView(R.id.container)
    ViewGroup container;

    /**
     * Holds the latest source handed in through onChannelViewModelProvided; as a BehaviorSubject
     * it replays a source provided before onViewCreated to the subscriptions made there.
     */
    private final BehaviorSubject<Observable<ChannelViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    /**
     * Switching twice means a new source or a new channel view model drops the previous
     * bottom-sheet stream; nulls pass through here because null is the signal to dismiss.
     */
    private final Observable<PostBottomSheetViewModel> rawViewModelObservable = viewModelObservableSubject.switchMap(observable -> observable).switchMap(ChannelViewModel::bottomSheetViewModelObservable);
    /**
     * Non-null view models only, used for the content, toast and dismiss-notification streams.
     */
    private final Observable<PostBottomSheetViewModel> viewModelObservable = rawViewModelObservable.filter(RxUtils.nonNull());

    /**
     * Fires once per onDismiss; as a PublishSubject it does not replay, so a dismissal is only
     * seen by subscriptions already made.
     */
    private final PublishSubject<Void> dismissedSubject = PublishSubject.create();

    /**
     * Item views taken out of the container are kept here for reuse by
     * ViewUtils.prepareForScrappableCount.
     */
    private final List<BottomSheetItemView> itemViewScrapHeap = new LinkedList<>();

    public static ChannelBottomSheetDialogFragment newInstance() {
        return new ChannelBottomSheetDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.bottom_sheet);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModelObservable
                .switchMap(PostBottomSheetViewModel::itemViewModelsObservable)
                .compose(bindToLifecycle())
                .subscribe(items -> {
                    // The loop below casts each child at index 0 to items.size() - 1, so it relies
                    // on this call leaving at least that many children built from the post item
                    // layout.
                    ViewUtils.prepareForScrappableCount(items.size(), container, itemViewScrapHeap, R.layout.post_bottom_sheet_item);

                    for (int index = 0; index < items.size(); ++index) {
                        ((PostBottomSheetItemView) container.getChildAt(index)).setViewModel(items.get(index));
                    }
                });

        viewModelObservable
                .switchMap(PostBottomSheetViewModel::toastMessageObservable)
                .compose(bindToLifecycle())
                .subscribe(message -> Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show());

        // Uses the raw stream because the filtered one never carries null; a null bottom-sheet
        // view model closes the dialog.
        rawViewModelObservable
                .filter(viewModel -> viewModel == null)
                .compose(bindToLifecycle())
                .subscribe(viewModel -> dismiss());

        // take(1) reads the current non-null view model once per dismissal, so didDismiss runs
        // once even if the view model later changes; if none has been seen yet, it waits for the
        // first.
        dismissedSubject
                .switchMap(nil -> viewModelObservable.take(1))
                .compose(bindToLifecycle())
                .subscribe(PostBottomSheetViewModel::didDismiss);
    }

    @Override
    public void onChannelViewModelProvided(Observable<ChannelViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Emitted before calling super so the notification goes out while the lifecycle-bound
        // subscriptions from onViewCreated are still in place.
        dismissedSubject.onNext(null);
        super.onDismiss(dialog);
    }
}
