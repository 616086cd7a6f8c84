/*
 * Confirmation dialog for deleting a channel item. It receives the post comments view model stream
 * and derives the delete view model from it. It binds both buttons, the cancelable flag, dismissal
 * and toasts to that model. The positive button asks the current delete model to delete, and the
 * negative one just dismisses. When the post comments model emits a null delete model, the dialog
 * closes itself.
 */
package com.renlabex.families.android.fragment.messages.comments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseDialogFragment;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.messages.comments.DeleteChannelItemViewModel;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public final class DeleteChannelItemDialogFragment extends BaseDialogFragment implements PostCommentsViewModel.Subscriber {

    @BindView(R.id.negative) View negative;
    @BindView(R.id.positive) View positive;

    /**
     * Replays the latest provided stream to the subscriptions made later in onViewCreated.
     */
    private final BehaviorSubject<Observable<PostCommentsViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    /**
     * This stream carries nulls as well as models. The nulls drive the self-dismiss subscription,
     * while viewModelObservable filters them out for every other binding.
     */
    private final Observable<DeleteChannelItemViewModel> rawViewModelObservable = viewModelObservableSubject.switchMap(o -> o)
            .switchMap(PostCommentsViewModel::showDeleteItemViewModelObservable);
    private final Observable<DeleteChannelItemViewModel> viewModelObservable = rawViewModelObservable.filter(RxUtils.nonNull());

    public static DeleteChannelItemDialogFragment newInstance() {
        return new DeleteChannelItemDialogFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.dialog_delete_channel_item);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // take(1) reads the current model at click time and completes, so each click makes one
        // delete call. switchMap drops an earlier click's lookup if a newer click arrives first.
        RxView.clicks(positive)
                .switchMap(ignored -> viewModelObservable.take(1))
                .compose(this.bindToLifecycle())
                .subscribe(DeleteChannelItemViewModel::delete);

        RxView.clicks(negative)
                .compose(this.bindToLifecycle())
                .subscribe(ignored -> dismiss());

        // One enabled flag drives both buttons, set on negative in doOnNext and on positive in
        // subscribe, so they enable and disable together.
        viewModelObservable.switchMap(DeleteChannelItemViewModel::actionsEnabledObservable)
                .compose(this.bindToLifecycle())
                .doOnNext(RxView.enabled(negative))
                .subscribe(RxView.enabled(positive));

        viewModelObservable.switchMap(DeleteChannelItemViewModel::dialogCancelableObservable)
                .compose(this.bindToLifecycle())
                .subscribe(this::setCancelable);

        // dismissAllowingStateLoss lets the dialog close even when the signal arrives after the
        // fragment's state has been saved.
        viewModelObservable.switchMap(DeleteChannelItemViewModel::dismissDialogObservable)
                .compose(this.bindToLifecycle())
                .subscribe(ignored -> dismissAllowingStateLoss());

        // The view model going away means there is nothing left to delete
        rawViewModelObservable.filter(m -> m == null)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(ignored -> dismiss());

        // Each message becomes a long toast made with the fragment's context.
        viewModelObservable.switchMap(DeleteChannelItemViewModel::toastMessageObservable)
                .compose(this.bindToLifecycle())
                .map(message -> Toast.makeText(getContext(), message, Toast.LENGTH_LONG))
                .subscribe(Toast::show);
    }

    /**
     * Screen name handed to the base dialog class.
     */
    @Override protected String getScreenName() {
        return "delete_channel_item";
    }

    @Override public void onPostCommentsViewModelProvided(Observable<PostCommentsViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }
}
