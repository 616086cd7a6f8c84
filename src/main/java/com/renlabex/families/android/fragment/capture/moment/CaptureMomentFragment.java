/*
 * Hosts the image-editing view and connects it to a CaptureEditMomentViewModel that arrives
 * through onCaptureEditMomentViewModelProvided. The view model is pushed into a BehaviorSubject.
 * onViewCreated then subscribes to that subject to feed the toolbar and image source into the
 * view. In the other direction, each view model the view emits is handed to the capture view
 * model, to Routing and to the feature daemon. The lifecycle callbacks and the back press are
 * forwarded to the view so it can manage its own state.
 */
package com.renlabex.families.android.fragment.capture.moment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.activity.BaseActivity;
import com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemon;
import com.renlabex.families.android.eccehomo.model.EcceHomoConfig;
import com.renlabex.families.android.eccehomo.view.EcceHomoView;
import com.renlabex.families.android.eccehomo.view.toolbar.EcceHomoToolbar;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.capture.CaptureEditMomentViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class CaptureMomentFragment extends Hilt_CaptureMomentFragment implements CaptureEditMomentViewModel.Subscriber,
                                                                                      BaseActivity.OnBackProvider {

    /**
     * Filled during inflateAndBind by the view binding and set back to null on unbind, so it can
     * be null outside the view's lifetime.
     */
    @BindView(R.id.ecce_homo)
    EcceHomoView ecceHomoView;

    /**
     * Written by the members injector. It is read only in onViewCreated, where it is passed to
     * every view model the view emits.
     */
    @Inject
    FeatureAvailabilityDaemon featureAvailabilityDaemon;

    /**
     * Keeps the latest capture view model, so the subscriptions made in onViewCreated receive it
     * even if it was provided before the view existed. The switchMap calls drop the streams of the
     * old view model when a new one arrives.
     */
    private final BehaviorSubject<CaptureEditMomentViewModel> viewModelSubject = BehaviorSubject.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, so the configuration is set up before onCreateView inflates the view.
        EcceHomoConfig.onCreate(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_capture_moment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar stream follows the current view model. The cast turns any emission that is
        // not an EcceHomoToolbar into an error.
        viewModelSubject.switchMap(CaptureEditMomentViewModel::toolbarObservable)
                        .compose(bindToLifecycle())
                        .cast(EcceHomoToolbar.class)
                        .subscribe(ecceHomoView::setToolbar);
        // Passes the saved bundle, which is null on a first creation.
        ecceHomoView.onRestoreInstanceState(savedInstanceState);
        viewModelSubject.switchMap(CaptureEditMomentViewModel::ecceHomoSourceObservable)
                        .compose(bindToLifecycle())
                        .subscribe(ecceHomoView::setImageSource);
        // Pairs each view model emitted by the view with the current capture view model; take(1)
        // reads only its latest value. Then it calls setEcceHomo, so the capture side can later
        // ask that view model to capture.
        ecceHomoView.viewModelObservable()
                    .switchMap(it -> viewModelSubject.take(1)
                                                     .map(val -> Tuple.create(it, val)))
                    .compose(bindToLifecycle())
                    .subscribe(it -> it.second.setEcceHomo(it.first));
        // Routing requests from the view's current model arrive as a pair, whose first and second
        // parts go straight to Routing.route.
        ecceHomoView.viewModelObservable()
                    .switchMap(BaseViewModel::routingRequestedObservable)
                    .compose(bindToLifecycle())
                    .subscribe(it -> Routing.route(getContext(), it.first, it.second));
        ecceHomoView.viewModelObservable()
                    .compose(bindToLifecycle())
                    .subscribe(it -> it.setFeatureAvailabilityDaemon(featureAvailabilityDaemon));
    }

    @Override
    public void onStart() {
        super.onStart();
        ecceHomoView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        ecceHomoView.onResume();
    }

    @Override
    public void onPause() {
        // Pause and stop reach the view before super runs, mirroring start and resume, which call
        // super first.
        ecceHomoView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        ecceHomoView.onStop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The check covers a save that happens while no view is bound, when the field is null.
        if (ecceHomoView != null) {
            ecceHomoView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onCaptureEditMomentViewModelProvided(Observable<CaptureEditMomentViewModel> observable) {
        // The subscription lasts until DESTROY rather than being tied to the view, so a view model
        // still reaches the subject after the view is recreated.
        observable.compose(bindUntilEvent(FragmentEvent.DESTROY))
                  .subscribe(viewModelSubject::onNext);
    }

    @Override
    public boolean onBackPressed() {
        // Returns whatever the view reports, letting the activity know whether the back press was
        // consumed.
        return ecceHomoView.onBackPressed();
    }
}
