/*
 * Backs one toolbar entry in one of two modes. The store constructor gives fixed values and routes
 * to the store when selected. The pack constructor derives its values from a pack view model and
 * asks the toolbar to select that pack. Springs come from the toolbar's shared SpringSystem.
 */
package com.renlabex.families.android.eccehomo.viewmodel.artwork;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;
import rx.Observer;
import rx.observers.Observers;

final class SelectArtworkToolbarToolViewModelImpl extends BaseViewModelImpl implements SelectArtworkToolbarToolViewModel {
    private static final SpringConfig SPRING_CONFIG = new SpringConfig(330, 15);
    private final Observable<String> iconUrlObservable;
    private final Observable<Integer> iconResIdObservable;
    private final Observable<? extends CharSequence> nameObservable;
    private final Observable<Boolean> selectedObservable;
    private final SpringSystem springSystem;
    private final Observer<Void> selectObserver;

    /**
     * Store mode emits no URL, the store icon, never selected, and a null name that nameObservable
     * replaces with a localized string.
     */
    SelectArtworkToolbarToolViewModelImpl(SelectArtworkToolbarViewModelImpl parentViewModel) {
        iconUrlObservable = Observable.empty();
        iconResIdObservable = Observable.just(R.drawable.ic_store);
        nameObservable = null;
        selectedObservable = Observable.just(false);
        // Selecting the store pushes a store routing request onto the base class subject and does
        // not change pack selection.
        selectObserver = Observers.create(v -> routingRequestedSubject.onNext(Tuple.create(Routing.STORE, null)));
        springSystem = parentViewModel.springSystem();
    }

    SelectArtworkToolbarToolViewModelImpl(SelectArtworkToolbarViewModelImpl parentViewModel, SelectArtworkPackViewModel packViewModel) {
        // Replay with autoConnect shares one upstream subscription between the two derived streams
        // and replays past URLs to late subscribers.
        Observable<String> shareableIconUrlObservable = packViewModel.iconUrlObservable().replay().autoConnect();
        // Each emitted URL goes to exactly one stream: non-empty values go here, and null or empty
        // values go to the placeholder icon below.
        iconUrlObservable = shareableIconUrlObservable.filter(v -> !TextUtils.isEmpty(v));
        iconResIdObservable = shareableIconUrlObservable.filter(v -> TextUtils.isEmpty(v)).map(s -> R.drawable.ic_pack_icon_missing);
        nameObservable = packViewModel.nameObservable();
        selectedObservable = packViewModel.selectedObservable();
        selectObserver = Observers.create(v -> parentViewModel.select(packViewModel));
        springSystem = parentViewModel.springSystem();
    }

    @Override
    public Observable<String> iconUrlObservable() {
        return iconUrlObservable;
    }

    @Override
    public Observable<Integer> iconResIdObservable() {
        return iconResIdObservable;
    }

    @Override
    public Observable<? extends CharSequence> nameObservable(Context context) {
        // The fallback needs a Context, which is why the name is resolved here rather than in the
        // constructor.
        return nameObservable != null ? nameObservable : Observable.just(context.getString(R.string.ecce_homo_artwork_store_name));
    }

    @Override
    public Observable<Boolean> selectedObservable() {
        return selectedObservable;
    }

    @Override
    public Spring createSpring() {
        return springSystem.createSpring().setSpringConfig(SPRING_CONFIG);
    }

    @Override
    public void select() {
        // The value is ignored; onNext just runs whichever action the constructor chose.
        selectObserver.onNext(null);
    }
}
