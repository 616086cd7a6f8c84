package com.renlabex.families.android.viewmodel.capture.layouts;

import android.content.Context;

import com.renlabex.families.android.model.Size;

import java.util.List;

import rx.Observable;

public interface CaptureLayoutsLayoutViewModel {

    /**
     * Emits whether this layout is the selected one.
     */
    Observable<Boolean> selectedObservable();

    Observable<Boolean> selectionEnabledObservable();

    /**
     * Drawable resource id for the layout's icon.
     */
    int iconResId(Context context);

    /**
     * The size (in pixels) of the layout (regardless of how many columns and rows) when rendered to
     * bitmap.
     */
    Size outputSize();

    /**
     * One entry per layout position, in position order.
     */
    List<? extends CaptureLayoutsImageViewModel> imageViewModels();

    void select();
}
