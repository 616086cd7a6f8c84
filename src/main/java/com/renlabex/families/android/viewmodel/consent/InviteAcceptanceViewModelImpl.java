/*
 * Backs the family invitation screen for one invitation restored from a Parcel in the Intent or
 * saved state. The title combines the invitation user's display name with the family's children
 * names. accept and decline fire signal subjects that acceptObservable and declineObservable turn
 * into the invitation for the host to act on. The host reports progress and outcomes back through
 * setWorking and the success and failure methods, which feed the toast and progress streams.
 */
package com.renlabex.families.android.viewmodel.consent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Invitation;
import com.renlabex.families.android.utility.JoinUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class InviteAcceptanceViewModelImpl extends BaseViewModelImpl
        implements InviteAcceptanceViewModel {

    private final Invitation invitation;

    /**
     * Begins at false and replays the latest value to each new subscriber of
     * showIndeterminateObservable.
     */
    private final BehaviorSubject<Boolean> workingSubject = BehaviorSubject.create(false);
    /**
     * Void subjects carry only the fact of a tap; onNext(null) is the signal and the payload is
     * ignored.
     */
    private final PublishSubject<Void> acceptSubject = PublishSubject.create();
    private final PublishSubject<Void> declineSubject = PublishSubject.create();
    private final PublishSubject<CharSequence> toastMessageSubject = PublishSubject.create();

    private InviteAcceptanceViewModelImpl(Parcel parcel) {
        this.invitation = parcel.invitation();
    }

    /**
     * Throws IllegalArgumentException when neither source yields a Parcel, so invitation is never
     * null afterwards.
     */
    public static InviteAcceptanceViewModelImpl with(Intent intent, Bundle savedInstanceState) {
        Parcel parcel = Parcel.from(intent, savedInstanceState);

        if (parcel == null) {
            throw new IllegalArgumentException("intent == " + intent + "; "
                    + "savedInstanceState == " + savedInstanceState);
        }

        return new InviteAcceptanceViewModelImpl(parcel);
    }

    @Override
    public Observable<? extends CharSequence> titleObservable(Context context) {
        // Format arguments are the family name then the joined children names, in that order.
        return Observable.just(context.getString(R.string.invite_acceptance_title, familyName(),
                childrenNames(context)));
    }

    @Override
    public Observable<? extends CharSequence> toastMessageObservable() {
        return toastMessageSubject;
    }

    @Override
    public Observable<Boolean> showIndeterminateObservable() {
        return workingSubject;
    }

    public Observable<Invitation> acceptObservable() {
        // Maps every tap to the same stored invitation; taps before subscription are lost because
        // PublishSubject does not replay.
        return acceptSubject.map(v -> invitation);
    }

    public Observable<Invitation> declineObservable() {
        return declineSubject.map(v -> invitation);
    }

    @Override
    public void accept() {
        acceptSubject.onNext(null);
    }

    @Override
    public void decline() {
        declineSubject.onNext(null);
    }

    public void save(Bundle bundle) {
        Parcel.save(bundle, this);
    }

    public void setWorking(boolean working) {
        workingSubject.onNext(working);
    }

    public void acceptSuccess(Context context) {
        toastMessageSubject.onNext(context.getString(R.string.invite_acceptance_accept_success));
    }

    /**
     * An HttpException contributes its status code (e.g. 409) to the message; anything else yields
     * the general error string. setDeclineFailure follows the same rule for decline.
     */
    public void setAcceptFailure(Context context, Throwable throwable) {
        if (throwable instanceof HttpException) {
            toastMessageSubject.onNext(context.getString(R.string.invite_acceptance_accept_error_http,
                    ((HttpException) throwable).code()));
        } else {
            toastMessageSubject.onNext(context.getString(R.string.invite_acceptance_accept_error_general));
        }
    }

    public void declineSuccess(Context context) {
        toastMessageSubject.onNext(context.getString(R.string.invite_acceptance_decline_success));
    }

    public void setDeclineFailure(Context context, Throwable throwable) {
        if (throwable instanceof HttpException) {
            toastMessageSubject.onNext(context.getString(R.string.invite_acceptance_decline_error_http,
                    ((HttpException) throwable).code()));
        } else {
            toastMessageSubject.onNext(context.getString(R.string.invite_acceptance_decline_error_general));
        }
    }

    /**
     * Reads invitation.family.children directly, so the invitation must carry its family and
     * children list.
     */
    private String childrenNames(Context context) {
        return JoinUtils.joinChildren(context, invitation.family.children, false, true);
    }

    private String familyName() {
        // The name shown as the family name is the invitation user's display name, not a field of
        // the family.
        return invitation.user.displayName;
    }

    abstract static class Parcel implements Parcelable {

        private static final String PARCEL_KEY = "InviteAcceptanceViewModelImpl.Parcel";

        abstract Invitation invitation();

        @CheckResult
        private static Parcel create(Invitation invitation) {
            return new AutoValue_InviteAcceptanceViewModelImpl_Parcel(invitation);
        }

        @CheckResult
        private static Parcel create(InviteAcceptanceViewModelImpl viewModel) {
            return create(viewModel.invitation);
        }

        @CheckResult
        private static Parcel from(Intent intent, Bundle savedInstanceState) {
            // Saved state takes precedence; the Intent is only read when there is no saved Bundle.
            if (savedInstanceState != null) {
                return savedInstanceState.getParcelable(PARCEL_KEY);
            } else if (intent != null) {
                return intent.getParcelableExtra(PARCEL_KEY);
            }
            return null;
        }

        private static void save(Bundle bundle, InviteAcceptanceViewModelImpl viewModel) {
            bundle.putParcelable(PARCEL_KEY, create(viewModel));
        }

        private static void save(Bundle bundle, Invitation invitation) {
            bundle.putParcelable(PARCEL_KEY, create(invitation));
        }

    }

    public static final class Builder {

        private final Invitation invitation;

        public Builder(@NonNull Invitation invitation) {
            // Only invitations whose type is exactly "family" are accepted; a null type fails.
            if (!TextUtils.equals(invitation.type, "family")) {
                throw new IllegalArgumentException("invitiation == " + invitation);
            }
            this.invitation = invitation;
        }

        /**
         * Writes the invitation under PARCEL_KEY so a view model can be rebuilt from this Bundle,
         * e.g. passed as Intent extras.
         */
        public Bundle build() {
            Bundle bundle = new Bundle();
            Parcel.save(bundle, invitation);
            return bundle;
        }

    }

}
