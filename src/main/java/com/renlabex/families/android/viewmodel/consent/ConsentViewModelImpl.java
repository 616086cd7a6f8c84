/*
 * Drives the guardian consent screen for one invitation and one target child, both restored from a
 * Parcel kept in the launching Intent or the saved state. The view reads title, body and bulleted
 * list text built from string resources and the names, and watches progress and toast streams.
 * giveConsent pushes the target child into a relay that acceptInvitationWithNewChildObservable
 * turns into (invitation, child) pairs. The host reports back through setWorking, acceptSuccess
 * and setAcceptFailure. save and Builder write the Parcel under the key that with reads.
 */
package com.renlabex.families.android.viewmodel.consent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.model.entity.GuardianInvitation;
import com.renlabex.families.android.model.entity.Invitation;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.view.text.ImprovedBulletSpan;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

public final class ConsentViewModelImpl extends BaseViewModelImpl implements ConsentViewModel {

    private final Invitation invitation;
    private final Child targetChild;

    /**
     * Starts at false so a subscriber to showIndeterminateObservable immediately gets the current
     * working state, then each later change.
     */
    private final BehaviorRelay<Boolean> workingRelay = BehaviorRelay.create(false);
    /**
     * Publish relays replay nothing: a consent tap or toast raised before anyone subscribes is not
     * delivered to later subscribers.
     */
    private final PublishRelay<Child> acceptChildRelay = PublishRelay.create();
    private final PublishRelay<CharSequence> toastMessageRelay = PublishRelay.create();

    private ConsentViewModelImpl(Parcel parcel) {
        this.invitation = parcel.invitation();
        this.targetChild = parcel.targetChild();
    }

    /**
     * Fails fast with IllegalArgumentException when no Parcel is found, so every instance has a
     * non-null invitation and child, since the holder rejects nulls.
     */
    public static ConsentViewModelImpl with(Intent intent, Bundle savedInstanceState) {
        Parcel parcel = Parcel.from(intent, savedInstanceState);

        if (parcel == null) {
            throw new IllegalArgumentException("intent == " + intent + "; "
                    + "savedInstanceState == " + savedInstanceState);
        }

        return new ConsentViewModelImpl(parcel);
    }

    /**
     * The invitation's guardian part may be null; wrapping it lets centreName fall back without a
     * null check.
     */
    private Optional<GuardianInvitation> guardianInvitation() {
        return Optional.ofNullable(invitation.guardian());
    }

    @Override
    public CharSequence childName() {
        // Uses whichever of first name and display name Objects.firstNonNull returns, converted
        // with String.valueOf so the result is a String.
        return String.valueOf(Objects.firstNonNull(targetChild.firstName(), targetChild.displayName()));
    }

    @Override
    public CharSequence centreName() {
        return String.valueOf(guardianInvitation().map(GuardianInvitation::centreName).orElse(null));
    }

    @Override
    public Observable<? extends CharSequence> titleObservable(Context context) {
        return Observable.just(context.getString(R.string.consent_title));
    }

    @Override
    public Observable<? extends CharSequence> bodyObservable(Context context) {
        // The body resource is formatted with the child name then the centre name and parsed as
        // HTML, so its markup becomes styled spans.
        return Observable.just(Html.fromHtml(context.getString(
                R.string.consent_body, childName(), centreName())));
    }

    @Override
    public Observable<? extends CharSequence> listObservable(Context context) {
        // Converts 16dp and 4dp to pixels for the bullet margin and gap; the int cast truncates,
        // e.g. density 2.625 gives 42 and 10 (10.5 cut down).
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                16, context.getResources().getDisplayMetrics());

        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4, context.getResources().getDisplayMetrics());

        CharSequence[] items = {
                context.getString(R.string.consent_list_0, childName(), childName()),
                context.getString(R.string.consent_list_1, childName(), childName(), childName()),
                context.getString(R.string.consent_list_2, childName(), childName()),
                context.getString(R.string.consent_list_3, childName()),
                context.getString(R.string.consent_list_4),
                context.getString(R.string.consent_list_5, childName()),
                context.getString(R.string.consent_list_6)
        };

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // A blank line is appended before every item except the first, so seven items give six
        // separators and no trailing one.
        for (int i = 0; i < items.length; i++) {
            if (i != 0) {
                builder.append("\n\n");
            }
            SpannableString span = new SpannableString(items[i]);
            // The bullet span covers the whole item with exclusive bounds, so the separator
            // appended next is not pulled into the bullet.
            span.setSpan(new ImprovedBulletSpan(margin,
                            ContextCompat.getColor(context, R.color.app_accent_dark), gap),
                    0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span);
        }

        return Observable.just(builder);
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
     * Each child pushed by giveConsent is emitted paired with this view model's invitation.
     */
    public Observable<Tuple2<Invitation, Child>> acceptInvitationWithNewChildObservable() {
        return acceptChildRelay.map(child -> Tuple.create(invitation, child));
    }

    @Override
    public void giveConsent() {
        // Only emits; nothing happens unless acceptInvitationWithNewChildObservable has a
        // subscriber at that moment.
        acceptChildRelay.call(targetChild);
    }

    /**
     * Stores the current invitation and child under PARCEL_KEY so with can rebuild this view model
     * from saved state.
     */
    public void save(Bundle bundle) {
        Parcel.save(bundle, this);
    }

    public void setWorking(boolean working) {
        workingRelay.call(working);
    }

    public void acceptSuccess(Context context) {
        toastMessageRelay.call(context.getString(R.string.consent_accept_success));
    }

    /**
     * HTTP errors put the response status into the message (e.g. 404 is passed as the format
     * argument); any other throwable gets the general error text.
     */
    public void setAcceptFailure(Context context, Throwable throwable) {
        if (throwable instanceof HttpException) {
            toastMessageRelay.call(context.getString(R.string.consent_accept_error_http,
                    ((HttpException) throwable).code()));
        } else {
            toastMessageRelay.call(context.getString(R.string.consent_accept_error_general));
        }
    }

    abstract static class Parcel implements Parcelable {

        private static final String PARCEL_KEY = "ConsentViewModelImpl.Parcel";

        abstract Invitation invitation();

        abstract Child targetChild();

        @CheckResult
        private static Parcel create(Invitation invitation, Child targetChild) {
            return new AutoValue_ConsentViewModelImpl_Parcel(invitation, targetChild);
        }

        @CheckResult
        private static Parcel create(ConsentViewModelImpl viewModel) {
            return create(viewModel.invitation, viewModel.targetChild);
        }

        @CheckResult
        private static Parcel from(Intent intent, Bundle savedInstanceState) {
            // Saved state wins: when it is non-null the Intent is not consulted, even if the saved
            // Bundle lacks the key and null is returned.
            if (savedInstanceState != null) {
                return savedInstanceState.getParcelable(PARCEL_KEY);
            } else if (intent != null) {
                return intent.getParcelableExtra(PARCEL_KEY);
            }
            return null;
        }

        private static void save(Bundle bundle, ConsentViewModelImpl viewModel) {
            bundle.putParcelable(PARCEL_KEY, create(viewModel));
        }

        private static void save(Bundle bundle, Invitation invitation, Child child) {
            bundle.putParcelable(PARCEL_KEY, create(invitation, child));
        }

    }

    public static final class Builder {

        private final Invitation invitation;
        private final Child targetChild;

        public Builder(@NonNull Invitation invitation, @NonNull Child targetChild) {
            // TextUtils.equals is null-tolerant, so a null type simply fails this check; only type
            // "guardian" is accepted.
            if (!TextUtils.equals(invitation.type(), "guardian")) {
                throw new IllegalArgumentException("invitiation == " + invitation);
            }
            this.invitation = invitation;
            this.targetChild = targetChild;
        }

        /**
         * Returns a fresh Bundle whose one entry sits under the key that with reads, e.g. for use
         * as Intent extras.
         */
        public Bundle build() {
            Bundle bundle = new Bundle();
            Parcel.save(bundle, invitation, targetChild);
            return bundle;
        }

    }

}
