/*
 * Holds the editable state of a child profile form, for a new child or an existing one, in RxJava
 * 1 BehaviorSubjects, so views get the latest value as soon as they subscribe. The three
 * constructors fill that state from the session user, from a Child, or from a saved parcel.
 * Setters and the two cell view models push edits back into the same subjects. validObservable
 * combines the inputs into a form-valid flag, child() turns the current values into a Child, and
 * AddChildViewModelParcel snapshots every subject so the form survives recreation. Date-picker and
 * delete requests go out as events on publish subjects for a screen to act on.
 */
package com.renlabex.families.android.viewmodel.profile;

import androidx.fragment.app.FragmentManager;
import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.data.service.user.ActiveUserPreview;
import com.renlabex.families.android.data.service.user.ExtendedUserPreview;
import com.renlabex.families.android.data.service.user.UserPreview;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.ui.cell.StandardDatePickerViewModel;
import com.renlabex.families.android.ui.cell.StandardDropDownViewModel;
import com.renlabex.families.android.ui.cell.ViewState;
import com.renlabex.families.android.utility.DateUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import hu.akarnokd.rxjava3.interop.RxJavaInterop;

import io.reactivex.rxjava3.core.Observable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class AddChildViewModel extends BaseViewModelImpl implements AddPhotoViewModel.Provider {

    /**
     * Display-only format; birthdayDisplayObservable relies on its single comma, splitting there
     * to insert a day suffix.
     */
    private static final DateFormat BIRTHDAY_DISPLAY_FORMAT = new SimpleDateFormat("MMMM d, yyyy");
    /**
     * Wire format of Child.birthday. The Child constructor parses it and child() writes it back,
     * so both directions must use the same pattern.
     */
    private static final DateFormat BIRTHDAY_CHILD_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    private final BehaviorSubject<String> idSubject;
    private final BehaviorSubject<AddPhotoViewModel> addPhotoViewModelSubject;
    private final BehaviorSubject<String> firstNameInputSubject;
    private final BehaviorSubject<String> lastNameInputSubject;
    private final BehaviorSubject<Date> birthdayInputSubject;
    private final BehaviorSubject<String> genderInputSubject;
    /**
     * Ids of family members who can see the child's timeline; adminFamilyIdsSubject holds the ids
     * that have admin rights. Each change emits a fresh set rather than mutating the one already
     * emitted.
     */
    private final BehaviorSubject<HashSet<String>> familyIdsSubject;
    private final BehaviorSubject<HashSet<String>> adminFamilyIdsSubject;
    private final BehaviorSubject<Boolean> enabledSubject;

    /**
     * Starts false in the new-child and Child constructors, and triggerDelete refuses to fire
     * until setCanDelete(true) is called.
     */
    private final BehaviorSubject<Boolean> canDeleteChildSubject;

    // Internal event triggers
    private final PublishSubject<Tuple2<DatePickerDialog.OnDateSetListener, Date>> selectDateTriggerSubject =
            PublishSubject.create();
    /**
     * Emits this view model itself, so a subscriber can act on the child being deleted.
     */
    private final PublishSubject<AddChildViewModel> deleteChildTriggerSubject = PublishSubject.create();

    /**
     * Defaults for a new child are no id, an empty first name, the session user's last name, no
     * birthday and gender male. Timeline access is pre-granted to each family member whose id
     * appears in the familyIds of a child the session user administers.
     */
    public AddChildViewModel() {
        ActiveUserPreview user = Session.user();
        String userLastName = user.getLastName();
        List<ExtendedUserPreview> family = user.getFamily();
        List<Child> children = user.getChildren();
        List<ExtendedUserPreview> adminUserPreviews = new ArrayList<>();

        // If either list is missing, the pre-granted set stays empty. A member who matches several
        // administered children is added once per match; the HashSet below collapses the repeats.
        if (family != null && children != null) {
            for (ExtendedUserPreview userPreview : family) {
                for (Child child : children) {
                    if (child.isAdmin()
                            && child.familyIds() != null
                            && child.familyIds().contains(userPreview.userDescriptor().id())) {
                        adminUserPreviews.add(userPreview);
                    }
                }
            }
        }

        // The cast selects the create(T) overload, so the subject starts out holding null, which
        // id() returns for an unsaved child.
        this.idSubject = BehaviorSubject.create((String) null);
        this.addPhotoViewModelSubject = BehaviorSubject.create(new AddPhotoViewModel());
        this.firstNameInputSubject = BehaviorSubject.create("");
        this.lastNameInputSubject = BehaviorSubject.create(userLastName == null ? "" : userLastName);
        this.birthdayInputSubject = BehaviorSubject.create((Date) null);
        this.genderInputSubject = BehaviorSubject.create("male");
        this.familyIdsSubject = BehaviorSubject.create(
                    new HashSet<>(
                        Sequence.of(adminUserPreviews)
                                .map(adminUserPreview -> adminUserPreview.userDescriptor().id())
                    )
                );
        this.adminFamilyIdsSubject = BehaviorSubject.create(new HashSet<>());
        this.canDeleteChildSubject = BehaviorSubject.create(false);
        this.enabledSubject = BehaviorSubject.create(true);
    }

    /**
     * Restores a form from a parcel written by AddChildViewModelParcel.create, including the
     * nested photo state with its request codes.
     */
    public AddChildViewModel(AddChildViewModelParcel parcel) {
        this.idSubject = BehaviorSubject.create(parcel.id());
        this.addPhotoViewModelSubject = BehaviorSubject.create(AddChildViewModelParcel.unparcelAddPhotoViewModel(parcel.addPhotoViewModel()));
        this.firstNameInputSubject = BehaviorSubject.create(parcel.firstName());
        this.lastNameInputSubject = BehaviorSubject.create(parcel.lastName());
        this.birthdayInputSubject = BehaviorSubject.create(parcel.birthday());
        this.genderInputSubject = BehaviorSubject.create(parcel.gender());
        this.familyIdsSubject = BehaviorSubject.create(parcel.familyIds());
        this.adminFamilyIdsSubject = BehaviorSubject.create(parcel.adminFamilyIds());
        this.canDeleteChildSubject = BehaviorSubject.create(parcel.canDeleteChild());
        this.enabledSubject = BehaviorSubject.create(parcel.enabled());
    }

    /**
     * Edits an existing child. A missing image URL leaves the photo view model without a value, so
     * its hasPhoto() stays false.
     */
    public AddChildViewModel(Child child) {
        AddPhotoViewModel addPhotoViewModel = new AddPhotoViewModel();
        if (child.imageUrl() != null) {
            addPhotoViewModel.setImageUri(Uri.parse(child.imageUrl()));
        }

        // child.birthday is given as yyyy-MM-dd, need to convert to Date instance for store
        Date birthdayDate;
        try {
            // A birthday that is not in yyyy-MM-dd form makes construction fail with an unchecked
            // exception, rather than leaving the field empty.
            birthdayDate = BIRTHDAY_CHILD_FORMAT.parse(child.birthday());
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        this.idSubject = BehaviorSubject.create(child.id());
        this.addPhotoViewModelSubject = BehaviorSubject.create(addPhotoViewModel);
        this.firstNameInputSubject = BehaviorSubject.create(child.firstName());
        this.lastNameInputSubject = BehaviorSubject.create(child.lastName());
        this.birthdayInputSubject = BehaviorSubject.create(birthdayDate);
        this.genderInputSubject = BehaviorSubject.create(child.gender());
        // Copied into new sets, so later edits through setUserTimelineAccess and setUserAdmin
        // never touch the Child's own lists; null lists become empty sets.
        this.familyIdsSubject = BehaviorSubject.create(child.familyIds() != null
                ? new HashSet<>(child.familyIds())
                : new HashSet<>());
        this.adminFamilyIdsSubject = BehaviorSubject.create(child.adminFamilyIds() != null
                ? new HashSet<>(child.adminFamilyIds())
                : new HashSet<>());
        this.canDeleteChildSubject = BehaviorSubject.create(false);
        this.enabledSubject = BehaviorSubject.create(true);
    }

    @Override
    public rx.Observable<AddPhotoViewModel> addPhotoViewModelObservable() {
        return addPhotoViewModelSubject;
    }

    public rx.Observable<String> firstNameInputObservable() {
        return firstNameInputSubject;
    }

    public rx.Observable<String> lastNameInputObservable() {
        return lastNameInputSubject;
    }

    public rx.Observable<Date> birthdayInputObservable() {
        return birthdayInputSubject;
    }

    /**
     * Emits nothing while no birthday is set. For March 3, 2020 the format gives "March 3, 2020".
     * That is split at the comma into "March 3" and " 2020", then rebuilt as "March 3", the suffix
     * from DateUtils, a comma and " 2020". A date after the current moment picks the future-tense
     * string resource instead.
     */
    public rx.Observable<CharSequence> birthdayDisplayObservable(Context context) {
        return birthdayInputSubject
                .filter(RxUtils.<Date>nonNull())
                .map(date -> {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
                    String formattedDateWithSuffix = BIRTHDAY_DISPLAY_FORMAT.format(date)
                            .split(",")[0] + DateUtils.getDayOfMonthSuffix(dayOfMonth) + "," + BIRTHDAY_DISPLAY_FORMAT.format(date).split(",")[1];

                    if (date.compareTo(new Date()) > 0) { // future date
                        return context.getString(R.string.add_child_input_birthday_prefix_future, formattedDateWithSuffix);
                    } else {
                        return context.getString(R.string.add_child_input_birthday_prefix, formattedDateWithSuffix);
                    }
                });
    }

    public rx.Observable<String> genderInputObservable() {
        return genderInputSubject;
    }

    public rx.Observable<? extends Set<String>> familyIdsObservable() {
        return familyIdsSubject;
    }

    public rx.Observable<? extends Set<String>> adminFamilyIdsObservable() {
        return adminFamilyIdsSubject;
    }

    public rx.Observable<Tuple2<DatePickerDialog.OnDateSetListener, Date>> selectDateTriggerObservable() {
        return selectDateTriggerSubject;
    }

    public rx.Observable<Boolean> canDeleteChildObservable() {
        return canDeleteChildSubject;
    }

    public rx.Observable<Boolean> enabledObservable() {
        return enabledSubject;
    }

    /**
     * Emits true only when both names are non-empty and birthday and gender are non-null. Every
     * input is a BehaviorSubject, so combineLatest emits as soon as it is subscribed, and
     * distinctUntilChanged drops repeats. With last name and birthday set, typing "A" then "Al"
     * into an empty first name emits false, then true, then nothing more.
     */
    public rx.Observable<Boolean> validObservable() {
        return rx.Observable.combineLatest(
                firstNameInputObservable()
                        .map(TextUtils::isEmpty)
                        .map(RxUtils.invertBoolean()),
                lastNameInputObservable()
                        .map(TextUtils::isEmpty)
                        .map(RxUtils.invertBoolean()),
                birthdayInputObservable()
                        .map(birthday -> birthday != null),
                genderInputObservable()
                        .map(gender -> gender != null),
                (firstNameValid, lastNameValid, birthdayValid, genderValid) -> {
                    return firstNameValid && lastNameValid && birthdayValid && genderValid;
                }
        ).distinctUntilChanged();
    }

    public rx.Observable<AddChildViewModel> deleteChildTriggerObservable() {
        return deleteChildTriggerSubject;
    }

    public AddPhotoViewModel addPhotoViewModel() {
        return addPhotoViewModelSubject.getValue();
    }

    public String id() {
        return idSubject.getValue();
    }

    /**
     * Builds a Child from the current values. An unsaved child gets an empty id, the birthday goes
     * back to yyyy-MM-dd, and an absent photo gives a null image URL. A birthday must be set, as
     * validObservable checks, because it is formatted directly.
     */
    public Child child() {
        return Child.builder()
                .setId(Objects.firstNonNull(id(), ""))
                .setFirstName(firstNameInputSubject.getValue())
                .setLastName(lastNameInputSubject.getValue())
                .setBirthday(BIRTHDAY_CHILD_FORMAT.format(birthdayInputSubject.getValue()))
                .setGender(genderInputSubject.getValue())
                .setFamilyIds(new ArrayList<>(familyIdsSubject.getValue()))
                .setAdminFamilyIds(new ArrayList<>(adminFamilyIdsSubject.getValue()))
                .setImageUrl(Optional.ofNullable(addPhotoViewModel().imageUri())
                        .map(Uri::toString)
                        .orElse(null)
                ).build();
    }

    public void setFirstName(CharSequence firstName) {
        // Trims, so a name of only spaces becomes empty and fails validObservable. A null argument
        // becomes the text "null" through String.valueOf.
        firstNameInputSubject.onNext(String.valueOf(firstName).trim());
    }

    public void setLastName(CharSequence lastName) {
        lastNameInputSubject.onNext(String.valueOf(lastName).trim());
    }

    public void setBirthday(Date birthday) {
        birthdayInputSubject.onNext(birthday);
    }

    public void setGender(CharSequence gender) {
        // Stored untrimmed; genderViewModel shows "male" and "female" as its first two options and
        // any other text as the third.
        genderInputSubject.onNext(String.valueOf(gender));
    }

    /**
     * Works on a copy of the current set and emits only when membership actually changes, so a
     * repeated grant or revoke emits nothing. Revoking access also revokes that user's admin
     * rights.
     */
    public void setUserTimelineAccess(UserPreview user, boolean access) {
        HashSet<String> familyIds = new HashSet<>(familyIdsSubject.getValue());

        if (access) {
            if (familyIds.add(user.userDescriptor().id())) {  // Did not already have access.
                familyIdsSubject.onNext(familyIds);
            }
        } else {
            if (familyIds.remove(user.userDescriptor().id())) {  // Did have access.
                familyIdsSubject.onNext(familyIds);

                setUserAdmin(user, false);
            }
        }
    }

    /**
     * Same copy-then-emit pattern as setUserTimelineAccess. Granting admin here does not also
     * grant timeline access.
     */
    public void setUserAdmin(UserPreview user, boolean admin) {
        HashSet<String> adminFamilyIds = new HashSet<>(adminFamilyIdsSubject.getValue());

        if (admin) {
            if (adminFamilyIds.add(user.userDescriptor().id())) {  // Was not already admin.
                adminFamilyIdsSubject.onNext(adminFamilyIds);
            }
        } else {
            if (adminFamilyIds.remove(user.userDescriptor().id())) {  // Was admin.
                adminFamilyIdsSubject.onNext(adminFamilyIds);
            }
        }
    }

    public void setEnabled(boolean enabled) {
        enabledSubject.onNext(enabled);
    }

    public void setCanDelete(boolean canDelete) {
        canDeleteChildSubject.onNext(canDelete);
    }

    /**
     * Throws IllegalStateException unless setCanDelete(true) ran earlier; otherwise emits this
     * view model to deleteChildTriggerObservable subscribers.
     */
    public void triggerDelete() {
        if (!canDeleteChildSubject.getValue()) {
            throw new IllegalStateException("Cannot delete child");
        }

        deleteChildTriggerSubject.onNext(this);
    }

    /**
     * Sends the callback together with the current birthday, which may be null, for a subscriber
     * to open the picker, for example through showSelectDateDialog.
     */
    public void triggerSelectBirthday(DatePickerDialog.OnDateSetListener callback) {
        selectDateTriggerSubject.onNext(Tuple.create(callback, birthdayInputSubject.getValue()));
    }

    /**
     * Opens the picker on the given date, or on today when date is null, with the year list first,
     * and dismisses it when the host pauses. The chosen date reaches the caller only through
     * callback.
     */
    public static void showSelectDateDialog(FragmentManager fragmentManager,
                                            DatePickerDialog.OnDateSetListener callback,
                                            Date date) {
        Calendar calendar = Calendar.getInstance();

        if (date != null) {
            calendar.setTime(date);
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                callback,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setTitle(FamiliesApp.getApp().getString(R.string.child_show_date_select_birthday_title));
        datePickerDialog.showYearPickerFirst(true);
        datePickerDialog.dismissOnPause(true);
        datePickerDialog.vibrate(false);
        datePickerDialog.show(fragmentManager, "SelectDateDialog");
    }

    public interface Subscriber {
        void onAddChildViewModelProvided(rx.Observable<AddChildViewModel> addChildViewModelObservable);
    }

    /**
     * Snapshot of every subject in AddChildViewModel, including the nested photo parcel, which the
     * parcel constructor turns back into a view model.
     */
    @AutoValue
    public static abstract class AddChildViewModelParcel implements Parcelable {

        public static AddChildViewModelParcel create(AddChildViewModel viewModel) {
            return new AutoValue_AddChildViewModel_AddChildViewModelParcel(
                    viewModel.idSubject.getValue(),
                    parcelAddPhotoViewModel(viewModel.addPhotoViewModelSubject.getValue()),
                    viewModel.firstNameInputSubject.getValue(),
                    viewModel.lastNameInputSubject.getValue(),
                    viewModel.birthdayInputSubject.getValue(),
                    viewModel.genderInputSubject.getValue(),
                    viewModel.familyIdsSubject.getValue(),
                    viewModel.adminFamilyIdsSubject.getValue(),
                    viewModel.canDeleteChildSubject.getValue(),
                    viewModel.enabledSubject.getValue()
            );
        }

        abstract String id();

        abstract AddPhotoViewModel.AddPhotoViewModelParcel addPhotoViewModel();

        abstract String firstName();

        abstract String lastName();

        abstract Date birthday();

        abstract String gender();

        abstract HashSet<String> familyIds();

        abstract HashSet<String> adminFamilyIds();

        abstract boolean canDeleteChild();

        abstract boolean enabled();

        /**
         * Rebuilds the photo view model with its saved image and request codes.
         */
        private static AddPhotoViewModel unparcelAddPhotoViewModel(AddPhotoViewModel.AddPhotoViewModelParcel parcel) {
            return new AddPhotoViewModel(parcel);
        }

        private static AddPhotoViewModel.AddPhotoViewModelParcel parcelAddPhotoViewModel(AddPhotoViewModel viewModel) {
            return viewModel.saveState();
        }
    }

    /**
     * Birthday cell. It is disabled while setEnabled(false) is in effect, shows the formatted
     * birthday once one is set, and opens the picker through triggerSelectBirthday.
     */
    public final StandardDatePickerViewModel birthdayPickerViewModel = new StandardDatePickerViewModel() {
        @Override
        public Object getUniqueId() {
            return "birthday";
        }

        @Override
        public Observable<ViewState> getViewStateObservable() {
            return RxJavaInterop.toV3Observable(enabledSubject)
                    .map(enabled -> enabled ? ViewState.Normal : ViewState.Disabled);
        }

        @Override
        public Observable<Boolean> getEnabledObservable() {
            // Derived from the view state, so it is true exactly when enabledSubject holds true.
            return getViewStateObservable()
                    .map(v -> v.equals(ViewState.Normal));
        }

        @Override
        public Object getDiffId() {
            return getUniqueId();
        }

        @Override
        public Observable<Optional<? extends CharSequence>> getHintObservable() {
            return Observable.just(
                    Optional.of(
                            FamiliesApp
                                    .getApp()
                                    .getString(R.string.child_show_birthday_placeholder)
                    )
            );
        }

        @Override
        public Observable<Optional<String>> getTextObservable() {
            // Bridges the RxJava 1 display stream to RxJava 3; emits nothing until a birthday is
            // set.
            return RxJavaInterop.toV3Observable(birthdayDisplayObservable(FamiliesApp.getApp())
                    .map(Object::toString)
                    .map(Optional::of));
        }

        @Override
        public void selectDate() {
            // The listener's zero-based month matches Calendar's. Calendar.set(year, month, day)
            // leaves the current time of day in place, so the stored Date carries it.
            triggerSelectBirthday((view, year, monthOfYear, dayOfMonth) -> {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                setBirthday(calendar.getTime());
            });
        }
    };

    /**
     * Gender drop-down whose labels come from a string array resource; index 0 stands for "male",
     * 1 for "female" and 2 for any other value.
     */
    public final StandardDropDownViewModel genderViewModel = new StandardDropDownViewModel() {

        private final List<String> options = Arrays.asList(
                FamiliesApp.getApp()
                .getResources()
                .getStringArray(R.array.add_child_gender_options)
        );

        @Override
        public Observable<ViewState> getViewStateObservable() {
            return RxJavaInterop.toV3Observable(enabledSubject)
                    .map(enabled -> enabled ? ViewState.Normal : ViewState.Disabled);
        }

        @Override
        public Observable<Boolean> getEnabledObservable() {
            return getViewStateObservable()
                    .map(viewState -> viewState.equals(ViewState.Normal));
        }

        @Override
        public Object getDiffId() {
            return getUniqueId();
        }

        @Override
        public Object getUniqueId() {
            return "gender";
        }

        @Override
        public Observable<Optional<? extends CharSequence>> getHintObservable() {
            return Observable
                    .just(Optional.of(
                            FamiliesApp.getApp()
                            .getString(R.string.child_show_gender_placeholder)
                    ));
        }

        @Override
        public Observable<Optional<String>> getValueObservable() {
            // A null or "male" value shows option 0, "female" shows option 1, and anything else,
            // such as "undefined", shows option 2.
            return RxJavaInterop.toV3Observable(genderInputObservable()
                    .map(input -> {
                        if (input == null) {
                            return options.get(0);
                        }

                        switch (input) {
                            case "male":
                                return options.get(0);
                            case "female":
                                return options.get(1);
                            default:
                                return options.get(2);
                        }
                    })
                    .map(Optional::of));
        }

        @Override
        public Observable<List<String>> getValuesObservable() {
            return Observable.just(options);
        }

        // Inverse of getValueObservable. A label that matches neither of the first two options,
        // including one not in the list, is stored as "undefined".
        @Override
        public void setValue(String value) {
            String gender = null;

            if (value.equals(options.get(0))) {
                gender = "male";
            } else if (value.equals(options.get(1))) {
                gender = "female";
            } else {
                gender = "undefined";
            }

            genderInputSubject.onNext(gender);
        }
    };

}
