/*
 * Wraps one SingleSelectOption as a view model, giving its value as the option id and its title as
 * is. SingleSelectPreferenceViewModelImpl builds one per option and matches these ids against the
 * stored preference value.
 */
package com.renlabex.families.android.viewmodel.notification;

import com.renlabex.families.android.model.entity.SingleSelectOption;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class SingleSelectOptionViewModelImpl extends BaseViewModelImpl
        implements SingleSelectOptionViewModel {

    private final SingleSelectOption selectOption;

    SingleSelectOptionViewModelImpl(SingleSelectOption selectOption) {
        this.selectOption = selectOption;
    }

    @Override
    public String id() {
        return selectOption.value();
    }

    @Override
    public String title() {
        return selectOption.title();
    }

}
