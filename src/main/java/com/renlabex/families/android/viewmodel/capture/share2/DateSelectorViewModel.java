package com.renlabex.families.android.viewmodel.capture.share2;

import com.renlabex.families.android.viewmodel.common.EnabledViewModel;
import com.renlabex.families.android.viewmodel.common.LabelViewModel;

/**
 * Cell content for choosing a Moment's date, with a label and enabled state.
 */
public interface DateSelectorViewModel extends LabelViewModel, EnabledViewModel {

  /**
   * When called by a user, will cause a date selector to be shown for the Moment to have its date
   * edited by the user.
   */
  void selectDate();
}
