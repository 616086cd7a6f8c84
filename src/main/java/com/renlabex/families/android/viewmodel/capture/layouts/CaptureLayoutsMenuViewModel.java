/*
 * Exposes the stream of layout choices shown as a menu.
 */
package com.renlabex.families.android.viewmodel.capture.layouts;

import java.util.List;

import rx.Observable;

public interface CaptureLayoutsMenuViewModel {

    Observable<List<CaptureLayoutsLayoutViewModel>> layoutViewModelsObservable();
}
