/*
 * Shows the view model's source image with its current filter pipeline applied, and forwards
 * touches to the entity layout drawn on top. The view model arrives as an observable that can be
 * replaced. A subject flattens the latest one, so the child layouts and the bindings made on
 * attach follow the current model. The bindings are made in onAttachedToWindow and end when the
 * view detaches. The ratio that GPUImage reports drives both the loading state and whether a
 * filtered capture can be taken.
 */
package com.renlabex.families.android.eccehomo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.view.entity.EcceHomoDeletedEntityLayout;
import com.renlabex.families.android.eccehomo.view.entity.EcceHomoEntityLayout;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.utility.MediaCaptureUtils;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import rx.Observable;
import rx.Single;
import rx.subjects.BehaviorSubject;

public final class EcceHomoImageView extends GPUImageView implements EcceHomoViewModel.Subscriber, EcceHomoView.FilteredSourceProvider, GPUImage.OnRatioChangedListener {

    /**
     * Holds the latest view-model observable handed in. The switchMap below lets only that
     * observable's emissions reach subscribers, and the BehaviorSubject replays it to anyone who
     * subscribes later.
     */
    private final BehaviorSubject<Observable<EcceHomoViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<EcceHomoViewModel> viewModelObservable = viewModelObservableSubject
            .switchMap(viewModelObservable -> viewModelObservable);
    /**
     * Starts as true (loading) until GPUImage reports a non-zero ratio.
     */
    private final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.create(true);

    @BindView(R.id.entity_layout) EcceHomoEntityLayout entityLayout;
    @BindView(R.id.deleted_entity_layout) EcceHomoDeletedEntityLayout deletedEntityLayout;

    private float ratio;

    public EcceHomoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcceHomoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);

        // Registering this view as the ratio listener is what drives onRatioChanged and, through
        // it, the loading state.
        GPUImage gpuImage = getGPUImage();
        gpuImage.setRatioChangedListener(this);
        gpuImage.setLongestLength(1000);

        setScaleType(GPUImage.ScaleType.CENTER_INSIDE);

        // The children get the flattened observable, so a later replacement of the view model
        // reaches them without binding them again.
        entityLayout.onEcceHomoViewModelProvided(viewModelObservable);
        deletedEntityLayout.onEcceHomoViewModelProvided(viewModelObservable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        bindToEcceHomo();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Every touch goes to the entity layout, and its result decides whether this view consumes
        // the event.
        return entityLayout.onTouchEvent(e);
    }

    @Override
    public void onEcceHomoViewModelProvided(Observable<EcceHomoViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }

    @Override
    public void onRatioChanged(float ratio) {
        setRatio(ratio);
        // A ratio of 0 means no image has been sized yet, so loading is reported. Any other ratio
        // ends loading.
        loadingSubject.onNext(ratio == 0);
    }

    @Override
    public void setRatio(float ratio) {
        this.ratio = ratio;
        // The value is cached locally because canCapture reads it through getRatio.
        super.setRatio(ratio);
    }

    public float getRatio() {
        return ratio;
    }

    private void bindToEcceHomo() {
        // Makes three separate subscriptions, each following only the current view model and
        // ending at detach through bindView. Source changes reload the image, pipeline changes
        // swap the filter, and coefficient changes only request a new render with the current
        // filter. distinctUntilChanged keeps a repeated Uri from loading the same image again.
        viewModelObservable
                .switchMap(ecceHomoViewModel -> ecceHomoViewModel.sourceUriObservable())
                .distinctUntilChanged()
                // A Uri without a scheme is a local file path; anything else is downloaded
                // to a local file first.
                .switchMap(sourceUri -> {
                    if (sourceUri.getScheme() == null) {
                        return Observable.just(new File(sourceUri.toString()));
                    } else {
                        // If a newer Uri arrives, switchMap unsubscribes from a download that is
                        // still in progress.
                        return MediaCaptureUtils.downloadImage(getContext(), sourceUri);
                    }
                })
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(file -> setImage(file));

        viewModelObservable
                .switchMap(ecceHomoViewModel -> ecceHomoViewModel.pipelineObservable())
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(pipeline -> setFilter(pipeline));

        viewModelObservable
                .switchMap(ecceHomoViewModel -> ecceHomoViewModel.suggestingFilterAdjustmentCoefficientObservable())
                .distinctUntilChanged()
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(coefficient -> requestRender());
    }

    // region EcceHomoFilteredSourceProvider

    @Override
    public Single<Bitmap> sampleFilteredSource() {
        // Because of defer, nothing runs until subscription. It then polls every 16 ms on the
        // subscribing thread until canCapture holds, and captures. The loop blocks that thread,
        // and it waits forever if the view never gets a size and a non-zero ratio.
        final int RETRY_INTERVAL_MILLIS = 16;

        return Single.defer(() -> {
            while (!canCapture()) {
                Thread.sleep(RETRY_INTERVAL_MILLIS);
            }

            return Single.just(capture());
        });
    }

    // endregion

    // region Internal API

    public Observable<Boolean> loadingObservable() {
        // Emits true while loading and false once a non-zero ratio arrives. It replays the latest
        // value to new subscribers.
        return loadingSubject;
    }

    // endregion

    // region Private API

    private boolean canCapture() {
        // A capture needs a measured width, a measured height and a non-zero ratio, all three
        // together.
        return getMeasuredWidth() > 0 && getMeasuredHeight() > 0 && getRatio() != 0;
    }

    // endregion
}
