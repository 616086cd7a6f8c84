/*
 * Minimal tab contract: a base view model that supplies a display title.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.content.Context;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface TimelineTabViewModel extends BaseViewModel {

    CharSequence title(Context context);

}
