/*
 * Holds the recipient-selection state in Rx subjects: the query, the available groups, the
 * selected recipients and the query status. It hands itself to three child view models, which read
 * and change that state through the internal interface. State is restored from a Parcel taken from
 * the saved-state bundle or, failing that, from the launching intent. save writes the state back
 * under the same key, and Builder produces the initial launch bundle. A worker driven by
 * workerQueryObservable feeds in results through setAvailableRecipients, setQueryError and
 * setWorking. Finishing either opens compose with the selection or publishes a Result bundle,
 * depending on type.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.model.ChannelRecipientsGroup;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.model.entity.UserDescriptor;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.FunctionalUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeViewModelImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

/**
 * Class that performs one of two roles:
 * 1. Create a view model to find ChannelComposeRecipient's between a set of groups and/or users.
 * 2. Store and retrieve a reference to the results of #1.
 */
public final class ChannelSelectRecipientsViewModelImpl extends BaseViewModelImpl implements ChannelSelectRecipientsViewModelInternal {

    /**
     * These are one-shot events: a PublishSubject reaches only current subscribers, so a back,
     * retry or compose event emitted while nobody is subscribed is lost.
     */
    private final PublishSubject<Void> backSubject = PublishSubject.create();
    private final PublishSubject<Void> retryQuerySubject = PublishSubject.create();
    /**
     * Replays the last result, so a screen that subscribes after finish still receives it.
     */
    private final ReplaySubject<Bundle> finishWithResultSubject = ReplaySubject.create(1);
    private final PublishSubject<Bundle> composeChannelSubject = PublishSubject.create();

    // State
    private final BehaviorSubject<String> querySubject;
    /**
     * Starts empty on every construction because groups are not part of the Parcel; after a
     * restore they have to arrive again through setAvailableRecipients.
     */
    private final BehaviorSubject<List<ChannelRecipientsGroup>> availableGroupsSubject;
    private final BehaviorSubject<List<ChannelComposeRecipient>> selectedRecipientsSubject;

    private final BehaviorSubject<Boolean> receivedSuccessfulResponseSubject;
    /**
     * Null means there is no current error; each emission of workerQueryObservable clears it.
     */
    private final BehaviorSubject<Throwable> queryErrorSubject;
    private final BehaviorSubject<Boolean> queryWorkingSubject;

    /**
     * Emits only when setUserChecked or setUserIdChecked actually adds or removes a recipient;
     * calls that change nothing emit no event.
     */
    private final PublishSubject<UserChange> userChangeSubject;

    private final int type;

    private final Observable<ChannelSelectRecipientsActionViewModel> actionViewModelObservable;
    private final Observable<ChannelSelectRecipientsTagsViewModel> tagsViewModelObservable;
    private final Observable<ChannelSelectRecipientsCollectionViewModel> collectionViewModelObservable;

    /**
     * The child view models are built last, after every subject is assigned, because they receive
     * this and may read those subjects.
     */
    private ChannelSelectRecipientsViewModelImpl(@NonNull Parcel parcel) {
        querySubject = BehaviorSubject.create(parcel.query());
        availableGroupsSubject = BehaviorSubject.create(Collections.<ChannelRecipientsGroup>emptyList());
        selectedRecipientsSubject = BehaviorSubject.create(parcel.selectedRecipients());

        receivedSuccessfulResponseSubject = BehaviorSubject.create(parcel.receivedSuccessfulResponse());
        queryErrorSubject = BehaviorSubject.create((Throwable) null);
        queryWorkingSubject = BehaviorSubject.create(false);

        userChangeSubject = PublishSubject.create();

        type = parcel.type();

        // Observable.just wraps one instance per child, so every subscriber gets the same child
        // view model.
        actionViewModelObservable = Observable.just(new ChannelSelectRecipientsActionViewModelImpl(this));
        tagsViewModelObservable = Observable.just(new ChannelSelectRecipientsTagsViewModelImpl(this));
        collectionViewModelObservable = Observable.just(new ChannelSelectRecipientsCollectionViewModelImpl(this));
    }

    /**
     * Saved state takes precedence over the intent. The method throws when neither holds a Parcel
     * under the key, for example with an intent that Builder didn't produce.
     */
    public static ChannelSelectRecipientsViewModelImpl with(Intent intent, Bundle savedState) {
        Parcel parcel = Parcel.from(intent, savedState);
        if (parcel == null) {
            throw new IllegalArgumentException("Could not create parcel from intent " + intent + " and savedState " + savedState);
        }
        return new ChannelSelectRecipientsViewModelImpl(parcel);
    }

    @Override public Observable<ChannelSelectRecipientsActionViewModel> actionViewModelObservable() {
        return actionViewModelObservable;
    }

    @Override public Observable<ChannelSelectRecipientsTagsViewModel> tagsViewModelObservable() {
        return tagsViewModelObservable;
    }

    @Override public Observable<ChannelSelectRecipientsCollectionViewModel> collectionViewModelObservable() {
        return collectionViewModelObservable;
    }

    @Override public Observable<Void> backObservable() {
        return backSubject;
    }

    @Override public Observable<Bundle> finishWithResultObservable() {
        return finishWithResultSubject;
    }

    @Override public Observable<Bundle> composeChannelObservable() {
        return composeChannelSubject;
    }

    @Override public Observable<String> queryObservable() {
        return querySubject;
    }

    @Override public Observable<List<ChannelRecipientsGroup>> availableGroupsObservable() {
        return availableGroupsSubject;
    }

    /**
     * Matches on id, so a recipient counts as this user whenever its descriptor id equals user.id.
     * The stream re-emits on every selection change.
     */
    @Override public Observable<Boolean> userCheckedObservable(User user) {
        return selectedRecipientsSubject.map(recipients -> {
            return FunctionalUtils.find(recipients, recipient -> Objects.equals(recipient.getUserDescriptor().id(), user.id)).isPresent();
        });
    }

    @Override
    public Observable<Boolean> canCheckMoreUsersObservable() {
        // A constant true, so there is no cap here; an unchecked, non-exclusive cell is therefore
        // always enabled.
        return Observable.just(true);
    }

    @Override public Observable<UserChange> userChangeObservable() {
        return userChangeSubject;
    }

    @Override public Observable<List<ChannelComposeRecipient>> recipientsObservable() {
        return selectedRecipientsSubject;
    }

    @Override public Observable<Boolean> receivedSuccessfulResponseObservable() {
        return receivedSuccessfulResponseSubject.distinctUntilChanged();
    }

    @Override public Observable<Throwable> queryErrorObservable() {
        return queryErrorSubject;
    }

    @Override public Observable<Boolean> validResultObservable() {
        // The result is valid once at least one recipient is selected.
        return selectedRecipientsSubject.map(recipients -> {
            return CollectionUtils.size(recipients) > 0;
        });
    }

    @Override public List<ChannelComposeRecipient> recipients() {
        // Returns the current list. The setters emit new lists rather than mutating this one, so a
        // list returned earlier keeps its contents.
        return selectedRecipientsSubject.getValue();
    }

    @Override public @Type int type() {
        return type;
    }

    /**
     * Copy-on-write: builds a new list and emits it, so subscribers see a fresh value. Checking an
     * already-checked user or unchecking an absent one does nothing. Example: with selection [A,
     * B], unchecking B finds index 1 and emits [A].
     */
    @Override public void setUserChecked(User user, boolean checked) {
        List<ChannelComposeRecipient> currentRecipients = selectedRecipientsSubject.getValue();
        int index = FunctionalUtils.indexWhere(currentRecipients, recipient -> recipient.getUserDescriptor().id().equals(user.id)).orElse(-1);
        if (checked) {
            if (index == -1) {
                List<ChannelComposeRecipient> recipients = new ArrayList<>(currentRecipients.size() + 1);
                ChannelComposeRecipient newRecipient = new ChannelComposeRecipient(user);
                recipients.addAll(currentRecipients);
                recipients.add(newRecipient);
                selectedRecipientsSubject.onNext(recipients);
                // The event carries the same recipient instance that was appended to the list.
                userChangeSubject.onNext(UserChange.create(newRecipient, checked));
            }
        } else {
            if (index != -1) {
                List<ChannelComposeRecipient> recipients = new ArrayList<>(currentRecipients.size() - 1);
                for (int i = 0; i < currentRecipients.size(); ++i) {
                    if (i != index) {
                        recipients.add(currentRecipients.get(i));
                    }
                }
                selectedRecipientsSubject.onNext(recipients);
                // The removal event carries a new recipient built from the user, not the instance
                // that was removed from the list.
                userChangeSubject.onNext(UserChange.create(new ChannelComposeRecipient(user), checked));
            }
        }
    }

    /**
     * Searches from the end, so if an id appears more than once, its last entry is the one
     * removed.
     */
    @Override public void setUserIdChecked(String id, boolean checked) {
        List<ChannelComposeRecipient> currentRecipients = selectedRecipientsSubject.getValue();
        int index = -1;
        for (int i = currentRecipients.size() - 1; i >= 0; --i) {
            if (currentRecipients.get(i).getUserDescriptor().id().equals(id)) {
                index = i;
                break;
            }
        }
        if (checked) {
            // Only unchecking works by id; checking throws even when the id is already selected.
            throw new UnsupportedOperationException("Cannot check users currently with just id");
        } else {
            if (index != -1) {
                List<ChannelComposeRecipient> recipients = new ArrayList<>(currentRecipients.size() - 1);
                ChannelComposeRecipient removedRecipient = null;
                for (int i = 0; i < currentRecipients.size(); ++i) {
                    if (i == index) {
                        removedRecipient = currentRecipients.get(i);
                    } else {
                        recipients.add(currentRecipients.get(i));
                    }
                }
                selectedRecipientsSubject.onNext(recipients);
                // Unlike setUserChecked, this event carries the exact instance that was removed.
                userChangeSubject.onNext(UserChange.create(removedRecipient, checked));
            }
        }
    }

    @Override public void setQuery(String query) {
        querySubject.onNext(query);
    }

    @Override public void retry() {
        // The worker re-runs its query when this reaches workerQueryObservable; a retry before the
        // worker subscribes is lost.
        retryQuerySubject.onNext(null);
    }

    @Override public void back() {
        backSubject.onNext(null);
    }

    @Override public void finish() {
        // TYPE_COMPOSE opens compose with the current selection, and both edit types return the
        // selection as a Result bundle. Any other value does nothing.
        switch (type) {
            case TYPE_COMPOSE: {
                // When the compose screen returns, onComposeChannel forwards its extras as this
                // screen's result.
                composeChannelSubject.onNext(new ChannelComposeViewModelImpl.Builder(recipients()).build());
                break;
            }
            case TYPE_EDIT_COMPOSE:
            case TYPE_EDIT_CHANNEL: {
                finishWithResultSubject.onNext(Result.save(this));
                break;
            }
        }
    }

    @Override
    public void onComposeChannel(@NonNull Intent data) {
        // Intent.getExtras returns null when the intent has no extras, and that null is emitted as
        // the result.
        finishWithResultSubject.onNext(data.getExtras());
    }

    public Observable<Void> workerQueryObservable() {
        // Emits once at subscription and again on each retry. Each emission clears the previous
        // error before the worker acts on it.
        return retryQuerySubject.startWith((Void) null).doOnNext(ignored -> queryErrorSubject.onNext(null));
    }

    public void save(Bundle bundle) {
        Parcel.save(bundle, this);
    }

    /**
     * Sets the success flag, which the Parcel persists, so it survives a restore even though the
     * groups themselves do not.
     */
    public void setAvailableRecipients(List<ChannelRecipientsGroup> recipients) {
        availableGroupsSubject.onNext(recipients);
        receivedSuccessfulResponseSubject.onNext(true);
    }

    public void setQueryError(Throwable throwable) {
        queryErrorSubject.onNext(throwable);
    }

    public void setWorking(boolean working) {
        queryWorkingSubject.onNext(working);
    }

    /**
     * Scans the groups in order and returns the first user whose id matches, skipping groups whose
     * user list is null. It re-runs on every groups update.
     */
    private Observable<User> userObservable(UserDescriptor userDescriptor) {
        return availableGroupsSubject
                .map(groups -> {
                    for (ChannelRecipientsGroup group : groups) {
                        if (group.users == null) {
                            continue;
                        }
                        for (User user : group.users) {
                            if (Objects.equals(user.id, userDescriptor.id())) {
                                return Optional.of(user);
                            }
                        }
                    }
                    return Optional.<User>empty();
                })
                .compose(RxUtils.filterNull());
    }

    @AutoValue
    public static abstract class Result implements Parcelable {

        /**
         * save and from both use this key, so a Result can be read back only from a bundle written
         * by save.
         */
        static final String BUNDLE_KEY = "ChannelSelectRecipientsViewModelImpl.Result";

        static Bundle save(@NonNull ChannelSelectRecipientsViewModelImpl viewModel) {
            Bundle bundle = new Bundle();
            Result parcel = new AutoValue_ChannelSelectRecipientsViewModelImpl_Result(viewModel.recipients());
            bundle.putParcelable(BUNDLE_KEY, parcel);
            return bundle;
        }

        @NonNull
        public static Result from(@NonNull Bundle bundle) {
            return bundle.getParcelable(BUNDLE_KEY);
        }

        public abstract List<ChannelComposeRecipient> users();

    }

    @AutoValue
    static abstract class Parcel implements Parcelable {

        static final String PARCEL_KEY = "ChannelSelectRecipientsViewModelImpl.Parcel";

        /**
         * Captures the type, query, selection and success flag; available groups, error and
         * working state are not saved.
         */
        private static Parcel create(ChannelSelectRecipientsViewModelImpl viewModel) {
            return create(viewModel.type, viewModel.querySubject.getValue(), viewModel.selectedRecipientsSubject.getValue(),
                    viewModel.receivedSuccessfulResponseSubject.getValue());
        }

        private static Parcel create(@Type int type, String query, List<ChannelComposeRecipient> users, boolean receivedSuccessfulResponse) {
            return new AutoValue_ChannelSelectRecipientsViewModelImpl_Parcel(type, query, users, receivedSuccessfulResponse);
        }

        /**
         * Saved state wins over the intent, so a recreated screen keeps the user's edits instead
         * of the launch arguments; the method returns null when neither bundle is present.
         */
        static Parcel from(@Nullable Intent intent, @Nullable Bundle savedState) {
            if (savedState != null) {
                return savedState.getParcelable(PARCEL_KEY);
            } else if (intent != null) {
                return intent.getParcelableExtra(PARCEL_KEY);
            } else {
                return null;
            }
        }

        static void save(@NonNull Bundle bundle, @NonNull ChannelSelectRecipientsViewModelImpl viewModel) {
            bundle.putParcelable(PARCEL_KEY, create(viewModel));
        }

        /**
         * Builder uses this overload to write a launch state without needing a view model.
         */
        static void save(@NonNull Bundle bundle, @Type int type, String query, List<ChannelComposeRecipient> users, boolean receivedSuccessfulResponse) {
            bundle.putParcelable(PARCEL_KEY, create(type, query, users, receivedSuccessfulResponse));
        }

        abstract @Type int type();

        abstract String query();
        abstract List<ChannelComposeRecipient> selectedRecipients();
        abstract boolean receivedSuccessfulResponse();

    }

    public static final class Builder {

        /**
         * The defaults give a compose-type launch with an empty query and no preselected
         * recipients.
         */
        private @Type int type = ChannelSelectRecipientsViewModel.TYPE_COMPOSE;
        private String query = "";
        private List<ChannelComposeRecipient> users = Collections.emptyList();

        public Builder() {
        }

        public Builder type(@Type int type) {
            this.type = type;
            return this;
        }

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public Builder users(List<ChannelComposeRecipient> users) {
            this.users = users;
            return this;
        }

        /**
         * The success flag starts false, and the state is written under PARCEL_KEY, the key
         * Parcel.from looks up in the intent extras.
         */
        public Bundle build() {
            Bundle bundle = new Bundle();
            Parcel.save(bundle, type, query, users, false);
            return bundle;
        }

    }

}
