/*
 * Holds onboarding state for adding one or more children: a behavior subject of child-form lists,
 * a working flag and a toast message stream. The list starts with one blank form or is restored
 * from an OnboardViewModelParcel found in saved state or the launching intent. save and Builder
 * write it back as a parcel. Adding or deleting copies the current list and publishes a new
 * unmodifiable one, so every published list is a whole snapshot. triggerComplete makes
 * completeOnboardRequestedObservable emit one serialized snapshot of photo-model and Child pairs,
 * while setWorking and setError feed the working flag and the toast stream from outside.
 */
package com.renlabex.families.android.viewmodel.onboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.model.response.EmptyResponse;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.RetrofitUtils;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.profile.AddChildViewModel;
import com.renlabex.families.android.viewmodel.profile.AddPhotoViewModel;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class CommonOnboardViewModel extends BaseViewModelImpl {

    public static CommonOnboardViewModel with(Intent intent, Bundle savedInstanceState) {
        // Saved instance state takes priority over the intent. With neither, or with no parcel
        // found, a fresh model with one blank child is created.
        OnboardViewModelParcel onboardViewModelParcel =
            OnboardViewModelParcel.from(intent, savedInstanceState);
        if (onboardViewModelParcel != null) {
            return new CommonOnboardViewModel(onboardViewModelParcel);
        }
        return new CommonOnboardViewModel();
    }

    public void save(Bundle outState) {
        OnboardViewModelParcel.save(outState, this);
    }

    public interface Provider {
        Observable<CommonOnboardViewModel> onboardViewModelObservable();
    }

    public interface Subscriber {
        void onOnboardViewModelProvided(Observable<CommonOnboardViewModel> commonOnboardViewModelObservable);
    }

    /**
     * Turns each child form into a pair of its photo view model and a new Child built from the
     * form's child data.
     */
    private static final Func1<List<AddChildViewModel>, List<Tuple2<AddPhotoViewModel, Child>>>
        SERIALIZE_CHILD_VIEW_MODEL =
        children -> Sequence.of(children)
            .map(childViewModel -> Tuple.create(
                childViewModel.addPhotoViewModel(),
                new Child(childViewModel.child())));

    private final BehaviorSubject<Boolean> workingSubject = BehaviorSubject.create(false);

    /**
     * A PublishSubject, so completion requests made while nothing is subscribed are lost.
     */
    private final PublishSubject<Void> completeTriggerSubject = PublishSubject.create();

    private final BehaviorSubject<List<AddChildViewModel>> addChildrenSubject;

    private final PublishSubject<CharSequence> toastMessageSubject = PublishSubject.create();

    private CommonOnboardViewModel() {
        // Fresh onboarding starts with a single blank child form.
        this.addChildrenSubject = BehaviorSubject.create(
            Collections.singletonList(new AddChildViewModel()));
    }

    private CommonOnboardViewModel(OnboardViewModelParcel onboardViewModelParcel) {
        this.addChildrenSubject = BehaviorSubject.create(
            Collections.unmodifiableList(
                OnboardViewModelParcel.unparcelViewModels(
                    onboardViewModelParcel.addChildren())));
    }

    Observable<List<AddChildViewModel>> addChildViewModelsObservable() {
        return addChildrenSubject;
    }

    Observable<Boolean> actionsEnabledObservable() {
        // Enabled unless working
        return workingSubject.map(RxUtils.invertBoolean());
    }

    Observable<Boolean> completeProgressVisible() {
        return workingSubject;
    }

    Observable<CharSequence> toastMessageObservable() {
        return toastMessageSubject;
    }

    public Observable<List<Tuple2<AddPhotoViewModel, Child>>> completeOnboardRequestedObservable() {
        // take(1) reads the current list once per trigger instead of following later list changes;
        // the behavior subject supplies that list at once.
        return completeTriggerSubject.switchMap(
            aVoid -> addChildViewModelsObservable()
                .map(SERIALIZE_CHILD_VIEW_MODEL)
                .take(1));
    }

    public void setWorking(boolean working) {
        workingSubject.onNext(working);
    }

    public void setError(Throwable addChildError) {
        // Tries the server's error body first and shows its first meta message. A missing body,
        // missing meta, empty message list or any failure while unwrapping falls to the catch. The
        // catch shows the generic HTTP text with the status code, e.g. code 500.
        if (addChildError instanceof HttpException) {
            try {
                EmptyResponse emptyResponse = RetrofitUtils.unwrapError(
                    (HttpException) addChildError, EmptyResponse.class);
                if (emptyResponse != null &&
                    emptyResponse.meta != null &&
                    CollectionUtils.size(emptyResponse.meta.message) > 0) {
                    toastMessageSubject.onNext(emptyResponse.meta.message.get(0));
                } else {
                    throw new Exception();
                }
            } catch (Exception e) {
                toastMessageSubject.onNext(FamiliesApp.getApp().getString(
                    R.string.onboard_add_child_error_http_other,
                    ((HttpException) addChildError).code()));
            }
        } else {
            // Failures that are not HttpException get the general message.
            toastMessageSubject.onNext(
                FamiliesApp.getApp().getString(R.string.onboard_add_child_error_general));
        }
    }

    public void triggerComplete() {
        completeTriggerSubject.onNext(null);
    }

    public void triggerAddChild() {
        Analytics.trackAction("onboard_add_extra_child");
        // Copies the current list because each published list is unmodifiable; publishing the new
        // list lets every subscriber see the added form.
        List<AddChildViewModel> children = new LinkedList<>(addChildrenSubject.getValue());
        children.add(new AddChildViewModel());
        addChildrenSubject.onNext(Collections.unmodifiableList(children));
    }

    public void deleteChild(AddChildViewModel addChildViewModel) {
        Analytics.trackAction("onboard_remove_child");
        List<AddChildViewModel> children = new LinkedList<>(addChildrenSubject.getValue());
        // Removes the first element equal to the given form. If the form is not in the list, an
        // unchanged copy is still published.
        children.remove(addChildViewModel);
        addChildrenSubject.onNext(Collections.unmodifiableList(children));
    }

    abstract static class OnboardViewModelParcel implements Parcelable {
        /**
         * The same key is used for both the saved-state bundle and the intent extra.
         */
        static final String PARCEL_KEY = "OnboardViewModel.OnboardViewModelParcel";

        abstract List<AddChildViewModel.AddChildViewModelParcel> addChildren();

        /**
         * Parcels the current list of child forms, turning each form into its own
         * AddChildViewModelParcel.
         */
        private static OnboardViewModelParcel create(CommonOnboardViewModel viewModel) {
            return new AutoValue_CommonOnboardViewModel_OnboardViewModelParcel(
                parcelViewModels(viewModel.addChildrenSubject.getValue()));
        }

        static OnboardViewModelParcel from(Intent intent, Bundle savedInstanceState) {
            // A non-null savedInstanceState is used even when it lacks the key; then null is
            // returned and the intent is not checked.
            if (savedInstanceState != null) {
                return savedInstanceState.getParcelable(PARCEL_KEY);
            } else if (intent != null) {
                return intent.getParcelableExtra(PARCEL_KEY);
            }
            return null;
        }

        static void save(Bundle outState, CommonOnboardViewModel viewModel) {
            outState.putParcelable(PARCEL_KEY, create(viewModel));
        }

        private static List<AddChildViewModel.AddChildViewModelParcel> parcelViewModels(
            List<AddChildViewModel> values) {
            return Sequence.of(values)
                .map(AddChildViewModel.AddChildViewModelParcel::create);
        }

        private static List<AddChildViewModel> unparcelViewModels(
            List<AddChildViewModel.AddChildViewModelParcel> values) {
            return Sequence.of(values)
                .map(AddChildViewModel::new);
        }
    }

    public static final class Builder {
        private CommonOnboardViewModel viewModel;

        public Builder viewModel(CommonOnboardViewModel coreViewModel) {
            this.viewModel = coreViewModel;
            return this;
        }

        /**
         * viewModel must be set before build, since save reads its child list; the returned bundle
         * holds the parcel under PARCEL_KEY.
         */
        public Bundle build() {
            Bundle args = new Bundle();
            viewModel.save(args);
            return args;
        }
    }

}
