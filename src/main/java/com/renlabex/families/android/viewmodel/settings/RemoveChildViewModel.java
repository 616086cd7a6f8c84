/*
 * Drives a dialog that either unlinks or deletes a child, chosen by the unlink flag. The title,
 * description, confirm label and positive button text come from that flag and the child's first
 * name. The positive action stays disabled until the user confirms and no request is running.
 * triggerRemoveChild leads to one pair of child id and unlink flag for whoever sends the request,
 * which reports back through setWorking, setRemoveSuccess or setError. setChild and setUnlink must
 * both be called before the text streams emit.
 */
package com.renlabex.families.android.viewmodel.settings;

import android.content.Context;
import android.os.Bundle;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class RemoveChildViewModel
        extends BaseViewModelImpl {

    /**
     * Has no initial value, so every stream built on the child waits until setChild is called.
     */
    private final BehaviorSubject<Child> childSubject = BehaviorSubject.create();

    /**
     * Also has no initial value. setRemoveSuccess and setError unbox getValue(), so setUnlink must
     * be called before either of them.
     */
    private final BehaviorSubject<Boolean> isUnlinkSubject = BehaviorSubject.create();

    private final BehaviorSubject<Boolean> workingSubject = BehaviorSubject.create(false);

    /**
     * Whether the user has ticked the confirm option. Starts false and is reset to false for each
     * new child.
     */
    private final BehaviorSubject<Boolean> deletionReinforcedSubject = BehaviorSubject.create(false);

    private final PublishSubject<Void> removeChildTriggerSubject = PublishSubject.create();
    private final PublishSubject<Void> dismissDialogTriggerSubject = PublishSubject.create();
    private final PublishSubject<String> toastMessageSubject = PublishSubject.create();

    @SuppressWarnings("unused")
    public interface Provider {
        Observable<RemoveChildViewModel> removeChildSettingsViewModelObservable();
    }

    public interface Subscriber {
        void onRemoveChildSettingsViewModelProvided(Observable<RemoveChildViewModel> viewModelObservable);
    }

    public static RemoveChildViewModel with(Bundle state) {
        return new RemoveChildViewModel();
    }

    private RemoveChildViewModel() {
    }

    /**
     * Picks the unlink or the delete title and formats the child's name into it. It emits again
     * whenever the flag or the child changes.
     */
    public Observable<? extends CharSequence> removeChildTitleObservable(final Context context) {
        return Observable.combineLatest(
                isUnlinkSubject,
                childNameObservable(),
                new Func2<Boolean, CharSequence, CharSequence>() {
                    @Override
                    public CharSequence call(Boolean isUnlink, CharSequence childName) {
                        return isUnlink ? context.getString(R.string.remove_child_dialog_unlink_title, childName)
                                : context.getString(R.string.remove_child_dialog_delete_title, childName);
                    }
                });
    }

    /**
     * The unlink description passes the name twice to its format string; the delete text passes it
     * once.
     */
    public Observable<? extends CharSequence> removeChildDescriptionObservable(final Context context) {
        return Observable.combineLatest(
                isUnlinkSubject,
                childNameObservable(),
                (isUnlink, childName) -> isUnlink ? context.getString(R.string.remove_child_dialog_unlink_description, childName, childName)
                        : context.getString(R.string.remove_child_dialog_delete_description, childName));
    }

    public Observable<? extends CharSequence> removeChildReinforceLabelObservable(final Context context) {
        return Observable.combineLatest(
                isUnlinkSubject,
                childNameObservable(),
                new Func2<Boolean, CharSequence, CharSequence>() {
                    @Override
                    public CharSequence call(Boolean isUnlink, CharSequence childName) {
                        return isUnlink ? context.getString(R.string.remove_child_action_unlink_reinforce, childName)
                                : context.getString(R.string.remove_child_action_delete_reinforce, childName);
                    }
                });
    }

    /**
     * Depends only on the flag, so the button label is ready before a child is set.
     */
    public Observable<? extends CharSequence> removeChildPositiveActionLabelObservable(final Context context) {
        return isUnlinkSubject
                .map(new Func1<Boolean, CharSequence>() {
                    @Override
                    public CharSequence call(Boolean isUnlink) {
                        return isUnlink ? context.getString(R.string.remove_child_action_unlink_positive)
                                : context.getString(R.string.remove_child_action_delete_positive);
                    }
                });
    }

    /**
     * Each trigger takes the current child id and flag once, through take(1). switchMap drops a
     * snapshot that is still waiting when a new trigger arrives. The pair waits until both
     * subjects hold values.
     */
    public Observable<Tuple2<String, Boolean>> removeChildTriggerObservable() {
        return removeChildTriggerSubject
                .switchMap(aVoid -> Observable.combineLatest(childSubject.map(input -> input.id),
                        isUnlinkSubject, Tuple::create).take(1));
    }

    /**
     * The dialog cannot be cancelled while a request is running. It uses the same source as
     * actionsEnabled.
     */
    public Observable<Boolean> dialogCancelableObservable() {
        return workingSubject.map(RxUtils.invertBoolean());
    }

    public Observable<Boolean> actionsEnabledObservable() {
        return workingSubject.map(RxUtils.invertBoolean());
    }

    /**
     * For example, not working and confirmed gives true. Starting work or unticking the confirm
     * option gives false, and distinctUntilChanged drops repeats.
     */
    public Observable<Boolean> positiveActionEnabledObservable() {
        return Observable.combineLatest(
                actionsEnabledObservable(),
                deletionReinforcedSubject, new Func2<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean actionsEnabled, Boolean deletionReinforced) {
                        return actionsEnabled && deletionReinforced;
                    }
                })
                .distinctUntilChanged();
    }

    public Observable<Void> dismissDialogSuccessObservable() {
        return dismissDialogTriggerSubject;
    }

    public Observable<? extends CharSequence> toastMessageObservable() {
        return toastMessageSubject;
    }

    private Observable<? extends CharSequence> childNameObservable() {
        return childSubject
                .map(new Func1<Child, CharSequence>() {
                    @Override
                    public CharSequence call(Child child) {
                        return child.firstName;
                    }
                });
    }

    public void setUnlink(boolean unlink) {
        isUnlinkSubject.onNext(unlink);
    }

    /**
     * Setting a child clears the confirmation, so a tick given for one child never carries over to
     * the next.
     */
    public void setChild(Child child) {
        childSubject.onNext(child);
        deletionReinforcedSubject.onNext(false);
    }

    /**
     * The toast is chosen by the current flag. Then the dialog is dismissed, and the returned user
     * is stored in the session as an entity.
     */
    public void setRemoveSuccess(User user) {
        if (isUnlinkSubject.getValue()) {
            toastMessageSubject.onNext(FamiliesApp.getApp().getResources()
                    .getString(R.string.remove_child_success_unlink));
        } else {
            toastMessageSubject.onNext(FamiliesApp.getApp().getResources()
                    .getString(R.string.remove_child_success_delete));
        }

        dismissDialogTriggerSubject.onNext(null);

        Session.updateUser(user.asEntity());
    }

    @SuppressWarnings("unused")
    public void setError(Throwable error) {
        // Any HTTP code below 500 uses the 4xx text, including codes under 400. For example, 404
        // formats the unlink 4xx message with 404.
        if (isUnlinkSubject.getValue()) {
            if (error instanceof HttpException) {
                int code = ((HttpException) error).code();

                if (code >= 500) {
                    toastMessageSubject.onNext(FamiliesApp.getApp().getResources()
                            .getString(R.string.remove_child_success_error_unlink_http_5xx, code));
                } else {
                    toastMessageSubject.onNext(FamiliesApp.getApp().getResources()
                            .getString(R.string.remove_child_success_error_unlink_http_4xx, code));
                }
            } else {
                toastMessageSubject.onNext(FamiliesApp.getApp().getResources()
                        .getString(R.string.remove_child_success_error_unlink_general));
            }
        } else {
            // Same mapping for deletion, using the delete-specific texts.
            if (error instanceof HttpException) {
                int code = ((HttpException) error).code();

                if (code >= 500) {
                    toastMessageSubject.onNext(FamiliesApp.getApp().getResources()
                            .getString(R.string.remove_child_success_error_delete_http_5xx, code));
                } else {
                    toastMessageSubject.onNext(FamiliesApp.getApp().getResources()
                            .getString(R.string.remove_child_success_error_delete_http_4xx, code));

                }
            } else {
                toastMessageSubject.onNext(FamiliesApp.getApp().getResources()
                        .getString(R.string.remove_child_success_error_delete_general));

            }
        }
    }

    public void setWorking(boolean working) {
        workingSubject.onNext(working);
    }

    public void setReinforced(boolean reinforced) {
        deletionReinforcedSubject.onNext(reinforced);
    }

    public void triggerRemoveChild() {
        // Ignored until a child has been set. The unlink flag is not checked here, so the trigger
        // pair can still wait on it.
        if (childSubject.hasValue()) {
            removeChildTriggerSubject.onNext(null);
        }
    }

    /**
     * Nothing is saved, and with() ignores its bundle, so the child and the flag must be set
     * again.
     */
    @SuppressWarnings("unused")
    public void save(Bundle state) {
        // no-op
    }
}
