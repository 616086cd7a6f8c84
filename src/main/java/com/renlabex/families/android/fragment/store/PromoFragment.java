/*
 * Shows the promo screen. The view model stream arrives through onPromoViewModelProvided, and the
 * recycler receives it once the view exists. Each toast message from the current view model is
 * shown as a long toast on the main thread.
 */
package com.renlabex.families.android.fragment.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.view.store.promo.PromoRecyclerView;
import com.renlabex.families.android.viewmodel.store.promo.PromoViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public final class PromoFragment extends BaseFragment
    implements PromoViewModel.Subscriber {

    /**
     * Keeps the latest provided stream and replays it to the subscriptions made later in
     * onViewCreated. The switchMap in the next field follows only that stream and drops the
     * previous one when a new stream is provided.
     */
    private final BehaviorSubject<Observable<PromoViewModel>> viewModelObservableSubject =
        BehaviorSubject.create();
    private final Observable<PromoViewModel> viewModelObservable =
        viewModelObservableSubject.switchMap(x -> x);

    @BindView(R.id.recycler_view) PromoRecyclerView recyclerView;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_promo);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.onPromoViewModelProvided(viewModelObservable);

        // switchMap ties the toasts to the current view model only, so messages from a replaced
        // view model stop appearing.
        viewModelObservable.switchMap(PromoViewModel::toastMessageObservable)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(message ->
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show());
    }

    @Override
    public void onPromoViewModelProvided(Observable<PromoViewModel> observable) {
        viewModelObservableSubject.onNext(observable);
    }
}
