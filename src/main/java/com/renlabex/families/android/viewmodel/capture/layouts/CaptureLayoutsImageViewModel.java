package com.renlabex.families.android.viewmodel.capture.layouts;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;

import com.renlabex.families.android.model.Size;
import com.renlabex.families.android.model.capture.layouts.Layout;
import com.renlabex.families.android.model.tuple.Tuple2;

import rx.Observable;

/**
 * One image slot of a layout: its position, assigned source, and the crop scale and offset.
 */
public interface CaptureLayoutsImageViewModel {

    Layout.Position position();

    /**
     * Returns the uri of the {@link CaptureMedia} source assigned to be cropped by this viewModel.
     * Will be absent if no source has been assigned to this viewModel.
     */
    Observable<Uri> imageSourceObservable();

    /**
     * Prepares a tuple containing the uri of the {@link CaptureMedia} which is to be cropped (with
     * file:// friendly format) and its size, provided as a tuple in an observable.
     */
    Observable<Tuple2<Uri, Size>> editingSourceObservable(Context context);

    /**
     * The size of {@link #imageSourceObservable()}, if any.  Will be absent if no source has been
     * assigned to this viewModel.
     */
    Observable<Size> sourceSizeObservable(Context context);

    Observable<Boolean> showEmptyTextObservable();

    /**
     * Scale last stored by setRect; 0 until it is called.
     */
    float scale();

    /**
     * Offset last stored by setRect, relative to the crop rect's size.
     */
    PointF offset();

    /**
     * Stores the crop. targetViewSize, sourceSize and outputSize each feed into the scale.
     */
    void setRect(RectF rect, Size targetViewSize, Size sourceSize, Size outputSize);

    /**
     * Asks the owning view model to pick an image for this slot.
     */
    void select();
}
