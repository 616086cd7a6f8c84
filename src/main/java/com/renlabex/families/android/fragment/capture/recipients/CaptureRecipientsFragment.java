/*
 * Shows the capture-recipients screen, takes a stream of view models from outside and turns their
 * routing requests into navigation. The latest view model is kept in a replaying subject, which is
 * handed to the bound recycler view when binding runs in onViewCreated, so a model that arrives
 * before the view exists is not lost.
 */
package com.renlabex.families.android.fragment.capture.recipients;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.capture.share.CaptureRecipientsViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class CaptureRecipientsFragment extends BaseFragment
        implements CaptureRecipientsViewModel.Subscriber {

    @BindView(R.id.recycler_view)
    CaptureRecipientsViewModel.Subscriber recyclerView;

    /**
     * Replays the most recent view model to subscribers added later, including the recycler view
     * and the routing chain.
     */
    private final BehaviorSubject<CaptureRecipientsViewModel> viewModelSubject =
            BehaviorSubject.create();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_capture_recipients);
    }

    @Override
    public void onCaptureRecipientsViewModelProvided(
            Observable<CaptureRecipientsViewModel> viewModelObservable) {
        // This subscription lasts until DESTROY, not the view lifecycle, so view models still
        // reach the subject while the view is rebuilt.
        viewModelObservable.compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(viewModelSubject::onNext);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindToViewModel();
    }

    private void bindToViewModel() {
        recyclerView.onCaptureRecipientsViewModelProvided(viewModelSubject);
        // switchMap follows only the current view model's routing requests; each tuple supplies
        // the two arguments Routing.route needs.
        viewModelSubject.switchMap(CaptureRecipientsViewModel::routingRequestedObservable)
                .compose(bindToLifecycle())
                .subscribe(tuple -> Routing.route(getContext(), tuple.first, tuple.second));
    }
}
