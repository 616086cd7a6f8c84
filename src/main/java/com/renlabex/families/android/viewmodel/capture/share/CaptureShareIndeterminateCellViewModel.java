/*
 * Marker type for the loading placeholder cell; it adds no members.
 */
package com.renlabex.families.android.viewmodel.capture.share;

public interface CaptureShareIndeterminateCellViewModel extends CaptureShareCellViewModel {
}
