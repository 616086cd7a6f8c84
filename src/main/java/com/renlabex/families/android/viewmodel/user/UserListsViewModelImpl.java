/*
 * Backs the user-lists screen with RxJava subjects. Configuration (worker fragment class, its
 * extras and the title resource) travels in a Parcelable stored under one bundle key, while
 * runtime state (users groups, working flag, error) lives in behavior subjects that replay their
 * latest value to new subscribers. The action and collection child view models receive this
 * instance, and back and fetch requests flow out through publish subjects. Builder writes the
 * configuration bundle, with() reads it back, and save() writes it again for state restoration.
 */
package com.renlabex.families.android.viewmodel.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.auto.value.AutoValue;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.UserGroup;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class UserListsViewModelImpl extends BaseViewModelImpl implements UserListsViewModelInternal {

    private final PublishSubject<Unit> backSubject = PublishSubject.create();
    private final PublishSubject<Unit> fetchUsersSubject = PublishSubject.create();
    private final Class<? extends BaseRetainedFragment> workerFragmentClass;
    private final Bundle workerFragmentExtra;
    private final int titleResId;
    private final BehaviorSubject<List<UserGroup>> usersGroupsSubject;
    private final BehaviorSubject<Throwable> errorSubject;
    private final BehaviorSubject<Boolean> workingSubject;
    private final Observable<UserListsActionViewModel> actionViewModelObservable;
    private final Observable<UserListsCollectionViewModel> collectionViewModelObservable;

    /**
     * Saved state wins over the intent when both are given; if neither yields a parcel, creation
     * fails with IllegalArgumentException instead of returning a half-configured model.
     */
    public static UserListsViewModelImpl with(@Nullable Intent intent,
                                              @Nullable Bundle savedState) {
        Parcel parcel = Parcel.from(intent, savedState);
        if (parcel != null) {
            return new UserListsViewModelImpl(parcel);
        }
        throw new IllegalArgumentException("Could not create parcel from intent " + intent + " and savedState " + savedState);
    }

    private UserListsViewModelImpl(Parcel parcel) {
        workerFragmentClass = parcel.workerFragmentClass();
        workerFragmentExtra = parcel.workerFragmentExtra();
        titleResId = parcel.titleResId();

        // Seeding with null means a subscriber immediately sees null for the list and the error
        // until setUsersGroups or setError is called, and sees working as false.
        usersGroupsSubject = BehaviorSubject.create((List<UserGroup>) null);
        errorSubject = BehaviorSubject.create((Throwable) null);
        workingSubject = BehaviorSubject.create(false);

        // Each child is built once here, so every subscriber to these observables gets the same
        // instance, which holds a reference back to this model.
        actionViewModelObservable = Observable.just(new UserListsActionViewModelImpl(this));
        collectionViewModelObservable = Observable.just(new UserListsCollectionViewModelImpl(this));
    }

    @Override
    public Observable<UserListsActionViewModel> actionViewModelObservable() {
        return actionViewModelObservable;
    }

    @Override
    public Observable<UserListsCollectionViewModel> collectionViewModelObservable() {
        return collectionViewModelObservable;
    }

    @Override
    public Observable<Unit> backObservable() {
        return backSubject;
    }

    @Override
    public Class<? extends BaseRetainedFragment> workerFragmentClass() {
        return workerFragmentClass;
    }

    @Nullable
    @Override
    public Bundle workerFragmentExtras() {
        return workerFragmentExtra;
    }

    @Override
    public Observable<List<UserGroup>> usersGroupsObservable() {
        return usersGroupsSubject;
    }

    @Override
    public Observable<Throwable> errorObservable() {
        return errorSubject;
    }

    @Override
    public int titleResId() {
        return titleResId;
    }

    @Override
    public Observable<Unit> fetchUsersObservable() {
        // startWith makes each new subscription emit once straight away, so the first fetch starts
        // without a fetchUsers call; every emission, initial or requested, first clears the error
        // subject so a stale error is not shown while fetching again.
        return fetchUsersSubject.startWith(Unit.unit()).doOnNext(unused -> setError(null));
    }

    @Override
    public void back() {
        // The Unit value pushed is null, so back subscribers receive null rather than Unit.unit().
        backSubject.onNext(null);
    }

    @Override
    public void fetchUsers() {
        fetchUsersSubject.onNext(null);
    }

    /**
     * Only the three configuration values are persisted; users groups, working and error start
     * over at their initial values when the model is recreated through with().
     */
    public void save(Bundle outState) {
        Parcel.save(outState, this);
    }

    @Override
    public void setUsersGroups(List<UserGroup> usersGroups) {
        usersGroupsSubject.onNext(usersGroups);
    }

    @Override
    public void setWorking(boolean working) {
        workingSubject.onNext(working);
    }

    @Override
    public void setError(@Nullable Throwable throwable) {
        errorSubject.onNext(throwable);
    }

    /**
     * Builds the configuration bundle that with() consumes; only the worker fragment class is
     * required, and the title falls back to the default set in the constructor.
     */
    public static final class Builder {

        private final Class<? extends BaseRetainedFragment> workerFragmentClass;
        @Nullable
        private Bundle workerFragmentExtra;

        @StringRes
        private int titleResId;

        public Builder(Class<? extends BaseRetainedFragment> workerFragmentClass) {
            titleResId = R.string.channel_recipients_title;
            this.workerFragmentClass = workerFragmentClass;
        }

        public Builder titleResource(@StringRes int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public Builder extra(@Nullable Bundle extra) {
            this.workerFragmentExtra = extra;
            return this;
        }

        public Bundle build() {
            Bundle bundle = new Bundle();
            Parcel.save(bundle, workerFragmentClass, workerFragmentExtra, titleResId);
            return bundle;
        }
    }

    @AutoValue
    abstract static class Parcel implements Parcelable {

        /**
         * One key is used for writing and for both lookups, so the Builder bundle, saved state and
         * intent extras are all read the same way.
         */
        private static final String PARCEL_KEY = "UserListsViewModelImpl.Parcel";

        private static Parcel create(UserListsViewModelImpl impl) {
            return create(impl.workerFragmentClass, impl.workerFragmentExtra, impl.titleResId);
        }

        private static Parcel create(Class<? extends BaseRetainedFragment> workerFragmentClass,
                                     @Nullable Bundle workerFragmentExtra,
                                     @StringRes int titleResId) {
            return new AutoValue_UserListsViewModelImpl_Parcel(workerFragmentClass, workerFragmentExtra, titleResId);
        }

        @Nullable
        static UserListsViewModelImpl.Parcel from(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
            // A non-null saved state is used alone: if it lacks this key the result is null even
            // when the intent carries a parcel, and with() then throws.
            if (savedInstanceState != null) {
                return savedInstanceState.getParcelable(PARCEL_KEY);

            } else if (intent != null) {
                return intent.getParcelableExtra(PARCEL_KEY);

            } else {
                return null;
            }
        }

        private static void save(Bundle outState, UserListsViewModelImpl impl) {
            outState.putParcelable(PARCEL_KEY, create(impl));
        }

        private static void save(Bundle bundle, Class<? extends BaseRetainedFragment> workerFragmentClass, @Nullable Bundle workerFragmentExtra, @StringRes int titleResId) {
            bundle.putParcelable(PARCEL_KEY, create(workerFragmentClass, workerFragmentExtra, titleResId));
        }

        abstract Class<? extends BaseRetainedFragment> workerFragmentClass();

        @Nullable
        abstract Bundle workerFragmentExtra();

        @StringRes
        abstract int titleResId();
    }
}
