/*
 * Describes one button on a takeover screen: its text, its colours, whether it is a call to
 * action, and what pressing it does.
 */
package com.renlabex.families.android.viewmodel.engagment;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface TakeoverActionViewModel extends BaseViewModel {
  CharSequence title();

  int backgroundColor();
  int tintColor();

  /**
   * Returns TYPE_DEFAULT or TYPE_CALL_TO_ACTION.
   */
  int type();
  @Retention(RetentionPolicy.SOURCE)
  @interface Type {}

  void action();

  int TYPE_DEFAULT = 0;
  int TYPE_CALL_TO_ACTION = 1;
}
