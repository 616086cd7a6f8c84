/*
 * One item of a responses header, with a label, an image resource, an enabled flag and a tap
 * handler.
 */
package com.renlabex.families.android.viewmodel.common;

import rx.Observable;

public interface ResponsesHeaderItemViewModel extends LabelViewModel, EnabledViewModel {

    Observable<Integer> imageResIdObservable();

    void tapped();
}
