/*
 * Exposes a choice as an id string and a title string.
 */
package com.renlabex.families.android.viewmodel.notification;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface SingleSelectOptionViewModel extends BaseViewModel {

  String id();
  String title();
}
