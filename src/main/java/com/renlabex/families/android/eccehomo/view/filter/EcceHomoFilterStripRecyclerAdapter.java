/*
 * Feeds the filter strip from a FilterViewModel. While subscribed, it keeps the latest list of
 * SelectFilterViewModels from filtersObservable and redraws the whole strip on each emission.
 * Every position uses the single button view type and is bound with a tuple of its filter, the
 * shared SpringSystem and the shared MotionPointListener. Item ids come from the filter models'
 * hash codes, so the recycler can match rows across full reloads.
 */
package com.renlabex.families.android.eccehomo.view.filter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.rebound.SpringSystem;
import com.renlabex.families.android.eccehomo.viewmodel.filter.FilterViewModel;
import com.renlabex.families.android.eccehomo.viewmodel.filter.SelectFilterViewModel;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;

import java.util.List;

import rx.Subscription;

class EcceHomoFilterStripRecyclerAdapter
        extends RxRecyclerAdapter {

    private static final int VIEW_TYPE_FILTER_BUTTON = 0;

    private final FilterViewModel viewModel;
    private final SpringSystem springSystem;
    private final EcceHomoFilterStripButtonHolder.MotionPointListener motionPointListener;
    /**
     * Null until filtersObservable first emits, then replaced wholesale on each emission.
     */
    private List<SelectFilterViewModel> dataSet;
    private Subscription subscription;

    EcceHomoFilterStripRecyclerAdapter(FilterViewModel viewModel,
                                       SpringSystem springSystem,
                                       EcceHomoFilterStripButtonHolder.MotionPointListener motionPointListener) {

        this.viewModel = viewModel;
        this.springSystem = springSystem;
        this.motionPointListener = motionPointListener;

        setHasStableIds(true);
    }

    @Override
    public Tuple3<SelectFilterViewModel, SpringSystem, EcceHomoFilterStripButtonHolder.MotionPointListener> getItem(int position) {
        // Builds a new tuple on each call; only the first element differs between positions.
        return Tuple.create(dataSet.get(position), springSystem, motionPointListener);
    }

    @Override
    public long getItemId(int position) {
        // Works with the stable ids set in the constructor; ids are only as distinct as the filter
        // models' hash codes.
        return getItem(position).first.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_FILTER_BUTTON;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_FILTER_BUTTON:
                return EcceHomoFilterStripButtonHolder.newInstance(inflater, parent);
            default:
                throw new IllegalArgumentException("viewType == " + viewType);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(dataSet);
    }

    @Override
    public void onSubscribe() {
        // Cancels any previous subscription so repeated subscribes keep a single listener on the
        // filter list.
        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = viewModel.filtersObservable()
                .subscribe(dataSet -> {
                    this.dataSet = dataSet;
                    // A full reload rather than per-item notifications; stable ids let the
                    // recycler match rows by filter.
                    notifyDataSetChanged();
                });
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
