/*
 * Marker type for the loading row, which carries no data.
 */
package com.renlabex.families.android.viewmodel.activities;

public interface TeachMeIndexIndeterminateViewModel extends TeachMeIndexCellViewModel {
}
