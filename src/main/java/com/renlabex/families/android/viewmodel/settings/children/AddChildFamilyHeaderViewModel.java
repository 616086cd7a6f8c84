/*
 * Describes the header above the family list, whose label is resolved with a Context.
 */
package com.renlabex.families.android.viewmodel.settings.children;

import android.content.Context;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface AddChildFamilyHeaderViewModel extends BaseViewModel {

  Observable<? extends CharSequence> familyHeaderLabelObservable(Context context);

}
