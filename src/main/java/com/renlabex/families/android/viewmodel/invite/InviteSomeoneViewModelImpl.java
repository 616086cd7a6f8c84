/*
 * Drives an invite screen. It restores the invitee's name, email, message and chosen children from
 * a saved Bundle or an Intent, then exposes screen state as Rx observables and turns an invite
 * trigger into a snapshot of the form. Current values live in BehaviorSubjects, so they can be
 * read synchronously for saving and are replayed to each new subscriber; one-shot events go
 * through PublishSubjects. Selected children are kept in step with the session's administered
 * children until the fragment is destroyed. Sending happens elsewhere: inviteTriggerObservable
 * yields the form values, and setInviting, setInviteSuccess and setInviteFailure take progress and
 * outcome back in.
 */
package com.renlabex.families.android.viewmodel.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple4;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

@SuppressWarnings("WeakerAccess")
public final class InviteSomeoneViewModelImpl extends BaseViewModelImpl implements InviteSomeoneViewModel {
    /**
     * Fragment lifecycle events; the session subscription made in bindToSession ends at DESTROY.
     */
    private final Observable<FragmentEvent> lifecycle;

    /**
     * True while an invite is in flight and false at start; it drives the progress indicator and,
     * inverted, whether actions are enabled.
     */
    private final BehaviorSubject<Boolean> workingSubject;
    final BehaviorSubject<String> emailSubject;
    final BehaviorSubject<String> messageSubject;
    /**
     * Ids of selected children. Each change emits a new set rather than mutating the current one,
     * so distinctUntilChanged subscribers see every change.
     */
    private final BehaviorSubject<HashSet<String>> childIdsSubject;
    /**
     * Ids marked as admin. After a session update this may still hold ids that bindToSession
     * removed from the selection; inviteTriggerObservable intersects the two sets, which drops
     * them.
     */
    private final BehaviorSubject<HashSet<String>> adminChildIdsSubject;
    /**
     * Has no initial value, so adapterSourcesObservable emits nothing until the session first
     * delivers children.
     */
    private final BehaviorSubject<List<Child>> availableChildrenSubject;

    /**
     * These subjects hold no value, so a subscriber sees only events sent after it subscribes.
     */
    private final PublishSubject<Void> inviteTriggerSubject;
    private final PublishSubject<Void> backTriggerSubject;
    private final PublishSubject<String> toastMessageSubject;

    private final boolean fromContacts;
    private final String name;

    /**
     * Reads state from savedInstanceState when it is present, otherwise from the intent's extra. A
     * missing parcel becomes an IllegalArgumentException that names both inputs.
     */
    @SuppressWarnings("WeakerAccess")
    public static InviteSomeoneViewModelImpl with(Intent intent, Bundle savedInstanceState, Observable<FragmentEvent> lifecycle) {
        Parcel parcel = Parcel.from(intent, savedInstanceState);
        if (parcel == null) {
            throw new IllegalArgumentException(
                    "intent == " + intent
                            + ", savedInstanceState == " + savedInstanceState
            );
        }

        return new InviteSomeoneViewModelImpl(parcel, lifecycle);
    }

    private InviteSomeoneViewModelImpl(Parcel parcel, Observable<FragmentEvent> lifecycle) {
        fromContacts = parcel.fromContacts();
        name = parcel.name();
        emailSubject = BehaviorSubject.create(parcel.email());
        messageSubject = BehaviorSubject.create(parcel.message());
        workingSubject = BehaviorSubject.create(false);
        childIdsSubject = BehaviorSubject.create(parcel.childIds());
        adminChildIdsSubject = BehaviorSubject.create(parcel.adminChildIds());
        availableChildrenSubject = BehaviorSubject.create();

        inviteTriggerSubject = PublishSubject.create();
        backTriggerSubject = PublishSubject.create();
        toastMessageSubject = PublishSubject.create();

        this.lifecycle = lifecycle;

        // Runs last because its subscriber reads and writes childIdsSubject and writes
        // availableChildrenSubject, and both must already be assigned.
        bindToSession();
    }

    /**
     * Stores the current field and subject values under Parcel.PARCEL_KEY, so with can rebuild the
     * same form.
     */
    public void save(Bundle savedInstanceState) {
        Parcel.save(savedInstanceState, this);
    }

    /**
     * Each emitted child list becomes a list with the input form row at position 0 followed by one
     * row view model per child. One input view model instance is reused for every emission.
     * Example: children [x, y] give [input, row(x), row(y)].
     */
    @Override public Observable<List> adapterSourcesObservable() {
        InviteSomeoneInputViewModelImpl inputViewModel = new InviteSomeoneInputViewModelImpl(this);
        return availableChildrenSubject
                .<List>map(children -> Sequence.of(children)
                        .map(child -> new InviteSomeoneChildViewModelImpl(child, this)))
                .doOnNext(sequence -> sequence.add(0, inputViewModel));
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both give the no-name title; any other name
     * is formatted into the named title.
     */
    @Override public Observable<? extends CharSequence> titleObservable(Context context) {
        return Observable.just(TextUtils.isEmpty(name)
                ? context.getString(R.string.invite_someone_title_no_name)
                : context.getString(R.string.invite_someone_title_name, name));
    }

    @Override public Observable<Boolean> showIndeterminateObservable() {
        return workingSubject;
    }

    @Override public Observable<Boolean> actionsEnabledObservable() {
        return workingSubject.map(RxUtils.invertBoolean());
    }

    /**
     * Send is enabled only while nothing is in flight and the trimmed email is non-empty. For
     * example, the email "  " trims to length 0, so send stays disabled even when idle.
     */
    @Override public Observable<Boolean> sendEnabledObservable() {
        return Observable.combineLatest(
                actionsEnabledObservable(),
                emailSubject.map(email -> email.trim()).map(String::length).map(length -> length > 0),
                (actionsEnabled, emailPresent) -> actionsEnabled && emailPresent
        );
    }

    @Override public Observable<Void> backTriggerObservable() {
        return backTriggerSubject;
    }

    @Override public Observable<? extends CharSequence> toastMessageObservable() {
        return toastMessageSubject;
    }

    /**
     * distinctUntilChanged suppresses an equal set, such as the pruned set bindToSession pushes
     * when no selected child was removed.
     */
    Observable<? extends Set<String>> childIdsObservable() {
        return childIdsSubject.distinctUntilChanged();
    }

    Observable<? extends Set<String>> adminChildIdsObservable() {
        return adminChildIdsSubject.distinctUntilChanged();
    }

    @Override public void triggerInvite() {
        inviteTriggerSubject.onNext(null);
    }

    @Override public void triggerBack() {
        backTriggerSubject.onNext(null);
    }

    /**
     * switchMap starts a fresh combineLatest for each trigger. All four subjects already hold
     * values, so it emits at once, and take(1) keeps only that snapshot; later edits therefore do
     * not fire the invite again. A newer trigger replaces an unfinished one.
     */
    public Observable<Tuple4<String, String, ? extends Collection<String>, ? extends Collection<String>>> inviteTriggerObservable() {
        return inviteTriggerSubject
                .switchMap(trigger -> Observable.combineLatest(
                        emailSubject,
                        messageSubject,
                        childIdsSubject,
                        adminChildIdsSubject,
                        (email, message, childIds, adminChildIds) -> {
                            // Admins are the selected ids that are also marked admin, and viewers
                            // are the remaining selected ids. Example: childIds {a, b, c} and
                            // adminChildIds {b, d} give admins {b} and viewers {a, c}; d is
                            // dropped because it is not selected.
                            Collection<String> childAdminIds = CollectionUtils.intersection(adminChildIds, childIds);
                            HashSet<String> childViewerIds = new HashSet<>(childIds);
                            childViewerIds.removeAll(childAdminIds);

                            return Tuple.create(email, message, childViewerIds, childAdminIds);
                        })
                        .take(1));
    }

    /**
     * Shows the success toast, asks the screen to go back, and records an analytics event tagged
     * with whether the invite came from contacts or from email.
     */
    public void setInviteSuccess(Context context) {
        toastMessageSubject.onNext(context.getString(R.string.invite_someone_success));
        backTriggerSubject.onNext(null);

        Analytics.trackEvent("invite", Analytics.param("invite_from", fromContacts ? "contacts" : "email"));
    }

    /**
     * Codes of 500 and up get the 5xx message and codes 400 to 499 get the 4xx message, each
     * formatted with the code; for example, 503 gives the 5xx text with 503. An HttpException
     * below 400 throws IllegalArgumentException instead of showing a toast. Any other throwable
     * gets the general message.
     */
    public void setInviteFailure(Throwable e, Context context) {
        String message;
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            if (code >= 500) {
                message = context.getString(R.string.invite_someone_failed_http_5xx, code);
            }
            else if (code >= 400) {
                message = context.getString(R.string.invite_someone_failed_http_4xx, code);
            }
            else {
                throw new IllegalArgumentException("Unexpected http code " + code);
            }
        }
        else {
            message = context.getString(R.string.invite_someone_failed_general);
        }

        toastMessageSubject.onNext(message);
    }

    public void setInviting(boolean inviting) {
        workingSubject.onNext(inviting);
    }

    /**
     * Works on a copy of the current set and emits only when add or remove actually changed it, so
     * repeating the same call emits nothing. Deselecting also clears the admin mark, which keeps
     * admin marks among selected children.
     */
    void setChildSelected(Child child, boolean isSelected) {
        HashSet<String> childIds = new HashSet<>(childIdsSubject.getValue());
        if (isSelected) {
            if (childIds.add(child.id)) {
                childIdsSubject.onNext(childIds);
            }
        }
        else {
            if (childIds.remove(child.id)) {
                childIdsSubject.onNext(childIds);
                setChildAdmin(child, false);
            }
        }
    }

    /**
     * Uses the same copy-then-emit-on-change pattern as setChildSelected. Marking a child admin
     * does not select it.
     */
    void setChildAdmin(Child child, boolean isAdmin) {
        HashSet<String> adminChildIds = new HashSet<>(adminChildIdsSubject.getValue());
        if (isAdmin) {
            if (adminChildIds.add(child.id)) {
                adminChildIdsSubject.onNext(adminChildIds);
            }
        }
        else {
            if (adminChildIds.remove(child.id)) {
                adminChildIdsSubject.onNext(adminChildIds);
            }
        }
    }

    /**
     * On each session update it wraps every entry in Child, keeps only the selected ids that are
     * still available, and publishes that selection before the child list, so rows built from the
     * new list see it. Example: with {a, b} selected and a session now holding a and c, the
     * selection becomes {a}.
     */
    private void bindToSession() {
        Session.adminChildrenObservable()
                .compose(RxLifecycle.bindUntilEvent(lifecycle, FragmentEvent.DESTROY))
                .subscribe(children -> {
                    Sequence<Child> adminChildren = Sequence.of(children).map(Child::new);

                    HashSet<String> adminChildrenIds = new HashSet<>(adminChildren.map(child -> child.id));
                    HashSet<String> initialChildIds = new HashSet<>(CollectionUtils.intersection(
                            adminChildrenIds, childIdsSubject.getValue()
                    ));

                    childIdsSubject.onNext(initialChildIds);  // keep only selected ids of children still available

                    availableChildrenSubject.onNext(adminChildren);
                });
    }

    /**
     * Builds the Bundle that with reads back. Name, email and message default to empty strings,
     * every child from Session.adminChildren() is preselected, and no child is marked admin.
     */
    public static class Builder {
        private String name = "";
        private boolean fromContacts;
        private String email = "";
        private String message = "";
        /**
         * Read once when the Builder is created; childIds(...) replaces it.
         */
        private HashSet<String> childIds = new HashSet<>(Sequence.of(Session.adminChildren()).map(child -> child.id()));
        private HashSet<String> adminChildIds = new HashSet<>();

        public Builder fromContacts(boolean fromContacts) {
            this.fromContacts = fromContacts;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        /**
         * Copies the argument, so later changes to the caller's collection do not reach the
         * Builder.
         */
        public Builder childIds(Collection<String> childIds) {
            this.childIds = new HashSet<>(childIds);
            return this;
        }

        public Builder adminChildIds(Collection<String> adminChildIds) {
            this.adminChildIds = new HashSet<>(adminChildIds);
            return this;
        }

        public Bundle build() {
            Bundle savedInstanceState = new Bundle();
            Parcel.save(savedInstanceState, fromContacts, name, email, message, childIds, adminChildIds);
            return savedInstanceState;
        }
    }

    /**
     * Snapshot of the form state, stored in a Bundle under PARCEL_KEY;
     * AutoValue_InviteSomeoneViewModelImpl_Parcel supplies the concrete Parcelable.
     */
    static abstract class Parcel implements Parcelable {
        static final String PARCEL_KEY = "InviteSomeoneViewModelImpl.Parcel";

        /**
         * Reads each subject's current value, so the snapshot holds whatever the user has entered
         * so far.
         */
        private static Parcel create(InviteSomeoneViewModelImpl viewModel) {
            return create(
                    viewModel.fromContacts,
                    viewModel.name,
                    viewModel.emailSubject.getValue(),
                    viewModel.messageSubject.getValue(),
                    viewModel.childIdsSubject.getValue(),
                    viewModel.adminChildIdsSubject.getValue()
            );
        }

        private static Parcel create(
                boolean fromContacts,
                String name,
                String email,
                String message,
                HashSet<String> childIds,
                HashSet<String> adminChildIds
        ) {
            return new AutoValue_InviteSomeoneViewModelImpl_Parcel(fromContacts, name, email, message, childIds, adminChildIds);
        }

        /**
         * Saved state takes precedence over the intent, so a recreated fragment keeps the user's
         * edits rather than the launch values.
         */
        private static Parcel from(Intent intent, Bundle savedInstanceState) {
            return savedInstanceState != null
                    ? savedInstanceState.getParcelable(PARCEL_KEY)
                    : intent.getParcelableExtra(PARCEL_KEY);
        }

        private static void save(Bundle savedInstanceState, InviteSomeoneViewModelImpl viewModel) {
            savedInstanceState.putParcelable(PARCEL_KEY, create(viewModel));
        }

        private static void save(
                Bundle savedInstanceState,
                boolean fromContacts,
                String name,
                String email,
                String message,
                HashSet<String> childIds,
                HashSet<String> adminChildIds
        ) {
            savedInstanceState.putParcelable(PARCEL_KEY, create(
                    fromContacts,
                    name,
                    email,
                    message,
                    childIds,
                    adminChildIds));
        }

        abstract boolean fromContacts();
        abstract String name();
        abstract String email();
        abstract String message();
        abstract HashSet<String> childIds();
        abstract HashSet<String> adminChildIds();
    }
}
