package com.renlabex.families.android.fragment.sticker;

import android.os.Bundle;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.Sticker;
import com.renlabex.families.android.utility.RestUtils;

import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * Retained, so one sticker fetch per creation survives configuration changes.
 */
public final class StickersWorkerFragment extends BaseRetainedFragment {

    public interface StickersWorkerTarget {
        void onBindWorker(Observable<StickersWorkerFragment> workerObservable);
    }

    /**
     * Replays the latest list to late subscribers, or the failure of the fetch. It stays empty
     * until the fetch ends.
     */
    private final BehaviorSubject<List<Sticker>> stickersSubject = BehaviorSubject.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchNew();
    }

    public Observable<List<Sticker>> stickers() {
        return stickersSubject;
    }

    private void fetchNew() {
        RestUtils.api().getStickers()
            .stickers()
            .compose(bindToLifecycle())
            .map(stickersResponse -> stickersResponse.stickers)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(stickersSubject::onNext, this::onFetchError);
    }

    /**
     * The failure is passed on to the subject, so subscribers stop waiting for a list. Only
     * failures other than HttpException are logged.
     */
    private void onFetchError(Throwable throwable) {
        if (!(throwable instanceof HttpException)) {
            Timber.e(throwable, "Failed to fetch new stickers, trying again");
        }
        stickersSubject.onError(throwable);
    }
}
