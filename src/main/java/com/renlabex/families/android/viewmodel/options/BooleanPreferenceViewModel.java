/*
 * Contract for a view model exposing one on/off value, a Context-based title and a setter.
 */
package com.renlabex.families.android.viewmodel.options;

import android.content.Context;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface BooleanPreferenceViewModel extends BaseViewModel {

  boolean value();

  String title(Context context);

  void setValue(boolean enabled);
}
