/*
 * Presents one user as a row in a user list, exposing image, name and a status subtitle as
 * single-value or session-driven observables. Row identity for equals and hashCode comes solely
 * from the user's id, so rows built from different User objects with the same id compare equal.
 */
package com.renlabex.families.android.viewmodel.user;

import android.content.Context;
import android.text.TextUtils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class UserListsUserViewModelImpl extends BaseViewModelImpl implements UserListsUserViewModel {

    private final User user;

    UserListsUserViewModelImpl(User user) {
        this.user = user;
    }

    @Override
    public Observable<String> imageUrlObservable() {
        return Observable.just(user.imageUrl);
    }

    @Override
    public Observable<? extends CharSequence> titleObservable() {
        return Observable.just(user.getFullName());
    }

    @Override
    public Observable<? extends CharSequence> subtitleObservable(Context context) {
        // An invited user always gets the pending subtitle as a one-shot value, and the session is
        // not consulted, even when that user is the session user.
        if ("invited".equals(user.accountState)) {
            return Observable.just(context.getString(R.string.channel_recipients_user_pending_subtitle));
        } else {
            // Otherwise the subtitle follows the session user: the self subtitle when the
            // Renlabex ids match, else null. The lambda parameter hides the field, so the row's
            // user must be read as this.user.
            return Session.userObservable()
                          .map(user -> TextUtils.equals(user.getRenlabexId(), this.user.renlabexId))
                          .map(equal -> equal ? context.getString(R.string.channel_recipients_user_self_subtitle) : null);
        }
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final UserListsUserViewModelImpl that = (UserListsUserViewModelImpl) o;

        // Equality ignores every field but id; two rows whose users both have a null id are equal,
        // which matches hashCode returning 0 for them.
        if (user.id != null) {
            return user.id.equals(that.user.id);
        }
        return that.user.id == null;
    }

    @Override
    public int hashCode() {
        return user.id != null ? user.id.hashCode() : 0;
    }
}
