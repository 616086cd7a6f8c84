/*
 * Runs the delete request for a channel item and reports progress and outcome to the delete view
 * model. It takes the post comments view model stream and switches to its non-null delete model.
 * In onCreate it subscribes to that model's delete requests, pairing each with the model that made
 * it. deleteItem cancels any earlier request before starting a new one.
 */
package com.renlabex.families.android.fragment.messages.comments;

import android.os.Bundle;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.ChannelItem;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.messages.comments.DeleteChannelItemViewModel;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

/**
 * Retained fragment that performs the delete channel item API call requested by the
 * {@link DeleteChannelItemViewModel}.
 */
public final class DeleteChannelItemWorkerFragment extends BaseRetainedFragment implements PostCommentsViewModel.Subscriber {

    /**
     * Replays the latest provided stream, so the onCreate subscription picks it up whether it was
     * provided before or after onCreate.
     */
    private final BehaviorSubject<Observable<PostCommentsViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<DeleteChannelItemViewModel> viewModelObservable = viewModelObservableSubject.switchMap(o -> o)
            .switchMap(PostCommentsViewModel::showDeleteItemViewModelObservable)
            .filter(RxUtils.nonNull());

    private Subscription workSubscription;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pairing each item with its model sends the results to the model that asked, even if a
        // newer model is switched to afterwards.
        viewModelObservable
                .switchMap(vm -> vm.deleteChannelItemObservable().map(data -> Tuple.create(vm, data)))
                .compose(this.bindToLifecycle())
                .subscribe(data -> deleteItem(data.first, data.second));
    }

    @Override public void onPostCommentsViewModelProvided(Observable<PostCommentsViewModel> vmObservable) {
        viewModelObservableSubject.onNext(vmObservable);
    }

    private void deleteItem(DeleteChannelItemViewModel viewModel, ChannelItem channelItem) {
        // Only one delete runs at a time: a new request unsubscribes the previous one, so the old
        // request's callbacks no longer fire.
        RxUtils.unsubscribeIfNonNull(workSubscription);
        // setDeleting is handed to applyWorkingWhileSubscribed. The call is bound to the DESTROY
        // event rather than the general lifecycle binding. Success and failure each report to the
        // same model with the fragment context.
        workSubscription = RestUtils.api()
                .getChannels()
                .deleteItem(channelItem.channelId, channelItem.id)
                .compose(applyDefaultNetworkSchedulers())
                .compose(applyWorkingWhileSubscribed(viewModel::setDeleting))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(
                        ignored -> viewModel.setDeleteSuccessful(getContext()),
                        error -> viewModel.setDeleteFailed(getContext(), error));
    }
}
