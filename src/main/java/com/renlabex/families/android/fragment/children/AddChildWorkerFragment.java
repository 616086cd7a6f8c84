/*
 * Owns the add-child settings view model in a retained fragment and performs its network work.
 * Save and add triggers become multipart update or create requests, followed by a reload of the
 * current user. Progress, success and failure are written back to the view model on the main
 * thread. When the remove dialog is requested, the edited child is also placed into the
 * remove-child view model received from outside, and the settings view model is written into the
 * saved instance state.
 */
package com.renlabex.families.android.fragment.children;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.model.response.ChildResponse;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.profile.AddChildViewModel;
import com.renlabex.families.android.viewmodel.settings.RemoveChildViewModel;
import com.renlabex.families.android.viewmodel.settings.children.AddChildSettingsViewModel;
import com.renlabex.families.android.viewmodel.settings.children.AddChildSettingsViewModelImpl;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public final class AddChildWorkerFragment extends BaseRetainedFragment
        implements AddChildSettingsViewModel.Provider, RemoveChildViewModel.Subscriber {

    private final BehaviorSubject<AddChildSettingsViewModelImpl> viewModelSubject =
            BehaviorSubject.create();
    /**
     * Holds the provided stream itself rather than its values, so a later provider replaces the
     * earlier one.
     */
    private final BehaviorSubject<Observable<RemoveChildViewModel>>
            removeChildViewModelObservableSubject = BehaviorSubject.create();
    /**
     * Flattens to the view models of the most recently provided stream only.
     */
    private final Observable<RemoveChildViewModel> removeChildViewModelObservable =
            removeChildViewModelObservableSubject.switchMap(observable -> observable);
    /**
     * Shared by save and add, so only one request runs at a time.
     */
    private Subscription workSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // Without an activity there is no intent, and null is passed through in that case.
        Intent intent = (activity != null) ? activity.getIntent() : null;
        viewModelSubject.onNext(AddChildSettingsViewModelImpl.with(intent, savedInstanceState));
        bindToViewModel();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate pushes a view model before this can run, so getValue returns one.
        viewModelSubject.getValue().save(outState);
    }

    @Override public Observable<AddChildSettingsViewModel> addChildSettingsViewModelObservable() {
        return viewModelSubject.cast(AddChildSettingsViewModel.class);
    }

    private void bindToViewModel() {
        // A save trigger updates an existing child by its id, while an add trigger below creates a
        // new one.
        viewModelSubject.switchMap(AddChildSettingsViewModel::saveChildTriggerObserable)
                .compose(bindToLifecycle())
                .subscribe(this::saveChild);

        viewModelSubject.switchMap(AddChildSettingsViewModel::addChildTriggerObservable)
                .compose(bindToLifecycle())
                .subscribe(this::addChild);

        // On each dialog request, the current remove view model and the edited child are paired
        // once. take(1) stops later changes from overwriting them, and switchMap drops a pending
        // pairing when a new request arrives.
        viewModelSubject.switchMap(AddChildSettingsViewModel::showRemoveChildDialogTriggerObservable)
                .switchMap(__ -> Observable.combineLatest(
                        removeChildViewModelObservable,
                        viewModelSubject.switchMap(AddChildSettingsViewModel::addChildViewModelObservable)
                                .map(AddChildViewModel::child),
                                Tuple::create)
                                .take(1))
                                .compose(bindToLifecycle())
                                .subscribe(tuple -> {
                                    tuple.first.setUnlink(false);
                                    tuple.first.setChild(new Child(tuple.second));
                                });
    }

    // Saves

    private void saveChild(Child child) {
        // Cancels any running request so its result cannot overwrite the newer one.
        RxUtils.unsubscribeIfNonNull(workSubscription);
        workSubscription = createWork(child,
                body -> RestUtils.api().getChildren().update(child.id, body),
                false);
    }

    private void addChild(Child child) {
        // Same cancellation as saveChild, because both share one subscription.
        RxUtils.unsubscribeIfNonNull(workSubscription);
        workSubscription = createWork(child,
                body -> RestUtils.api().getChildren().create(body),
                true);
    }

    private Subscription createWork(
            Child child,
            Func1<MultipartBody, Observable<ChildResponse>> saveChild,
            boolean newChild) {

        // The save response is discarded, and the user reloaded through me() afterwards is what
        // reaches workSuccess. Analytics records add_child or edit_child with the family id count,
        // once for each successful user load.
        return createChildBody(child)
                .flatMap(saveChild)
                .flatMap(__ -> RestUtils.api().getUsers().me())
                .map(response -> response.user)
                .compose(applyDefaultNetworkSchedulers())
                .compose(applyWorkingWhileSubscribed(updateWorking()))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnNext(__ -> Analytics.trackEvent(newChild ? "add_child" : "edit_child",
                        Analytics.param("family_count", CollectionUtils.size(child.familyIds))))
                        .subscribe(workSuccess(), workFailure());
    }

    private Action1<Boolean> updateWorking() {
        return (isWorking) -> viewModelObservable()
                .subscribe(viewModel -> viewModel.setSaving(isWorking));
    }

    private Action1<User> workSuccess() {
        return user -> viewModelObservable()
                .subscribe(viewModel -> viewModel.setSaveSuccess(user));
    }

    private Action1<Throwable> workFailure() {
        return throwable -> viewModelObservable()
                .subscribe(viewModel -> viewModel.setError(throwable));
    }

    /**
     * Every write goes through here, observed on the main thread and limited to the current view
     * model, with nothing delivered after DESTROY.
     */
    private Observable<AddChildSettingsViewModelImpl> viewModelObservable() {
        return viewModelSubject.compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .take(1);
    }

    private static Observable<MultipartBody> createChildBody(Child child) {
        // defer builds the body at subscription time, so the child's fields are read when the
        // request starts, not when createWork is called.
        return Observable.defer(() -> {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.addFormDataPart("child[first_name]", child.firstName);
            builder.addFormDataPart("child[last_name]", child.lastName);
            builder.addFormDataPart("child[birthday]", child.birthday);
            builder.addFormDataPart("child[gender]", child.gender);
            // Adds one repeated child[family_ids][] part per family id, and the next statement
            // does the same for admin family ids.
            Sequence.of(child.familyIds).each(familyId ->
                    builder.addFormDataPart("child[family_ids][]", familyId)
                    );
            Sequence.of(child.adminFamilyIds).each(familyId ->
                    builder.addFormDataPart("child[admin_family_ids][]", familyId)
                    );
            if (!TextUtils.isEmpty(child.imageUrl) && child.imageUrl.startsWith("file")) {
                // noinspection ConstantConditions
                builder.addFormDataPart("child[profile_image]",
                        "image.jpg",
                        RequestBody.create(MediaType.parse("image/jpeg"),
                                new File(Uri.parse(child.imageUrl).getPath())
                                )
                        );
            }

            return Observable.just(builder.build());
        });
    }

    @Override
    public void onRemoveChildSettingsViewModelProvided(
            Observable<RemoveChildViewModel> removeChildViewModelObservable) {
        // Stored as a whole stream; removeChildViewModelObservable switches to it.
        this.removeChildViewModelObservableSubject.onNext(removeChildViewModelObservable);
    }
}
