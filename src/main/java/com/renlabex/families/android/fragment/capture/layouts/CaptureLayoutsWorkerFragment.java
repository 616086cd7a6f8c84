/*
 * Owns the layouts view model, built from the activity intent and saved state, and writes that
 * view model back into saved state. When the view model signals a capture, one bitmap is taken
 * from it, saved as a PNG in the cache directory and wrapped in an image CaptureMedia. The
 * capturing flag, the result or the error are then reported back to the view model. Only one
 * capture runs at a time.
 */
package com.renlabex.families.android.fragment.capture.layouts;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.Size;
import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.model.capture.layouts.Layouts;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.capture.CaptureMediaDescriptor;
import com.renlabex.families.android.viewmodel.capture.layouts.CaptureLayoutsViewModel;
import com.renlabex.families.android.viewmodel.capture.layouts.CaptureLayoutsViewModelImpl;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.UUID;

import okhttp3.internal.Util;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public final class CaptureLayoutsWorkerFragment
        extends BaseRetainedFragment
        implements CaptureLayoutsViewModel.Provider {

    private final BehaviorSubject<CaptureLayoutsViewModelImpl> viewModelSubject = BehaviorSubject.create();

    /**
     * Reads the size before recycle, since the bitmap can't be used afterwards; IO errors are
     * rethrown as RuntimeException so they reach captureFailure through onError.
     */
    private final Func1<Bitmap, Tuple2<File, Size>> saveAsPng = bitmap ->
    {
        FileOutputStream outputStream = null;
        try {
            File output = new File(getContext().getCacheDir(), UUID.randomUUID() + ".png");
            outputStream = new FileOutputStream(output);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            Size size = new Size(bitmap.getWidth(), bitmap.getHeight());
            bitmap.recycle();
            return Tuple.create(output, size);
        } catch (FileNotFoundException e) {
            Timber.e(e, "Capture layout FileNotFound!");
            throw new RuntimeException(e);
        } catch (IOException e) {
            Timber.e(e, "Capture layout io failure!");
            throw new RuntimeException(e);
        } finally {
            // Also closes the stream when an exception was thrown before close; after a normal
            // close the extra close does nothing.
            Util.closeQuietly(outputStream);
        }
    };

    /**
     * These actions read the view model at call time, which assumes onCreate has already set it.
     */
    private final Action1<Boolean> updateCapturing =
            capturing -> viewModelSubject.getValue().setCapturing(capturing);

    private final Action1<CaptureMedia> captureSuccess =
            captureMedia -> viewModelSubject.getValue().setCaptureMedia(captureMedia);

    private final Action1<Throwable> captureFailure =
            error -> viewModelSubject.getValue().setCaptureFailed(error);

    private Subscription capturingSubscription;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Layouts.onCreate(getContext().getApplicationContext());

        // Throws when the fragment has no activity, since the view model needs the activity's
        // intent.
        viewModelSubject.onNext(CaptureLayoutsViewModelImpl.with(
                Optional.of(getActivity())
                        .map(FragmentActivity::getIntent)
                        .orElseThrow(
                        () -> new IllegalStateException("Activity is null in fragment onCreate")),
                savedInstanceState));

        bindToViewModel();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Guarded because the view model may not exist yet when state is saved.
        if (viewModelSubject.hasValue()) viewModelSubject.getValue().save(outState);
    }

    @Override public Observable<CaptureLayoutsViewModel> captureLayoutsViewModelObservable() {
        // Exposes the implementation only through its interface type.
        return viewModelSubject.cast(CaptureLayoutsViewModel.class);
    }

    private void bindToViewModel() {
        viewModelSubject.switchMap(CaptureLayoutsViewModel::captureLayoutObservable)
                .compose(bindToLifecycle())
                .subscribe(ignored -> captureLayout());
    }

    private void captureLayout() {
        // A capture request that arrives while a capture is still running is ignored; a finished
        // or failed capture is unsubscribed, so the next request starts a new one.
        if (capturingSubscription != null && !capturingSubscription.isUnsubscribed()) return;

        // A 1080x1920 bitmap becomes a cached PNG with a new random descriptor, type "image", MIME
        // type "image/png", width 1080 and height 1920; the subscription ends when the fragment is
        // destroyed.
        capturingSubscription = viewModelSubject.switchMap(vm -> vm.captureObservable(getContext()))
                .take(1)
                .map(saveAsPng)
                .map(result -> new CaptureMedia(
                        CaptureMediaDescriptor.create(UUID.randomUUID().toString()),
                        Uri.fromFile(result.first).toString(),
                        "image",
                        "image/png",
                        new Date(),
                        result.second.getWidth(),
                        result.second.getHeight()))
                .compose(applyDefaultNetworkSchedulers())
                .compose(applyWorkingWhileSubscribed(updateCapturing))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(captureSuccess, captureFailure);
    }
}
