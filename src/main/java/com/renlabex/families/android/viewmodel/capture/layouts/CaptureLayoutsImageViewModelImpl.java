/*
 * One image slot in a layout. It holds the slot's Position, the source currently assigned in a
 * BehaviorSubject, and the crop offset and scale set by the view. The uri, size, editing-pair and
 * empty-text streams are all derived from that subject, so each setSource call reaches every
 * subscriber. select() hands this slot to the parent view model to pick an image for. scale() and
 * offset() stay at zero until setRect is called.
 */
package com.renlabex.families.android.viewmodel.capture.layouts;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;

import com.renlabex.families.android.model.Size;
import com.renlabex.families.android.model.capture.layouts.Layout;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;
import rx.subjects.BehaviorSubject;

final class CaptureLayoutsImageViewModelImpl extends BaseViewModelImpl implements CaptureLayoutsImageViewModel {
    private final BehaviorSubject<CaptureLayoutsImageSourceViewModelImpl> sourceViewModelSubject;

    private final CaptureLayoutsViewModelImpl parentViewModel;
    private final Layout.Position position;
    private final float relativeWidth;
    private PointF offset;
    private float scale;

    CaptureLayoutsImageViewModelImpl(Layout.Position position, CaptureLayoutsViewModelImpl parentViewModel) {
        // Starts out holding null, meaning no source. Subscribers receive that null at once, and
        // the derived streams either filter it out or map it to the empty flag.
        sourceViewModelSubject = BehaviorSubject.create((CaptureLayoutsImageSourceViewModelImpl) null);
        offset = new PointF();

        this.position = position;
        this.parentViewModel = parentViewModel;
        // Fraction of the layout width this slot covers. For example, left 0 and right 0.5 give
        // 0.5.
        relativeWidth = this.position.right - this.position.left;
    }

    @Override
    public Observable<Uri> imageSourceObservable() {
        return sourceViewModelSubject
                .filter(RxUtils.nonNull())
                .map(CaptureLayoutsImageSourceViewModel::uri);
    }

    @Override
    public Observable<Tuple2<Uri, Size>> editingSourceObservable(Context context) {
        // Emits only after both a uri and a size have arrived, then again whenever either changes.
        // The size is first reduced with downsizeToMegapixels(2).
        return Observable
                .combineLatest(
                        imageSourceObservable(),
                        sourceSizeObservable(context)
                                .map(size -> size.downsizeToMegapixels(2)),
                        Tuple::create);
    }

    @Override
    public Observable<Size> sourceSizeObservable(Context context) {
        // switchMap drops the previous source's size stream when a new source is set, so sizes
        // from an old source are not emitted.
        return sourceObservable()
                .filter(RxUtils.nonNull())
                .switchMap(source -> source.sizeObservable(context));
    }

    @Override
    public Observable<Boolean> showEmptyTextObservable() {
        // Unlike the other streams, this one sees the initial null, so it first emits true when no
        // source is set. distinctUntilChanged skips the repeat when one source replaces another.
        return sourceViewModelSubject
                .map(RxUtils.nonNull())
                .map(RxUtils.invertBoolean())
                .distinctUntilChanged();
    }

    @Override
    public Layout.Position position() {
        return position;
    }

    @Override
    public float scale() {
        return scale;
    }

    @Override
    public PointF offset() {
        // Returns a copy, so callers cannot change the stored offset.
        return new PointF(offset.x, offset.y);
    }

    @Override
    public void select() {
        parentViewModel.chooseImage(this);
    }

    /**
     * Stores the relative offset and the scale of the crop rect, to be applied later when the
     * layout is rendered.
     */
    @Override
    public void setRect(RectF rect, Size targetViewSize, Size cameraPreviewSize, Size outputImageSize) {
        float width = rect.right - rect.left;
        float height = rect.bottom - rect.top;

        // The offset is measured in rect widths and heights. For example, left 50 with width 200
        // gives x = 0.25.
        offset.set(rect.left / width, rect.top / height);
        // The preview width cancels out, leaving width / outputWidth * relativeWidth /
        // targetViewWidth. For example, width 200, preview 1000, relativeWidth 0.5, view 500 and
        // output 2000 give 0.2 * 0.001 * 0.5 = 0.0001.
        scale = width / cameraPreviewSize.getWidth() * (relativeWidth / targetViewSize.getWidth()) *
                // This is necessary to consider the size difference between the camera preview and output image
                ((float) cameraPreviewSize.getWidth() / outputImageSize.getWidth());
    }

    // Package private accessors
    Observable<CaptureLayoutsImageSourceViewModelImpl> sourceObservable() {
        return sourceViewModelSubject;
    }

    void setSource(CaptureLayoutsImageSourceViewModelImpl source) {
        // A null source clears the slot, and the empty-text stream then emits true again.
        sourceViewModelSubject.onNext(source);
    }

    CaptureLayoutsImageSourceViewModelImpl source() {
        // Returns the current value, or null when no source is set.
        return sourceViewModelSubject.getValue();
    }
}
