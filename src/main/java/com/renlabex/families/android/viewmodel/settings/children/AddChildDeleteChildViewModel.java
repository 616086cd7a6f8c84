/*
 * Describes the delete row of the settings screen: a message and an action label, both resolved
 * with a Context, and a call that opens the delete dialog.
 */
package com.renlabex.families.android.viewmodel.settings.children;

import android.content.Context;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface AddChildDeleteChildViewModel extends BaseViewModel {

  Observable<? extends CharSequence> messageObservable(Context context);

  Observable<? extends CharSequence> actionLabelObservable(Context context);

  void openDeleteDialog();

}
