/*
 * Shows a layout view and a menu, both fed by one view model stream that a provider supplies
 * through onCaptureLayoutsViewModelProvided. When the view model asks for an image, the fragment
 * opens a single-image picker for a result and passes the single chosen media back to the view
 * model's selectImage. It also shows a covering view that swallows taps while the view model's
 * actions are disabled, and toasts the messages the view model emits.
 */
package com.renlabex.families.android.fragment.capture.layouts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.capture.layouts.CaptureLayoutsLayoutView;
import com.renlabex.families.android.view.capture.layouts.CaptureLayoutsMenuView;
import com.renlabex.families.android.viewmodel.capture.layouts.CaptureLayoutsViewModel;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMasseViewModelImpl;

import java.util.Collections;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class CaptureLayoutsFragment
        extends BaseFragment
        implements CaptureLayoutsViewModel.Subscriber {

    /**
     * Matched in onActivityResult so that only results of the image picker are handled.
     */
    private static final int SELECT_REQUEST_CODE = 2;

    @BindView(R.id.layout) CaptureLayoutsLayoutView layout;
    @BindView(R.id.menu) CaptureLayoutsMenuView menu;

    @BindView(R.id.disabler) View disabler;

    /**
     * Keeps the last supplied stream, so the provider may call in before or after the views exist.
     */
    private final BehaviorSubject<Observable<CaptureLayoutsViewModel>> viewModelObservableSubject =
            BehaviorSubject.create();

    /**
     * switchMap always follows the most recently supplied view model stream.
     */
    private final Observable<CaptureLayoutsViewModel> viewModelObservable =
            viewModelObservableSubject.switchMap(viewModelObservable -> viewModelObservable);

    /**
     * Bridges onActivityResult into the view model pipeline; emissions before bindToViewModel
     * subscribes are lost.
     */
    private final PublishSubject<CaptureMedia> selectedMediaSubject = PublishSubject.create();

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_capture_layouts);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layout.onCaptureLayoutsViewModelProvided(viewModelObservable);
        menu.onCaptureLayoutsViewModelProvided(viewModelObservable);

        bindToViewModel();
    }

    @Override public void onCaptureLayoutsViewModelProvided(
            Observable<CaptureLayoutsViewModel> captureLayoutsViewModelObservable) {
        viewModelObservableSubject.onNext(captureLayoutsViewModelObservable);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored; because the picker is single-select, anything other than
        // exactly one media item is treated as an error and throws.
        if (requestCode == SELECT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            CaptureSelectEnMasseViewModelImpl.Result result =
                    CaptureSelectEnMasseViewModelImpl.Result.from(data.getExtras());
            if (result == null) throw new NullPointerException("result == null");
            if (CollectionUtils.size(result.captureMedia()) != 1) {
                throw new IllegalArgumentException("result == " + result);
            }
            selectedMediaSubject.onNext(result.captureMedia().get(0));
        }
    }

    private void bindToViewModel() {
        viewModelObservable.switchMap(CaptureLayoutsViewModel::selectImageObservable)
                .compose(bindToLifecycle())
                .subscribe(ignored -> Routing.routeForResult(
                        this,
                        Routing.CAPTURE_SELECT_EN_MASSE,
                        SELECT_REQUEST_CODE,
                        new CaptureSelectEnMasseViewModelImpl.Builder()
                                .isForResult(true)
                                .allowsLayouts(false)
                                .singleSelect(true)
                                .types(Collections.singletonList("image"))
                                .build()));

        // Pairs each selected media with the current view model (take(1)), so selectImage runs
        // once per selection.
        selectedMediaSubject.switchMap(captureMedia -> viewModelObservable.take(1)
                .map(viewModel -> Tuple.create(viewModel, captureMedia)))
                .compose(bindToLifecycle())
                .subscribe(viewModelCaptureMediaTuple -> viewModelCaptureMediaTuple.first.selectImage(
                        viewModelCaptureMediaTuple.second));

        // Subscribing to clicks makes the covering view consume taps, so they don't reach the
        // views beneath while it is shown.
        RxView.clicks(disabler).compose(bindToLifecycle()).subscribe();

        // Inverted: when actions are enabled (true) the covering view is hidden, and when they are
        // disabled (false) it is shown.
        viewModelObservable.switchMap(CaptureLayoutsViewModel::actionsEnabledObservable)
                .map(RxUtils.invertBoolean())
                .compose(bindToLifecycle())
                .subscribe(RxView.visibility(disabler));

        viewModelObservable.switchMap(viewModel -> viewModel.toastMessageObservable(getContext()))
                .compose(bindToLifecycle())
                .map(sequence -> Toast.makeText(getContext(), sequence, Toast.LENGTH_SHORT))
                .subscribe(Toast::show);
    }
}
