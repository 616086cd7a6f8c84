/*
 * A horizontal list showing the layouts menu, fed by whatever stream of capture layouts view
 * models it is handed. Each stream handed in replaces the previous one, and the adapter sees only
 * the menu view model of the latest value from the latest stream.
 */
package com.renlabex.families.android.view.capture.layouts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.capture.layouts.CaptureLayoutsMenuViewModel;
import com.renlabex.families.android.viewmodel.capture.layouts.CaptureLayoutsViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class CaptureLayoutsMenuView extends RxRecyclerView
        implements CaptureLayoutsViewModel.Subscriber {
    /**
     * The BehaviorSubject keeps the last stream handed in, so a subscriber that comes later, such
     * as the adapter, still receives it.
     */
    private final BehaviorSubject<Observable<CaptureLayoutsViewModel>> viewModelObservableSubject =
            BehaviorSubject.create();

    /**
     * The first switchMap flattens to the current stream and the second to that model's menu view
     * model; each drops its old source when a new one arrives.
     */
    private final Observable<CaptureLayoutsMenuViewModel> viewModelObservable =
            viewModelObservableSubject
                    .switchMap(o -> o)
                    .switchMap(CaptureLayoutsViewModel::menuViewModelObservable);

    @Override
    public void onCaptureLayoutsViewModelProvided(Observable<CaptureLayoutsViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }

    public CaptureLayoutsMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureLayoutsMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Tells RecyclerView that adapter changes do not change the list's own size.
        setHasFixedSize(true);
        // The adapter gets the derived stream before any view model exists, and it sees values
        // only once one is provided.
        setAdapter(new CaptureLayoutsMenuRecyclerAdapter(viewModelObservable));
    }
}
