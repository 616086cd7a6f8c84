/*
 * Stateless cell shown when loading finishes with no recipients; its item id is its own hashCode.
 */
package com.renlabex.families.android.viewmodel.capture.share;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class CaptureShareNoRecipientsCellViewModelImpl extends BaseViewModelImpl implements CaptureShareNoRecipientsCellViewModel {
  /** {@inheritDoc} */
  @Override public long itemHashCode() {
    return hashCode();
  }
}
