/*
 * Package-private contract between the recipient-selection view model and its child view models.
 * On top of the public interface, it adds streams for the query, the available groups, the
 * per-user checked state and the selection, plus setters that change that shared state. The
 * children read state through the observables and change it through setters such as
 * setUserChecked, so the selection lives in the implementation. UserChange describes a single
 * addition or removal.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.model.ChannelRecipientsGroup;
import com.renlabex.families.android.model.User;

import java.util.List;

import rx.Observable;

interface ChannelSelectRecipientsViewModelInternal extends ChannelSelectRecipientsViewModel {

    Observable<String> queryObservable();
    Observable<List<ChannelRecipientsGroup>> availableGroupsObservable();
    /**
     * Emits whether the given user's id is currently among the selected recipients, updating with
     * each selection change.
     */
    Observable<Boolean> userCheckedObservable(User user);
    /**
     * When false, unchecked users without an exclusive-recipient flag become disabled in their
     * cells.
     */
    Observable<Boolean> canCheckMoreUsersObservable();
    Observable<UserChange> userChangeObservable();

    Observable<List<ChannelComposeRecipient>> recipientsObservable();
    Observable<Boolean> receivedSuccessfulResponseObservable();
    Observable<Throwable> queryErrorObservable();
    Observable<Boolean> validResultObservable();

    List<ChannelComposeRecipient> recipients();
    @Type int type();

    void setQuery(String query);
    void retry();
    void back();
    void finish();

    void setUserChecked(User user, boolean checked);

    /**
     * The implementation accepts only unchecking here, since checking needs a full User.
     */
    void setUserIdChecked(String id, boolean checked);

    /**
     * An immutable event holding the affected recipient and whether it was checked (true) or
     * unchecked (false).
     */
    class UserChange {

        final ChannelComposeRecipient user;
        final boolean checked;

        static UserChange create(ChannelComposeRecipient user, boolean checked) {
            return new UserChange(user, checked);
        }

        private UserChange(ChannelComposeRecipient user, boolean checked) {
            this.user = user;
            this.checked = checked;
        }

    }

}
