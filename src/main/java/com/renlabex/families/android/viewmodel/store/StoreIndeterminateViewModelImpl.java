/*
 * Holds the single instance of the store's indeterminate state.
 */
package com.renlabex.families.android.viewmodel.store;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class StoreIndeterminateViewModelImpl extends BaseViewModelImpl implements
    StoreIndeterminateViewModel {

  /**
   * One instance is enough because the class carries no fields.
   */
  static final StoreIndeterminateViewModel INSTANCE = new StoreIndeterminateViewModelImpl();
}
