/*
 * Creates a moment editor view model from the host activity's intent in onCreate and publishes it
 * through a replaying relay to any subscriber of momentEditorViewModelObservable. It then listens
 * for data requests from that view model and serves each one: a children dialog, a date picker, or
 * a routed screen for recipients or media editing. Results that come back through onActivityResult
 * are pushed into a second relay, paired with the current view model and handed to its
 * onDataRequestResult. All subscriptions end with the fragment lifecycle.
 */
package com.renlabex.families.android.fragment.capture.enmasse;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.fragment.dialog.SelectChildrenDialogFragment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.capture.CaptureEditMomentViewModel;
import com.renlabex.families.android.viewmodel.capture.share.CaptureRecipientsViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.share2.MomentEditorDataRequest;
import com.renlabex.families.android.viewmodel.capture.share2.MomentEditorDataRequestProvider;
import com.renlabex.families.android.viewmodel.capture.share2.MomentEditorViewModel;
import com.renlabex.families.android.viewmodel.capture.share2.MomentEditorViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.share2.request.EditMediaRequestInfo;
import com.renlabex.families.android.viewmodel.capture.share2.request.SelectChildrenRequestInfo;
import com.renlabex.families.android.viewmodel.capture.share2.request.SelectDateRequestInfo;
import com.renlabex.families.android.viewmodel.capture.share2.request.SelectRecipientsRequestInfo;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import rx.Observable;

import timber.log.Timber;

public final class MomentEditorWorkerFragment
        extends BaseRetainedFragment
        implements MomentEditorViewModel.Provider {

    /**
     * Holds the one view model; as a BehaviorRelay it replays the latest value, so late
     * subscribers and the result pipeline still receive it.
     */
    private final BehaviorRelay<MomentEditorViewModel> viewModelRelay = BehaviorRelay.create();

    /**
     * Carries (requestCode, resultCode, data) from onActivityResult; it does not replay, so only
     * results emitted after the subscription made in onCreate are delivered.
     */
    private final PublishRelay<Tuple3<Integer, Integer, Intent>> onActivityResultRelay = PublishRelay.create();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the application context when getContext returns null; requireActivity
        // throws if the fragment has no activity.
        viewModelRelay.call(
                MomentEditorViewModelImpl.with(
                        Objects.firstNonNull(getContext(), FamiliesApp.getApp()),
                        takeUntilDestroyLifecycle(),
                        requireActivity().getIntent()));

        // Subscribing after the relay already has a value is fine, because the relay replays it to
        // the new subscriber.
        bindToViewModel();
    }

    private void bindToViewModel() {
        // switchMap follows only the newest view model, so requests from a replaced one stop being
        // served.
        viewModelRelay
                .switchMap(MomentEditorDataRequestProvider::dataRequestObservable)
                .compose(bindToLifecycle())
                .subscribe(
                        dataRequest -> {
                            // The unchecked casts rely on each request code arriving with its
                            // matching info type; an unknown code throws, which ends this
                            // subscription with an error that has no handler.
                            switch (dataRequest.requestCode()) {
                                case MomentEditorDataRequest.Type.SELECT_RECIPIENTS: {
                                    selectRecipients((MomentEditorDataRequest<SelectRecipientsRequestInfo>) dataRequest);
                                    break;
                                }
                                case MomentEditorDataRequest.Type.EDIT_MEDIA: {
                                    editMedia((MomentEditorDataRequest<EditMediaRequestInfo>) dataRequest);
                                    break;
                                }
                                case MomentEditorDataRequest.Type.SELECT_CHILDREN: {
                                    selectChildren((MomentEditorDataRequest<SelectChildrenRequestInfo>) dataRequest);
                                    break;
                                }
                                case MomentEditorDataRequest.Type.SELECT_DATE: {
                                    selectDate((MomentEditorDataRequest<SelectDateRequestInfo>) dataRequest);
                                    break;
                                }
                                default: {
                                    throw new IllegalArgumentException("requestCode == " + dataRequest.requestCode());
                                }
                            }
                        });

        // Pass onActivityResult requests through to the view model.
        onActivityResultRelay
                .switchMap(tuple -> viewModelRelay.take(1).map(tuple::withFourth))
                .compose(bindToLifecycle())
                .subscribe(tuple ->
                        tuple.fourth.onDataRequestResult(
                                Objects.firstNonNull(getContext(), FamiliesApp.getApp()),
                                tuple.first,
                                tuple.second,
                                tuple.third));
    }

    /**
     * The dialog is given this fragment as target with the SELECT_CHILDREN code, the same code the
     * dispatch switch uses for this request.
     */
    private void selectChildren(MomentEditorDataRequest<SelectChildrenRequestInfo> dataRequest) {
        SelectChildrenRequestInfo requestInfo = dataRequest.requestInfo();
        SelectChildrenDialogFragment fragment = SelectChildrenDialogFragment.newInstance(
                requestInfo.availableChildren(),
                requestInfo.selectedChildren());
        fragment.setTitle(getString(R.string.capture_en_masse_moment_select_children_hint));
        fragment.setGravity(Gravity.CENTER);
        fragment.setDismissOnPause(true);
        fragment.setCancelable(true);
        fragment.setTargetFragment(this, MomentEditorDataRequest.Type.SELECT_CHILDREN);
        // Shown through the fragment manager this fragment belongs to, unlike the date picker,
        // which uses the activity's manager.
        fragment.show(getFragmentManager(), "SelectChildrenDialog");
    }

    /**
     * The picker needs the activity's support fragment manager, so a request made while detached
     * is logged and dropped.
     */
    private void selectDate(MomentEditorDataRequest<SelectDateRequestInfo> dataRequest) {
        if (getActivity() == null) {
            Timber.w("Select date requested, but worker not attached to an activity");
            return;
        }

        SelectDateRequestInfo requestInfo = dataRequest.requestInfo();
        // Starts from now and only overrides it when a current date exists; with a null date the
        // picker opens on today.
        Calendar current = Calendar.getInstance();
        if (requestInfo.currentDate() != null) {
            current.setTime(requestInfo.currentDate());
        }
        // Calendar.MONTH is zero-based (March gives 2), which matches what
        // DatePickerDialog.newInstance expects; the chosen date goes to the request's own
        // listener, not through onActivityResult.
        DatePickerDialog picker = DatePickerDialog.newInstance(
                requestInfo.dateSetListener(),
                current.get(Calendar.YEAR),
                current.get(Calendar.MONTH),
                current.get(Calendar.DAY_OF_MONTH));
        picker.setTitle(getString(R.string.capture_en_masse_moment_select_date_hint));
        // The limit is the moment the picker is shown, so future dates cannot be chosen.
        picker.setMaxDate(Calendar.getInstance());
        picker.showYearPickerFirst(false);
        picker.dismissOnPause(true);
        picker.vibrate(false);
        picker.show(getActivity().getSupportFragmentManager(), "SelectDateDialog");
    }

    private void selectRecipients(
            MomentEditorDataRequest<SelectRecipientsRequestInfo> dataRequest) {
        if (getContext() == null) {
            Timber.w("Select recipients requested, but worker not attached to a context");
            return;
        }

        SelectRecipientsRequestInfo captureRecipientsRequest =
                dataRequest.requestInfo();

        // Reuses the request's own code, so the result's requestCode matches the original request
        // type when it is forwarded to onDataRequestResult.
        Routing.routeForResult(
                this,
                Routing.CAPTURE_RECIPIENTS,
                dataRequest.requestCode(),
                new CaptureRecipientsViewModelImpl.Builder()
                        .capture(captureRecipientsRequest.captureViewModel())
                        .build());
    }

    private void editMedia(MomentEditorDataRequest<EditMediaRequestInfo> dataRequest) {
        if (getContext() == null) {
            Timber.w("Edit media requested, but worker not attached to a context");
            return;
        }

        EditMediaRequestInfo info = dataRequest.requestInfo();

        // Opens the moment editor for one item, identified by its stable id, with child selection
        // hidden there.
        Routing.routeForResult(
                this,
                Routing.CAPTURE_MOMENT,
                dataRequest.requestCode(),
                new CaptureEditMomentViewModel.Builder()
                        .capture(info.captureViewModel())
                        .isForResult(true, info.stableId())
                        .showSelectChildren(false)
                        .build());
    }

    /**
     * Every result is forwarded, whatever its code; the view model decides which request it
     * answers.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onActivityResultRelay.call(Tuple.create(requestCode, resultCode, data));
    }

    /**
     * Returns the relay itself, so callers get the current view model at once and any later one.
     */
    @Override public Observable<MomentEditorViewModel> momentEditorViewModelObservable() {
        return viewModelRelay;
    }
}
