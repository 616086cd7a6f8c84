/*
 * Contract for a titled preference with a list of options, exposing the current choice and a
 * setter that changes it.
 */
package com.renlabex.families.android.viewmodel.notification;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

public interface SingleSelectPreferenceViewModel extends BaseViewModel {

    String title();

    SingleSelectOptionViewModel selected();

    List<SingleSelectOptionViewModel> options();

    void setSelected(SingleSelectOptionViewModel selected);

}
