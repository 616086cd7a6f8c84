/*
 * Shows one selectable user row in the recipient picker and derives every value it displays from
 * the parent view model's shared state, so it keeps no selection of its own. The checked state
 * comes from the parent's selected-recipient list. The enabled state combines that checked flag,
 * the parent's capacity flag and whether any recipient is selected. The subtitle is derived from
 * both of those. Checking or unchecking is passed to the parent, which emits a new list that flows
 * back into these streams.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import android.content.Context;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class ChannelSelectRecipientsUserCellViewModelImpl extends BaseViewModelImpl
        implements ChannelSelectRecipientsUserCellViewModel {

    private final ChannelSelectRecipientsViewModelInternal parentViewModel;
    private final User user;

    private final Observable<Boolean> enabledObservable;
    private final Observable<Boolean> userCheckedObservable;

    ChannelSelectRecipientsUserCellViewModelImpl(ChannelSelectRecipientsViewModelInternal parentViewModel,
                                                 User user) {
        this.parentViewModel = parentViewModel;
        this.user = user;

        // The parent emits on every change to the selection, including changes that don't involve
        // this user, so distinctUntilChanged drops the repeats. ReplayingShare shares one upstream
        // subscription and replays the latest value to late subscribers, such as the enabled and
        // subtitle streams.
        userCheckedObservable = parentViewModel.userCheckedObservable(user)
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());

        // Example for a mutually exclusive user who is unchecked: if one other recipient is
        // selected, the result is false; once the list empties, the result falls back to
        // canCheckMoreUsers.
        enabledObservable = Observable.combineLatest(checkedObservable(),
                parentViewModel.canCheckMoreUsersObservable(),
                parentViewModel.recipientsObservable().map(list -> list.size() > 0).distinctUntilChanged(),
                (userIsChecked, canCheckMoreUsers, userHasSelectedRecipient) -> {
                    // If the user is checked then it needs to be enabled so that it can be unchecked
                    if (userIsChecked) {
                        return true;
                    }
                    // This test runs after the checked test, so an exclusive user who is the
                    // selected recipient counts toward the non-empty list but still stays enabled.
                    if (user.mutuallyExclusiveRecipient && userHasSelectedRecipient) {
                        return false;
                    }
                    return canCheckMoreUsers;
                })
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());
    }

    @Override
    public int hashCode() {
        // The hash depends only on the user's id, so two cells built for the same user hash alike.
        return user.id.hashCode();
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
        // Only mutually exclusive users get a subtitle. It shows while the user is checked or
        // disabled, which is when the exclusivity is in effect, and emits null otherwise.
        if (user.mutuallyExclusiveRecipient) {
            return Observable.combineLatest(checkedObservable(),
                    enabledObservable,
                    (userIsChecked, userIsEnabled) -> userIsChecked || !userIsEnabled)
                    .distinctUntilChanged()
                    .map(show -> {
                        if (show) {
                            return context.getString(R.string.channel_select_recipients_user_mutex);
                        } else {
                            return null;
                        }
                    });
        } else {
            return Observable.just(null);
        }
    }

    @Override public Observable<Boolean> checkedObservable() {
        return userCheckedObservable;
    }

    @Override public Observable<Boolean> enabledObservable() {
        return enabledObservable;
    }

    @Override public void setChecked(boolean checked) {
        // Nothing changes locally; the parent's new selection list reaches this cell through
        // checkedObservable.
        parentViewModel.setUserChecked(user, checked);
    }

}
