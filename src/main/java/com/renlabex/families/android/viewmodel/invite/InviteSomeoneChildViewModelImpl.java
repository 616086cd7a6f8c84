/*
 * Backs one child row by reading and writing the parent invite view model's selected-id and
 * admin-id sets; it keeps no toggle state of its own. Checked streams test whether this child's id
 * is in the relevant set, and enabled streams combine that with the parent's actions-enabled flag.
 */
package com.renlabex.families.android.viewmodel.invite;

import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class InviteSomeoneChildViewModelImpl extends BaseViewModelImpl implements InviteSomeoneChildViewModel {

    private final Child child;
    private final InviteSomeoneViewModelImpl parentViewModel;

    InviteSomeoneChildViewModelImpl(Child child, InviteSomeoneViewModelImpl parentViewModel) {
        this.child = child;
        this.parentViewModel = parentViewModel;
    }

    @Override
    public Observable<? extends CharSequence> nameObservable() {
        return Observable.just(child.firstName);
    }

    @Override
    public Observable<String> avatarUrlObservable() {
        return Observable.just(child.imageUrl);
    }

    @Override
    public Observable<Boolean> timelineAccessCheckedObservable() {
        // distinctUntilChanged stops the row from re-emitting when only other children's
        // selections change.
        return parentViewModel.childIdsObservable()
                .map(ids -> ids.contains(child.id))
                .distinctUntilChanged();
    }

    @Override
    public Observable<Boolean> timelineAccessEnabledObservable() {
        // Disabled while actions are off, and also when this child is checked and the selected set
        // holds at most one id, so the last selected child cannot be unchecked. Example: set {c1}
        // for child c1 gives checked true and size 1, so (false || false) && true is false.
        return Observable.combineLatest(
                timelineAccessCheckedObservable(),
                parentViewModel.childIdsObservable()
                        .map(CollectionUtils::size)
                        .map(size -> size <= 1),
                parentViewModel.actionsEnabledObservable(),
                (isChecked, isSingleChild, sending) -> ((!isChecked || !isSingleChild) && sending))
                .distinctUntilChanged();
    }

    @Override
    public Observable<Boolean> adminCheckedObservable() {
        return parentViewModel.adminChildIdsObservable()
                .map(ids -> ids.contains(child.id))
                .distinctUntilChanged();
    }

    @Override
    public Observable<Boolean> adminEnabledObservable() {
        // Admin can be toggled only for a child that has timeline access, and only while actions
        // are enabled.
        return Observable.combineLatest(
                timelineAccessCheckedObservable(),
                parentViewModel.actionsEnabledObservable(),
                (isChecked, sending) -> isChecked && sending);
    }

    @Override
    public void setTimelineAccessChecked(boolean checked) {
        parentViewModel.setChildSelected(child, checked);
    }

    @Override
    public void setAdminChecked(boolean checked) {
        parentViewModel.setChildAdmin(child, checked);
    }

    @Override
    public int hashCode() {
        return child.id.hashCode();
    }

}
