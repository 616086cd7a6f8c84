/*
 * Contract for an empty-moment placeholder: title, message and image resource ids plus one action.
 */
package com.renlabex.families.android.viewmodel.moment;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface EmptyMomentViewModel extends BaseViewModel {

    int titleResId();

    int messageResId();

    int imageResId();

    void action();

}
