/*
 * Pairs a child selector with a date selector so that one cell can expose both.
 */
package com.renlabex.families.android.viewmodel.capture.share2;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface ChildDateSelectorViewModel extends BaseViewModel {

  ChildSelectorViewModel childSelectorViewModel();

  DateSelectorViewModel dateSelectorViewModel();
}
