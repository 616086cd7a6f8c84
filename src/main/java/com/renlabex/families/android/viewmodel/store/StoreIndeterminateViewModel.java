/*
 * Marker type for the store's indeterminate state, adding nothing to BaseViewModel.
 */
package com.renlabex.families.android.viewmodel.store;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface StoreIndeterminateViewModel extends BaseViewModel {
}
