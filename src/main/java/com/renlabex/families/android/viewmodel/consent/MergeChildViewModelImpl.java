/*
 * View model for answering a guardian invitation. Construction reads the invitation from a saved
 * or intent Parcel and subscribes to the session's administered children, turning each list into
 * merge candidates until the view is destroyed. The screen either accepts the invited child
 * directly or picks a candidate, which waits in pendingMergeRelay until acceptMerge or clearMerge.
 * Every accept emits the chosen child on acceptInvitationWithChildObservable, and the reporting
 * methods feed the spinner and toast streams.
 */
package com.renlabex.families.android.viewmodel.consent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.model.entity.GuardianInvitation;
import com.renlabex.families.android.model.entity.Invitation;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

/**
 * Holds a guardian invitation. The invited child is the first child of the invitation; the merge
 * candidates are the user's own administered children that are not linked to a centre yet. The
 * outcome of the accept request is pushed back in through setWorking, acceptSuccess and
 * setAcceptFailure.
 */
public final class MergeChildViewModelImpl extends BaseViewModelImpl
        implements MergeChildViewModelInternal {

    private final Invitation invitation;
    private final Child targetChild;

    /**
     * Starts false, so the spinner stays hidden until setWorking(true).
     */
    private final BehaviorRelay<Boolean> workingRelay = BehaviorRelay.create(false);
    /**
     * Holds the existing child awaiting merge confirmation; empty means no confirmation is
     * pending.
     */
    private final BehaviorRelay<Optional<Child>> pendingMergeRelay = BehaviorRelay.create(Optional.empty());
    /**
     * PublishRelay does not replay, so accepts made before anyone subscribes to
     * acceptInvitationWithChildObservable are lost; the same holds for toast messages.
     */
    private final PublishRelay<Child> acceptChildRelay = PublishRelay.create();
    private final PublishRelay<CharSequence> toastMessageRelay = PublishRelay.create();
    /**
     * Created with no value, so mergeChildrenObservable emits nothing until the session's first
     * list arrives.
     */
    private final BehaviorRelay<List<MergeChildExistingViewModel>> mergeChildrenRelay =
            BehaviorRelay.create();

    private MergeChildViewModelImpl(Parcel parcel, Observable<Unit> viewDestroyedObservable) {
        this.invitation = parcel.invitation();
        // Requires at least one child in the guardian invitation; an empty list makes get(0)
        // throw.
        this.targetChild = guardianInvitation().children().get(0);

        // takeUntil stops updating the relay once the view is destroyed; each new list replaces
        // the whole candidate list.
        Session.adminChildrenObservable()
                .map(children -> {
                    List<MergeChildExistingViewModel> viewModels = new ArrayList<>(children.size());
                    for (Child child : children) {
                        // Only children whose renlabexChild is TRUE are dropped; null counts the
                        // same as false, so those children stay candidates.
                        if (!Boolean.TRUE.equals(child.renlabexChild())) {
                            viewModels.add(new MergeChildExistingViewModelImpl(child, this));
                        }
                    }
                    return viewModels;
                })
                .takeUntil(viewDestroyedObservable)
                .subscribe(mergeChildrenRelay);
    }

    /**
     * Throws rather than build a model without an invitation.
     */
    public static MergeChildViewModelImpl with(Intent intent, Bundle savedInstanceState,
            Observable<Unit> viewDestroyedObservable) {
        Parcel parcel = Parcel.from(intent, savedInstanceState);

        // Null when both arguments are null, or when the one consulted lacks the key; a saved
        // bundle without the key does not fall back to the intent.
        if (parcel == null) {
            throw new IllegalArgumentException("intent == " + intent + "; "
                    + "savedInstanceState == " + savedInstanceState);
        }

        return new MergeChildViewModelImpl(parcel, viewDestroyedObservable);
    }

    private GuardianInvitation guardianInvitation() {
        return invitation.guardian();
    }

    /**
     * Prefers the first name and falls back to the display name.
     */
    private static CharSequence nameOf(Child child) {
        return String.valueOf(Objects.firstNonNull(child.firstName(), child.displayName()));
    }

    @Override
    public CharSequence childName() {
        return nameOf(targetChild);
    }

    @Override
    public CharSequence inviteCreatorName() {
        return String.valueOf(invitation.user().displayName());
    }

    @Override
    public CharSequence centreName() {
        return String.valueOf(guardianInvitation().centreName());
    }

    @Override
    public Observable<List<MergeChildExistingViewModel>> mergeChildrenObservable() {
        return mergeChildrenRelay;
    }

    @Override
    public Observable<Optional<PendingMerge>> pendingMergeObservable() {
        // Wraps each pending child in a new PendingMerge, and empty stays empty. The names are
        // read when the methods are called, not when the value is emitted.
        return pendingMergeRelay.map(child -> child.map(from -> new PendingMerge() {
            @Override public CharSequence fromDisplayName() {
                return nameOf(from);
            }

            @Override public CharSequence targetDisplayName() {
                return childName();
            }
        }));
    }

    @Override
    public Observable<? extends CharSequence> toastMessageObservable() {
        return toastMessageRelay;
    }

    @Override
    public Observable<Boolean> showIndeterminateObservable() {
        return workingRelay;
    }

    /**
     * Pairs the invitation with the child it is accepted for: the invited child itself, or the
     * existing child it is merged with.
     */
    public Observable<Tuple2<Invitation, Child>> acceptInvitationWithChildObservable() {
        return acceptChildRelay.map(child -> Tuple.create(invitation, child));
    }

    @Override
    public void acceptNewChild() {
        // Emits the invited child right away; any pending merge is left as it is.
        acceptChildRelay.call(targetChild);
    }

    @Override
    public void mergeChild(Child child) {
        // Only records the choice; nothing is accepted until acceptMerge.
        pendingMergeRelay.call(Optional.of(child));
    }

    /**
     * Clears the pending merge, which closes the confirmation, and accepts with its child.
     */
    @Override
    public void acceptMerge() {
        // Reads the value and clears it before emitting, so a second call finds nothing and the
        // child is accepted only once. With nothing pending, the call only re-emits empty.
        Optional<Child> pendingMerge = pendingMergeRelay.getValue();
        pendingMergeRelay.call(Optional.empty());
        if (pendingMerge.isPresent()) {
            acceptChildRelay.call(pendingMerge.get());
        }
    }

    @Override
    public void clearMerge() {
        pendingMergeRelay.call(Optional.empty());
    }

    public void save(Bundle bundle) {
        // Only the invitation is saved; the working state and pending merge restart at their
        // defaults, and the candidates are reloaded from the session.
        Parcel.save(bundle, this);
    }

    public void setWorking(boolean working) {
        workingRelay.call(working);
    }

    public void acceptSuccess(Context context, Child child) {
        // The message names whichever child the caller passes, through nameOf.
        toastMessageRelay.call(context.getString(R.string.merge_child_accept_success, nameOf(child)));
    }

    /**
     * HTTP failures show their status code; any other throwable gets the general message.
     */
    public void setAcceptFailure(Context context, Throwable throwable) {
        if (throwable instanceof HttpException) {
            // The status code fills the string's argument, for example 404 for a not-found
            // response.
            toastMessageRelay.call(context.getString(R.string.merge_child_accept_error_http,
                    ((HttpException) throwable).code()));
        } else {
            toastMessageRelay.call(context.getString(R.string.merge_child_accept_error_general));
        }
    }

    /**
     * Parcelable wrapper for the invitation, stored under PARCEL_KEY in both intent extras and
     * saved state, so one key serves both.
     */
    abstract static class Parcel implements Parcelable {

        private static final String PARCEL_KEY = "MergeChildViewModelImpl.Parcel";

        abstract Invitation invitation();

        @CheckResult
        private static Parcel create(Invitation invitation) {
            return new AutoValue_MergeChildViewModelImpl_Parcel(invitation);
        }

        @CheckResult
        private static Parcel from(Intent intent, Bundle savedInstanceState) {
            // Once a saved bundle exists, it alone is consulted.
            if (savedInstanceState != null) {
                return savedInstanceState.getParcelable(PARCEL_KEY);
            } else if (intent != null) {
                return intent.getParcelableExtra(PARCEL_KEY);
            }
            return null;
        }

        /**
         * Both save overloads write the same wrapper; this one takes the invitation from a live
         * model.
         */
        private static void save(Bundle bundle, MergeChildViewModelImpl viewModel) {
            bundle.putParcelable(PARCEL_KEY, create(viewModel.invitation));
        }

        private static void save(Bundle bundle, Invitation invitation) {
            bundle.putParcelable(PARCEL_KEY, create(invitation));
        }

    }

    public static final class Builder {

        private final Invitation invitation;

        public Builder(@NonNull Invitation invitation) {
            // Only "guardian" invitations are allowed, failing here rather than when the screen
            // opens.
            if (!TextUtils.equals(invitation.type(), "guardian")) {
                throw new IllegalArgumentException("invitiation == " + invitation);
            }
            this.invitation = invitation;
        }

        /**
         * getParcelableExtra reads the intent's extras, so adding this bundle to an intent with
         * putExtras lets with() find the invitation.
         */
        public Bundle build() {
            Bundle bundle = new Bundle();
            Parcel.save(bundle, invitation);
            return bundle;
        }

    }

}
