/*
 * Shows the store's artwork categories. It hands the view model stream, received through
 * onStoreViewModelProvided, to the recycler once the view exists.
 */
package com.renlabex.families.android.fragment.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.view.store.ArtworkCategoriesRecyclerView;
import com.renlabex.families.android.viewmodel.store.StoreViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class StoreFragment extends BaseFragment
    implements StoreViewModel.Subscriber {

    /**
     * Keeps the latest provided stream, so a stream provided before onViewCreated still reaches
     * the recycler. The switchMap in the next field follows only the newest stream and drops any
     * earlier one.
     */
    private final BehaviorSubject<Observable<StoreViewModel>> viewModelObservableSubject =
        BehaviorSubject.create();
    private final Observable<StoreViewModel> viewModelObservable =
        viewModelObservableSubject.switchMap(x -> x);

    @BindView(R.id.recycler_view) ArtworkCategoriesRecyclerView recyclerView;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_store);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.onStoreViewModelProvided(viewModelObservable);
    }

    @Override
    public void onStoreViewModelProvided(Observable<StoreViewModel> observable) {
        viewModelObservableSubject.onNext(observable);
    }
}
