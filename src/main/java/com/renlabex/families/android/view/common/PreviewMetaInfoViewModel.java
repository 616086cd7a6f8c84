/*
 * By default, preview meta info items report themselves disabled and ignore taps, so implementers
 * only supply display content.
 */
package com.renlabex.families.android.view.common;

import com.renlabex.families.android.viewmodel.common.ResponsesHeaderItemViewModel;

import rx.Observable;

public interface PreviewMetaInfoViewModel extends ResponsesHeaderItemViewModel {
  @Override default Observable<Boolean> enabledObservable() {
    return Observable.just(false);
  }

  @Override default void tapped() {
    // Not tappable
  }
}
