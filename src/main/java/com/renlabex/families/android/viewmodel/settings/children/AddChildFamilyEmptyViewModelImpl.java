/*
 * Stateless view model for the empty family row, shared through a single instance.
 */
package com.renlabex.families.android.viewmodel.settings.children;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class AddChildFamilyEmptyViewModelImpl extends BaseViewModelImpl
    implements AddChildFamilyEmptyViewModel {

  /**
   * One shared instance is enough because the class holds no fields.
   */
  static final AddChildFamilyEmptyViewModelImpl INSTANCE = new AddChildFamilyEmptyViewModelImpl();

}
