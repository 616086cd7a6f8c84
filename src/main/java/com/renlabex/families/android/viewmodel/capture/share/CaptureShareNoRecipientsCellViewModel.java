/*
 * Marker type for the cell shown when the loaded recipient list is empty.
 */
package com.renlabex.families.android.viewmodel.capture.share;

public interface CaptureShareNoRecipientsCellViewModel extends CaptureShareCellViewModel {
}
