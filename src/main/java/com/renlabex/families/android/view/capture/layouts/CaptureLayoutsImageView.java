/*
 * One image tile inside the capture layout grid. It shows a zoomable photo loaded from its view
 * model's editing source and an empty hint when the model asks for it, and it reports the user's
 * pan and zoom back to the model. setViewModel pushes into a behavior subject seeded with null,
 * and the streams built on attach ignore null, so a cleared tile stays idle. Layout passes feed
 * viewSizeSubject and Glide feeds editingSizeSubject; these combine with the photo matrix and the
 * source size into setRect calls.
 */
package com.renlabex.families.android.view.capture.layouts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Size;
import com.renlabex.families.android.model.capture.layouts.Layout;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.utility.rx.photoview.RxPhotoView;
import com.renlabex.families.android.view.RxSafePhotoView;
import com.renlabex.families.android.viewmodel.capture.layouts.CaptureLayoutsImageViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

final class CaptureLayoutsImageView extends FrameLayout
{
    private final BehaviorSubject<CaptureLayoutsImageViewModel> viewModelSubject = BehaviorSubject.create((CaptureLayoutsImageViewModel) null);
    private final BehaviorSubject<Size> viewSizeSubject = BehaviorSubject.create();
    /**
     * Intrinsic size of the drawable Glide last displayed; filled in setResource.
     */
    private final BehaviorSubject<Size> editingSizeSubject = BehaviorSubject.create();

    @BindView(R.id.image) RxSafePhotoView image;
    @BindView(R.id.empty_text) View emptyText;
    @BindColor(R.color.ecce_homo_image_background) int backgroundColor;

    /**
     * Mirrors the current view model's position, or null when there is none; written only by the
     * subscription made on attach.
     */
    private Layout.Position position;

    CaptureLayoutsImageView(final Context context)
    {
        super(context);

        // There is only a Context constructor, so the contents are inflated and bound here before
        // the bound background color is used.
        LayoutInflater.from(context).inflate(R.layout.capture_layouts_image_view_contents, this, true);
        ButterKnife.bind(this);

        setBackgroundColor(backgroundColor);
        setForeground(ContextCompat.getDrawable(context, R.drawable.selectable_accent));
    }

    void setViewModel(final CaptureLayoutsImageViewModel viewModel)
    {
        viewModelSubject.onNext(viewModel);
    }

    Layout.Position position()
    {
        // Failing fast here exposes a tile that the parent measures before any view model has
        // reached it.
        if (position == null) {
            throw new NullPointerException("position == null");
        }

        return position;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        bindToViewModel();
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);

        // Reports the laid-out size in pixels for the setRect combination; for example, left 0 and
        // right 300 give width 300.
        viewSizeSubject.onNext(new Size(right - left, bottom - top));
    }

    private void bindToViewModel()
    {
        viewModelSubject.map(viewModel -> viewModel != null ? viewModel.position() : null)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(position -> this.position = position);

        // Each pair carries a load source and a size, and distinctUntilChanged skips reloading
        // when the same pair repeats. Errors from the source end this stream without being raised.
        viewModelSubject.filter(RxUtils.nonNull())
                .switchMap(viewModel -> viewModel.editingSourceObservable(getContext()))
                .distinctUntilChanged()
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(sourceWithSize -> Glide.with(getContext())
                        .load(sourceWithSize.first)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .dontTransform()
                        .dontAnimate()
                        .into(new DrawableImageViewTarget(image, true) {
                            // Publishes the drawable's intrinsic size before handing it to the
                            // image view; a null resource leaves the last size in place.
                            @Override protected void setResource(final Drawable resource)
                            {
                                if (resource != null) {
                                    editingSizeSubject.onNext(new Size(resource.getIntrinsicWidth(), resource.getIntrinsicHeight()));
                                }

                                super.setResource(resource);
                            }

                            @Override public void getSize(final SizeReadyCallback sizeReadyCallback)
                            {
                                // Also report the source size, not only the view size
                                super.getSize(sizeReadyCallback);

                                sizeReadyCallback.onSizeReady(
                                        sourceWithSize.second.getWidth(),
                                        sourceWithSize.second.getHeight()
                                                             );
                            }
                        }),
                        throwable -> { }
                             );

        viewModelSubject.filter(RxUtils.nonNull())
                .switchMap(CaptureLayoutsImageViewModel::showEmptyTextObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.visibility(emptyText));

        // Either a click on the frame or a tap on the photo selects the tile. The null filter
        // drops taps on a tile whose model was cleared.
        Observable.merge(RxView.clicks(this), RxPhotoView.taps(image))
                .switchMap(unused -> viewModelSubject.take(1).filter(RxUtils.nonNull()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(CaptureLayoutsImageViewModel::select);

        final Observable<Size> sourceSizeObservable = viewModelSubject.filter(RxUtils.nonNull())
                .switchMap(viewModel -> viewModel.sourceSizeObservable(getContext()));

        // combineLatest waits until all five streams have emitted once. After that it calls
        // setRect again whenever any of them changes, such as on each pan or zoom of the photo.
        Observable.combineLatest(viewModelSubject.filter(RxUtils.nonNull()),
                RxPhotoView.matrixChanges(image),
                viewSizeSubject,
                editingSizeSubject,
                sourceSizeObservable,
                Tuple::create
                                )
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(data -> data.first.setRect(data.second, data.third, data.fourth, data.fifth),
                        throwable -> { });
    }
}
