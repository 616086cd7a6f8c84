/*
 * Exposes one family member as a settings row, turning the User fields into single-value
 * observables for the view. The subtitle and the overflow menu depend on the user's account state
 * and permissions. A missing permissions object is treated as all false, so a user without it gets
 * no menu. A menu tap waits on the parent view model until both a fragment manager and the
 * matching dialog view model are present. It then hands this user to that dialog view model and
 * shows the dialog.
 */
package com.renlabex.families.android.viewmodel.settings.family;

import android.content.Context;
import android.view.Menu;

import androidx.annotation.IdRes;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.settings.RemoveFamilyDialogFragment;
import com.renlabex.families.android.fragment.settings.ResendInvitationDialogFragment;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.CharSequenceUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;
import rx.Subscription;

final class FamilySettingsUserViewModelImpl extends BaseViewModelImpl
        implements FamilySettingsUserViewModel {

    private final User user;
    private final FamilySettingsViewModelImpl parentViewModel;

    FamilySettingsUserViewModelImpl(FamilySettingsViewModelImpl parentViewModel, User user) {
        this.user = user;
        this.parentViewModel = parentViewModel;
    }

    @Override public Observable<? extends CharSequence> nameObservable() {
        return Observable.just(user.getFullName());
    }

    @Override public Observable<? extends CharSequence> subtitleObservable(Context context) {
        // Emits null for accounts that are not invited; the view is expected to hide the subtitle
        // through subtitleVisibleObservable, which uses the same "invited" test.
        return Observable.just("invited".equals(user.accountState)
                ? context.getString(R.string.settings_family_pending_subtitle)
                : null);
    }

    @Override public Observable<Boolean> subtitleVisibleObservable() {
        return Observable.just("invited".equals(user.accountState));
    }

    @Override public Observable<Boolean> menuVisibleObservable() {
        // The menu is visible when either action is allowed; for example, resend true and delete
        // false gives true, and null permissions give false through ALL_FALSE.
        return Observable.just(Objects.firstNonNull(user.permissions, User.Permissions.ALL_FALSE))
                .map(p -> p.delete || p.resend);
    }

    @Override public Observable<String> avatarUrlObservable() {
        return Observable.just(user.imageUrl);
    }

    @Override public void setupMenu(Context context, Menu menu) {
        User.Permissions permissions = Objects.firstNonNull(user.permissions, User.Permissions.ALL_FALSE);
        if (permissions.resend) {
            // Order 100 versus 101 places resend above delete when both are added.
            menu.add(Menu.NONE,
                    R.id.action_resend_invitation,
                    100,
                    CharSequenceUtils.createMenuLabel(context,
                            R.string.settings_family_resend_invitation,
                            context.getResources().getColor(R.color.normal_text_color_dark)));
        }

        if (permissions.delete) {
            menu.add(Menu.NONE,
                    R.id.action_delete,
                    101,
                    CharSequenceUtils.createMenuLabel(context,
                            R.string.settings_family_delete_user,
                            context.getResources().getColor(R.color.text_color_error)));
        }
    }

    @Override public Subscription triggerMenuItem(@IdRes int id) {
        switch (id) {
            case R.id.action_delete: {
                // combineLatest emits only once both parent subjects hold a value, and take(1)
                // limits each tap to a single dialog even if either subject emits again later.
                return Observable
                        .combineLatest(parentViewModel.fragmentManagerObservable(),
                                parentViewModel.removeFamilySettingsViewModelObservable(),
                                Tuple::create)
                        .take(1)
                        .doOnNext(t -> t.second.setUser(user))
                        .subscribe(t -> {
                            RemoveFamilyDialogFragment.newInstance()
                                    .show(t.first, "removeFamilyDialog");
                        });
            }

            case R.id.action_resend_invitation: {
                return Observable
                        .combineLatest(parentViewModel.fragmentManagerObservable(),
                                parentViewModel.resendInvitationSettingsViewModelObservable(),
                                Tuple::create)
                        .take(1)
                        .doOnNext(t -> t.second.setUser(user))
                        .subscribe(t -> {
                            ResendInvitationDialogFragment.newInstance()
                                    .show(t.first, "resendInvitationDialog");
                        });
            }

            default:
                // Only the two ids added in setupMenu are valid here.
                throw new IllegalArgumentException("id == " + id);
        }
    }

    // Base Overrides

    @Override public int hashCode() {
        // The hash comes only from the user's id, so user.id must be non-null.
        return user.id.hashCode();
    }
}
