/*
 * Contract for an invite card with a positive action and a negative action.
 */
package com.renlabex.families.android.viewmodel.moment;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface InviteCardViewModel extends BaseViewModel {

    void positiveAction();

    void negativeAction();
}
