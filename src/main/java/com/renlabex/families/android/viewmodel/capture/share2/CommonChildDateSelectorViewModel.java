/*
 * Plain holder that stores the child and date selector view models given at construction. It
 * returns those same instances on every call and adds no behaviour of its own; subclasses extend
 * it with request handling.
 */
package com.renlabex.families.android.viewmodel.capture.share2;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

public class CommonChildDateSelectorViewModel extends BaseViewModelImpl
    implements ChildDateSelectorViewModel {

  private final ChildSelectorViewModel childSelectorViewModel;
  private final DateSelectorViewModel dateSelectorViewModel;

  public CommonChildDateSelectorViewModel(ChildSelectorViewModel childSelectorViewModel,
      DateSelectorViewModel dateSelectorViewModel) {
    this.childSelectorViewModel = childSelectorViewModel;
    this.dateSelectorViewModel = dateSelectorViewModel;
  }

  @Override
  public ChildSelectorViewModel childSelectorViewModel() {
    return childSelectorViewModel;
  }

  @Override
  public DateSelectorViewModel dateSelectorViewModel() {
    return dateSelectorViewModel;
  }
}
