/*
 * Backs the add-or-edit child settings screen with RxJava streams. Three BehaviorSubjects hold the
 * state: whether an existing child is being edited, the current AddChildViewModel draft, and
 * whether a save is in progress. Every exposed observable is derived either from these subjects or
 * from PublishSubjects that carry one-shot events. The caller calls triggerSave, receives the
 * draft child on the save stream or the add stream depending on mode, and then reports the outcome
 * through setSaving, setSaveSuccess and setError. A nested parcel captures the three state values,
 * so with() can rebuild the same state from a saved Bundle or from a launching Intent.
 */
package com.renlabex.families.android.viewmodel.settings.children;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.data.service.user.ActiveUserPreview;
import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.profile.children.AddChildView;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.profile.AddChildViewModel;
import com.renlabex.families.android.viewmodel.profile.AddChildViewModel.AddChildViewModelParcel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class AddChildSettingsViewModelImpl extends BaseViewModelImpl implements AddChildSettingsViewModel {

    /**
     * Holds the edit or new mode fixed by whichever constructor ran. Several places read it
     * synchronously with getValue(), which works because a BehaviorSubject created with a seed
     * always has a value.
     */
    private final BehaviorSubject<Boolean> isEditingSubject;
    /**
     * The current draft. The derived streams use switchMap over it, so only the latest draft's
     * validity and date-picker events are followed.
     */
    private final BehaviorSubject<AddChildViewModel> addChildViewModelSubject;
    /**
     * True while a save request is in flight; it drives the progress indicator and disables the
     * actions.
     */
    private final BehaviorSubject<Boolean> savingSubject;
    /**
     * These PublishSubjects carry one-shot events. Unlike the state subjects above, they do not
     * replay to late subscribers, so an event emitted before the view subscribes is lost.
     */
    private final PublishSubject<Void> backTriggerSubject = PublishSubject.create();
    private final PublishSubject<Void> showRemoveChildDialogTriggerSubject = PublishSubject.create();
    private final PublishSubject<Child> saveTriggerSubject = PublishSubject.create();

    /**
     * Row view models are created once per instance and reused in every list the adapter stream
     * emits, so the same row objects appear across user updates.
     */
    private final AddChildChildViewModel addChildChildViewModel =
            new AddChildChildViewModelImpl(this);
    private final AddChildFamilyHeaderViewModel addChildFamilyHeader =
            new AddChildFamilyHeaderViewModelImpl(this);
    private final AddChildInviteFamilyViewModel addChildInviteFamily =
            new AddChildInviteFamilyViewModelImpl(this);
    /**
     * A shared instance, shown in place of family rows when the family list is empty.
     */
    private final AddChildFamilyEmptyViewModel addChildFamilyEmpty =
            AddChildFamilyEmptyViewModelImpl.INSTANCE;
    private final AddChildDeleteChildViewModel addChildDeleteChildViewModel =
            new AddChildDeleteChildViewModelImpl(this);

    private final PublishSubject<AddChildView> addChildViewDidBindSubject =
            PublishSubject.create();
    private final PublishSubject<CharSequence> toastMessageSubject = PublishSubject.create();

    /**
     * Restores from the saved Bundle first, then from the launching Intent's extra. With neither,
     * it starts a blank new-child state.
     */
    @NonNull public static AddChildSettingsViewModelImpl with(
                @Nullable Intent intent, @Nullable Bundle savedInstanceState) {
        final AddChildSettingsViewModelParcel savedState =
                AddChildSettingsViewModelParcel.from(intent, savedInstanceState);
        return savedState != null
                ? new AddChildSettingsViewModelImpl(savedState)
                : new AddChildSettingsViewModelImpl();
    }

    /**
     * Stores the three state values under the parcel key so that with() can read them back.
     */
    public void save(@NonNull Bundle outState) {
        AddChildSettingsViewModelParcel.save(outState, this);
    }

    // The default empty state for a "NEW" add child view model.
    private AddChildSettingsViewModelImpl() {
        this.isEditingSubject = BehaviorSubject.create(false);
        this.addChildViewModelSubject = BehaviorSubject.create(new AddChildViewModel());
        this.savingSubject = BehaviorSubject.create(false);
    }

    // Restoring from a saved parcel
    private AddChildSettingsViewModelImpl(@NonNull AddChildSettingsViewModelParcel savedState) {
        this.isEditingSubject = BehaviorSubject.create(savedState.isEditing());
        this.addChildViewModelSubject = BehaviorSubject.create(
                AddChildSettingsViewModelParcel.unparcelAddChildViewModel(
                        savedState.addChildViewModel()));
        this.savingSubject = BehaviorSubject.create(savedState.saving());
    }

    // The default state for an "EDIT" add child view model.
    /* package */ AddChildSettingsViewModelImpl(@NonNull Child child) {
        this.isEditingSubject = BehaviorSubject.create(true);
        this.addChildViewModelSubject = BehaviorSubject.create(new AddChildViewModel(child.asEntity()));
        this.savingSubject = BehaviorSubject.create(false);
    }

    /**
     * Rebuilds the adapter rows each time the session emits a non-null user. The order is: child
     * row, family header, then either the empty placeholder or one row per family member, then the
     * invite row, and last the delete row, only when editing. With 0 members the capacity is
     * max(0,1)+3 = 4, exactly the child, header, empty and invite rows. With 3 members it is 6,
     * matching the members plus the three fixed rows; the delete row adds one more beyond that.
     */
    @NonNull @Override public Observable<List> adapterDataSourceObservable() {
        return Session.userObservable()
                .filter(RxUtils.nonNull())
                .map(ActiveUserPreview::getFamily)
                .map(extendedUserPreviews -> Sequence.of(extendedUserPreviews)
                        .map(extendedUserPreview -> new AddChildFamilyViewModelImpl(this,
                                extendedUserPreview)))
                .map(siblingDataSource -> {
                    final List result = new ArrayList(Math.max(siblingDataSource.size(), 1) + 3);
                    result.add(addChildChildViewModel);
                    result.add(addChildFamilyHeader);
                    if (siblingDataSource.isEmpty()) {
                        result.add(addChildFamilyEmpty);
                    } else {
                        result.addAll(siblingDataSource);
                    }
                    result.add(addChildInviteFamily);
                    // Editing mode is read when the list is built rather than combined as a
                    // stream, so a change of mode alone would not re-emit the list.
                    if (isEditingSubject.getValue()) {
                        result.add(addChildDeleteChildViewModel);
                    }
                    return result;
                });
    }

    @NonNull @Override public Observable<Boolean> isEditingObservable() {
        return isEditingSubject;
    }

    @NonNull @Override
    public Observable<? extends CharSequence> actionViewTitleObservable(@NonNull Context context) {
        // The title follows the mode and is re-derived for each mode value emitted.
        return isEditingSubject.map(isEditing -> isEditing
                ? context.getString(R.string.add_child_action_view_edit)
                : context.getString(R.string.add_child_action_view_new));
    }

    @NonNull @Override public Observable<? extends CharSequence> actionViewSaveLabelObservable(
            @NonNull Context context) {
        return isEditingSubject.map(isEditing -> isEditing
                ? context.getString(R.string.add_child_action_save_edit)
                : context.getString(R.string.add_child_action_save_new));
    }

    @NonNull @Override public Observable<Boolean> actionsEnabledObservable() {
        // Actions are enabled exactly when no save is in progress.
        return savingSubject.map(RxUtils.invertBoolean());
    }

    @NonNull @Override public Observable<Boolean> saveEnabledObservable() {
        // Save is enabled only when nothing is saving and the latest draft reports valid.
        // combineLatest emits nothing until both sides have emitted at least once.
        return Observable.combineLatest(
                actionsEnabledObservable(),
                addChildViewModelSubject.switchMap(AddChildViewModel::validObservable),
                (actionsEnabled, valid) -> actionsEnabled && valid);
    }

    @NonNull @Override public Observable<Boolean> actionIndeterminateVisibleObservable() {
        return savingSubject;
    }

    @NonNull @Override
    public Observable<Tuple2<DatePickerDialog.OnDateSetListener, Date>>
            selectDateTriggerObservable() {
        return addChildViewModelSubject.switchMap(AddChildViewModel::selectDateTriggerObservable);
    }

    @NonNull @Override public Observable<Void> backTriggerObservable() {
        return backTriggerSubject;
    }

    @NonNull @Override public Observable<Void> showRemoveChildDialogTriggerObservable() {
        return showRemoveChildDialogTriggerSubject;
    }

    /**
     * Each save trigger is paired with the current mode and passes only in edit mode. Together
     * with addChildTriggerObservable, this splits one trigger stream between updating an existing
     * child and adding a new one, so exactly one of the two emits per trigger.
     */
    @NonNull @Override public Observable<Child> saveChildTriggerObserable() {
        return saveTriggerSubject
                .withLatestFrom(
                        isEditingSubject,
                        Tuple::create)
                .filter(Tuple2::getSecond)
                .map(Tuple2::getFirst);
    }

    @NonNull @Override public Observable<Child> addChildTriggerObservable() {
        // Same pairing with the mode inverted, so this stream passes triggers only in new-child
        // mode.
        return saveTriggerSubject
                .withLatestFrom(
                        isEditingSubject.map(RxUtils.invertBoolean()),
                        Tuple::create)
                .filter(Tuple2::getSecond)
                .map(Tuple2::getFirst);
   }

   @NonNull @Override public Observable<Uri> uriObservable() {
       return isEditingSubject.switchMap(isEditing -> isEditing
               ? addChildViewModelSubject
                       .map(AddChildViewModel::id)
                       .map(id -> Uri.parse("sp-fam://children/" + id))
               : Observable.just(Routing.ADD_CHILD));
   }

   @NonNull @Override public Observable<AddChildView> addChildViewObservable() {
       return addChildViewDidBindSubject;
   }

   @NonNull @Override public Observable<AddChildViewModel> addChildViewModelObservable() {
        return addChildViewModelSubject;
    }

    @NonNull @Override
    public Observable<? extends CharSequence> toastMessageObservable() {
        return toastMessageSubject;
    }

    void triggerInviteFamily() {
        // routingRequestedSubject is inherited from BaseViewModelImpl; the invite route is sent
        // with no argument.
        routingRequestedSubject.onNext(Tuple.create(Routing.INVITE, null));
    }

    void onAddChildViewDidBind(@NonNull AddChildView addChildView) {
        addChildViewDidBindSubject.onNext(addChildView);
    }

    void showRemoveChildDialog() {
        showRemoveChildDialogTriggerSubject.onNext(null);
    }

    /**
     * Writes the returned user into the session. In edit mode the screen stays open and shows a
     * success toast; in new mode it signals back navigation instead.
     */
    @Override public void setSaveSuccess(@NonNull User updatedUser) {
        Session.updateUser(updatedUser.asEntity());
        if (isEditingSubject.getValue()) {
            toastMessageSubject.onNext(FamiliesApp.getApp().getString(R.string.add_child_edit_success));
        } else {
            backTriggerSubject.onNext(null);
        }
    }

    @Override public void setSaving(boolean saving) {
        savingSubject.onNext(saving);
    }

    /**
     * Picks a toast by mode and by kind of error. For an HTTP error, a code of 500 or above uses
     * the 5xx message and 400 to 499 uses the 4xx message, each formatted with the code; for
     * example, 404 selects the 4xx text. Any other exception gets the general message. An
     * HttpException with a code below 400 is rethrown as an IllegalStateException wrapping the
     * original, so callers must be ready for this method to throw.
     */
    @Override public void setError(@NonNull Throwable throwable) {
        if (isEditingSubject.getValue()) {
            if (throwable instanceof HttpException) {
                final int httpCode = ((HttpException) throwable).code();
                if (httpCode >= 500) {
                    toastMessageSubject.onNext(FamiliesApp.getApp().getString(R.string.add_child_edit_error_http_5xx, httpCode));
                } else if (httpCode >= 400) {
                    toastMessageSubject.onNext(FamiliesApp.getApp().getString(R.string.add_child_edit_error_http_4xx, httpCode));
                } else {
                    throw new IllegalStateException("code == " + httpCode, throwable);
                }
            } else {
                // TODO: How to best handle this case?
                toastMessageSubject.onNext(FamiliesApp.getApp().getString(R.string.add_child_edit_error_general));
            }
        } else {
            // Same mapping as the edit branch, using the new-child message strings.
            if (throwable instanceof HttpException) {
                final int httpCode = ((HttpException) throwable).code();
                if (httpCode >= 500) {
                    toastMessageSubject.onNext(FamiliesApp.getApp().getString(R.string.add_child_new_error_http_5xx, httpCode));
                } else if (httpCode >= 400) {
                    toastMessageSubject.onNext(FamiliesApp.getApp().getString(R.string.add_child_new_error_http_4xx, httpCode));
                } else {
                    throw new IllegalStateException("code == " + httpCode, throwable);
                }
            } else {
                // TODO: How to best handle this case?
                toastMessageSubject.onNext(FamiliesApp.getApp().getString(R.string.add_child_new_error_general));
            }
        }
    }

    @Override public void triggerBack() {
        backTriggerSubject.onNext(null);
    }

    /**
     * Takes the draft that is current at call time and emits a Child built from its child(). The
     * save or add stream then forwards it according to the current mode.
     */
    @Override public void triggerSave() {
        final AddChildViewModel latestAddChildViewModel = addChildViewModelSubject.getValue();
        saveTriggerSubject.onNext(new Child(latestAddChildViewModel.child()));
    }

    /**
     * Parcelable snapshot of the three state subjects. create reads their current values, and the
     * constructor that takes a saved parcel seeds new subjects from them.
     */
    abstract static class AddChildSettingsViewModelParcel implements Parcelable {

        /* package */ static final String PARCEL_KEY =
                "AddChildSettingsViewModelImpl.AddChildSettingsViewModelParcel";

        abstract @NonNull AddChildViewModelParcel addChildViewModel();
        abstract boolean saving();
        abstract boolean isEditing();

        public static AddChildSettingsViewModelParcel create(AddChildSettingsViewModelImpl impl) {
            return new AutoValue_AddChildSettingsViewModelImpl_AddChildSettingsViewModelParcel(
                    parcelAddChildViewModel(impl.addChildViewModelSubject.getValue()),
                    impl.isEditingSubject.getValue(),
                    impl.savingSubject.getValue());
        }

        /**
         * savedInstanceState wins over the intent whenever it is non-null. If it holds no parcel
         * under the key, this returns null and with() falls back to a blank state, without looking
         * at the intent.
         */
        @Nullable static AddChildSettingsViewModelParcel from(@Nullable Intent intent,
                                                              @Nullable Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                return savedInstanceState.getParcelable(PARCEL_KEY);
            } else if (intent != null) {
                return intent.getParcelableExtra(PARCEL_KEY);
            } else {
                return null;
            }
        }

        static void save(Bundle outState, AddChildSettingsViewModelImpl viewModel) {
            outState.putParcelable(AddChildSettingsViewModelParcel.PARCEL_KEY,
                    create(viewModel));
        }

        /* package */ static AddChildViewModelParcel parcelAddChildViewModel(
                AddChildViewModel viewModel) {
            return AddChildViewModelParcel.create(viewModel);
        }

        /* package */ static AddChildViewModel unparcelAddChildViewModel(
                AddChildViewModelParcel parcel) {
            return new AddChildViewModel(parcel);
        }

    }
}
