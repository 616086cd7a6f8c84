/*
 * Builds the sticker screen's view and connects it to two inputs that can arrive late: the
 * retained worker that fetches stickers, and the sticker model. Each input is pushed into a
 * BehaviorSubject, so it may arrive before or after the view exists. The subscriptions made while
 * the view is built replay the latest value. The worker's lists fill the recycler and hide the
 * progress indicator, and each model is handed to the recycler as is.
 */
package com.renlabex.families.android.fragment.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.view.stickers.StickersRecyclerView;
import com.renlabex.families.android.viewmodel.Stickers;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class StickersFragment extends BaseFragment implements StickersWorkerFragment.StickersWorkerTarget,
    Stickers.Connectable {

    /**
     * Holds the latest worker from onBindWorker. Because the subject replays it, the view
     * subscriptions find the worker whichever of the two happens first.
     */
    private final BehaviorSubject<StickersWorkerFragment> stickersWorkerSubject =
        BehaviorSubject.create();
    private final BehaviorSubject<Stickers> stickersModelSubject = BehaviorSubject.create();

    @BindView(R.id.indeterminate) View indeterminate;
    @BindView(R.id.stickers_recycler) StickersRecyclerView stickersRecycler;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        // The chain runs synchronously on the calling thread. So toBlocking().first() returns the
        // inflated view only after ButterKnife has bound the fields that both transformers use.
        return Observable.just(inflater)
            .map(f -> f.inflate(R.layout.fragment_stickers, container, false))
            .doOnNext(view -> ButterKnife.bind(this, view))
            .compose(bindToWorker())
            .compose(bindToStickersModel())
            .toBlocking()
            .first();
    }

    private Observable.Transformer<View, View> bindToWorker() {
        return source -> source.flatMap(view -> {
            // Only the first sticker list, or a failed fetch, hides the progress indicator; later
            // lists just refresh the recycler.
            stickersWorkerSubject.flatMap(StickersWorkerFragment::stickers)
                .take(1)
                .compose(bindToLifecycle())
                .map(stickers -> View.GONE)
                .onErrorReturn(error -> View.GONE)
                .subscribe(indeterminate::setVisibility);

            // Every list the worker emits replaces the recycler's stickers. A failed fetch is
            // swallowed here, because the indicator subscription above already reacts to it.
            stickersWorkerSubject.flatMap(StickersWorkerFragment::stickers)
                .compose(bindToLifecycle())
                .subscribe(stickersRecycler::setStickers, error -> { });

            return Observable.just(view);
        });
    }

    private Observable.Transformer<View, View> bindToStickersModel() {
        return source -> source.flatMap(view -> {
            // Every model passed to onStickersConnected reaches the recycler, including one sent
            // before the view existed.
            stickersModelSubject.compose(bindToLifecycle())
                .subscribe(stickersRecycler::setStickersModel);
            return Observable.just(view);
        });
    }

    @Override
    public void onBindWorker(Observable<StickersWorkerFragment> workerObservable) {
        // Only worker values are forwarded, never completion, so the subject stays open.
        // Forwarding stops at the fragment's DESTROY event.
        workerObservable.compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(stickersWorkerSubject::onNext);
    }

    @Override
    public void onStickersConnected(Stickers model) {
        stickersModelSubject.onNext(model);
    }
}
