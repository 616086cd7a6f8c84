/*
 * Owns the CaptureEditMomentViewModel, built in onCreate from the activity intent and the saved
 * state, and hands it out through the Provider interface. Each capture trigger from that view
 * model starts a pipeline. The pipeline renders a scaled bitmap from the EcceHomoViewModel, writes
 * it as a JPEG file in the cache directory and attaches the latest meta map. It then passes the
 * result to setCaptured on the main thread, and the capturing flag is set for as long as the
 * pipeline is subscribed.
 */
package com.renlabex.families.android.fragment.capture.moment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple4;
import com.renlabex.families.android.model.tuple.Tuple5;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.capture.CaptureEditMomentViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import okhttp3.internal.Util;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public final class CaptureMomentWorkerFragment extends BaseRetainedFragment implements CaptureEditMomentViewModel.Provider {

    /**
     * Emitted once in onCreate. updateCapturing and captureSuccess rely on getValue already
     * holding a view model.
     */
    private final BehaviorSubject<CaptureEditMomentViewModel> viewModelSubject = BehaviorSubject.create();
    /**
     * Only one capture runs at a time; a new trigger cancels the one held here.
     */
    private Subscription captureSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // With no attached activity, a null intent is passed to CaptureEditMomentViewModel.with.
        Intent intent = activity != null ? activity.getIntent() : null;
        viewModelSubject.onNext(CaptureEditMomentViewModel.with(intent, savedInstanceState));
        bindToCapture();
    }

    @Override
    public Observable<CaptureEditMomentViewModel> captureEditMomentViewModelObservable() {
        return viewModelSubject;
    }

    private void bindToCapture() {
        viewModelSubject.switchMap(CaptureEditMomentViewModel::captureTriggerObservable)
                        .compose(bindToLifecycle())
                        .subscribe(this::captureEcceHomo);
    }

    private void captureEcceHomo(EcceHomoViewModel vm) {
        // Cancels any capture still running. Its doOnUnsubscribe sets capturing to false before
        // the new pipeline sets it to true.
        RxUtils.unsubscribeIfNonNull(captureSubscription);
        // withLatestFrom drops the file tuple if the meta stream has not emitted yet. Otherwise
        // Tuple4::withFifth appends the meta map to make the five-part result. observeOn makes
        // captureSuccess run on the main thread, and failures are only logged.
        captureSubscription = vm.captureScaledBitmap(getContext().getApplicationContext(), 2)
                                .toObservable()
                                .doOnSubscribe(updateCapturing(true))
                                .doOnUnsubscribe(updateCapturing(false))
                                .subscribeOn(Schedulers.computation())
                                .map(saveAsJpeg())
                                .withLatestFrom(vm.metaObservable(), Tuple4::withFifth)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribe(captureSuccess(), e -> Timber.e(e, "EcceHomo capture failed!"));
    }

    private Action0 updateCapturing(boolean capturing) {
        // Reads the subject when the action runs, so the flag goes to the view model that is
        // current at that moment.
        return () -> viewModelSubject.getValue().setCapturing(capturing);
    }

    private Func1<Bitmap, Tuple4<File, String, Integer, Integer>> saveAsJpeg() {
        return bitmap -> {
            FileOutputStream out = null;
            try {
                // Width and height are read before the bitmap is recycled and are returned with
                // the file.
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // A random UUID name keeps each capture from overwriting an earlier file.
                File cachePath = new File(getContext().getCacheDir(), UUID.randomUUID().toString() + ".jpg");
                out = new FileOutputStream(cachePath);
                // Quality 80 on Bitmap.compress's 0–100 scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.flush();
                out.close();
                // Frees the bitmap's pixel memory; the bitmap must not be used after this.
                bitmap.recycle();
                return Tuple.create(cachePath, "image/jpeg", width, height);
            } catch (FileNotFoundException e) {
                Timber.e(e, "EcceHomo FileNotFound!");
            } catch (IOException e) {
                Timber.e(e, "EcceHomo Generic io failure!");
            } finally {
                // Closes the stream on the failure paths. On success it was already closed above.
                Util.closeQuietly(out);
            }
            // Reached only after a logged IOException, so downstream receives null instead of a
            // tuple.
            return null;
        };
    }

    private Action1<Tuple5<File, String, Integer, Integer, Map<String, Object>>> captureSuccess() {
        // The method reference binds to the view model held when captureSuccess() is called, which
        // is when the pipeline is built, not when the result arrives.
        return viewModelSubject.getValue()::setCaptured;
    }
}
