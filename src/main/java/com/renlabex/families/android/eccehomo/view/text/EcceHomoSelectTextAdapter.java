/*
 * Feeds a RecyclerView with one grid item per font of the first font pack, pairing each font with
 * the current view model and spring system. Two upstream observables supply state: the spring
 * system is stored as it arrives, and each new view model is stored and then switched to its
 * font-pack stream, whose lists replace the data source and redraw the list. Both subscriptions
 * open in onSubscribe and close in onUnsubscribe, and getItem reads whatever the fields hold at
 * bind time.
 */
package com.renlabex.families.android.eccehomo.view.text;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.rebound.SpringSystem;
import com.renlabex.families.android.eccehomo.model.text.Font;
import com.renlabex.families.android.eccehomo.model.text.FontPack;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class EcceHomoSelectTextAdapter extends RxRecyclerAdapter {
    private static final int VIEW_TYPE_SELECT_TEXT_GRID_ITEM = 0;
    private final Observable<EcceHomoViewModel> ecceHomoObservable;
    private final Observable<SpringSystem> springSystemObservable;

    private EcceHomoViewModel ecceHomo;
    private SpringSystem springSystem;
    private List<FontPack> dataSource;
    private Subscription ecceHomoSubscription;
    private Subscription springSystemSubscription;

    public EcceHomoSelectTextAdapter(
            Observable<EcceHomoViewModel> ecceHomoObservable,
            Observable<SpringSystem> springSystemObservable
    ) {
        this.ecceHomoObservable = ecceHomoObservable;
        this.springSystemObservable = springSystemObservable;
        // Item ids come from font hash codes, which lets RecyclerView match rows across
        // notifyDataSetChanged calls.
        setHasStableIds(true);
    }

    @NonNull
    @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only one view type exists, so any other value throws.
        switch (viewType) {
            case VIEW_TYPE_SELECT_TEXT_GRID_ITEM:
                return EcceHomoSelectTextHolder.newInstance(inflater, parent);
            default:
                throw new IllegalArgumentException("viewType == " + viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_SELECT_TEXT_GRID_ITEM;
    }

    @Override public Tuple3<Font, EcceHomoViewModel, SpringSystem> getItem(int position) {
        // Only the first pack's fonts are listed, so the pack list must hold at least one pack
        // once set; the view model and spring system are the latest values seen.
        return Tuple.create(dataSource.get(0).fonts.get(position), ecceHomo, springSystem);
    }

    @Override public long getItemId(int position) {
        return dataSource.get(0).fonts.get(position).hashCode();
    }

    @Override public int getItemCount() {
        // Reports zero rows until the first font-pack list arrives, so no item is read from a null
        // source.
        return dataSource != null ? dataSource.get(0).fonts.size() : 0;
    }

    @Override public void onSubscribe() {
        // The spring system is bound first so that a value its source already holds lands before
        // the font list triggers binding, since holders build their springs from it.
        bindToSpringSystem();
        bindToEcceHomo();
    }

    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(springSystemSubscription);
        RxUtils.unsubscribeIfNonNull(ecceHomoSubscription);
    }

    private void bindToSpringSystem() {
        // Dropping any earlier subscription keeps repeated onSubscribe calls from stacking
        // listeners.
        RxUtils.unsubscribeIfNonNull(springSystemSubscription);
        springSystemSubscription = springSystemObservable
                .subscribe(springSystem -> this.springSystem = springSystem);
    }

    private void bindToEcceHomo() {
        RxUtils.unsubscribeIfNonNull(ecceHomoSubscription);
        // The view model is stored before switching to its font packs, so items bound from a new
        // list carry the matching model; switchMap drops packs from a replaced model, and
        // distinctUntilChanged skips a list equal to the last one.
        ecceHomoSubscription = ecceHomoObservable
                .doOnNext(ecceHomo -> this.ecceHomo = ecceHomo)
                .switchMap(EcceHomoViewModel::fontPacksObservable)
                .distinctUntilChanged()
                .subscribe(this::setDataSource);
    }

    private void setDataSource(List<FontPack> dataSource) {
        this.dataSource = dataSource;
        // Lists are swapped whole with no diff, so every row is redrawn.
        notifyDataSetChanged();
    }
}
