/*
 * Backs a single-choice notification preference. The constructor wraps each option and seeds a
 * behavior relay with the option that matches the stored value. It also subscribes to that relay,
 * so later choices are written through NotificationPreferencesService under the given key. The
 * relay is the one piece of state shared by selected(), setSelected() and that subscription, which
 * lasts until untilObservable emits.
 */
package com.renlabex.families.android.viewmodel.notification;

import android.text.TextUtils;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.SingleSelectPreference;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.List;

import rx.Observable;

final class SingleSelectPreferenceViewModelImpl extends BaseViewModelImpl
        implements SingleSelectPreferenceViewModel {

    private final SingleSelectPreference singleSelectPreference;
    private final List<SingleSelectOptionViewModel> optionViewModels;
    private final BehaviorRelay<SingleSelectOptionViewModel> currentValueRelay;

    SingleSelectPreferenceViewModelImpl(
            String key, SingleSelectPreference singleSelectPreference,
            NotificationPreferencesService notificationPreferencesService,
            Observable<Unit> untilObservable) {

        this.singleSelectPreference = singleSelectPreference;

        Sequence<SingleSelectOptionViewModel> options =
                Sequence.of(singleSelectPreference.options())
                        .map(SingleSelectOptionViewModelImpl::new);
        this.optionViewModels = options;

        if (!this.optionViewModels.isEmpty()) {
            // When no option's id equals the stored value, the first option becomes the initial
            // choice.
            currentValueRelay = BehaviorRelay.create(options
                    .find(optionViewModel -> TextUtils.equals(
                            optionViewModel.id(), singleSelectPreference.value()))
                    .orElseGet(() -> options.get(0)));
        } else {
            // With no options the relay starts empty, so selected() returns null until setSelected
            // is called.
            currentValueRelay = BehaviorRelay.create();
        }

        // distinctUntilChanged drops re-selection of the same option, and skip(1) keeps the seeded
        // initial value from being written back as a change.
        currentValueRelay.distinctUntilChanged()
                .skip(1)
                .takeUntil(untilObservable)
                .subscribe(singleSelectOptionViewModel ->
                        notificationPreferencesService.setPreference(key, singleSelectOptionViewModel.id()));
    }

    @Override
    public String title() {
        return singleSelectPreference.title();
    }

    @Override
    public SingleSelectOptionViewModel selected() {
        return currentValueRelay.hasValue() ? currentValueRelay.getValue() : null;
    }

    @Override
    public List<SingleSelectOptionViewModel> options() {
        return optionViewModels;
    }

    @Override
    public void setSelected(final SingleSelectOptionViewModel selected) {
        currentValueRelay.call(selected);
    }

}
