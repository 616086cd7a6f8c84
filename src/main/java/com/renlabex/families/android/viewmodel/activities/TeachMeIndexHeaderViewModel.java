/*
 * Marker type for the header row, which carries no data.
 */
package com.renlabex.families.android.viewmodel.activities;

public interface TeachMeIndexHeaderViewModel extends TeachMeIndexCellViewModel {
}
