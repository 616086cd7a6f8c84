/*
 * Fills a RecyclerView with the moment editor's cells. onSubscribe follows the collection model
 * stream and its current data source, stores each new list and refreshes the whole list.
 * onUnsubscribe stops that. Each cell gives its stable id, its view type and the model passed to
 * its holder. onCreateViewHolder maps the view type to one holder kind, and onBindViewHolder hands
 * the cell's model to that holder.
 */
package com.renlabex.families.android.view.capture.moment.enmasse;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.common.CommonFooterViewHolder;
import com.renlabex.families.android.view.common.CommonHairlineViewHolder;
import com.renlabex.families.android.view.common.CommonHeaderViewHolder;
import com.renlabex.families.android.view.common.CommonTextInputViewHolder;
import com.renlabex.families.android.view.common.StandardCellViewHolder;
import com.renlabex.families.android.view.options.BooleanPreferenceViewHolder;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.capture.share2.MomentEditorCell;
import com.renlabex.families.android.viewmodel.capture.share2.MomentEditorCollectionViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public final class MomentEditorRecyclerAdapter extends RxRecyclerAdapter {

    /**
     * Stream of collection models. switchMap drops the previous model's list stream when a new
     * model is emitted.
     */
    private final Observable<MomentEditorCollectionViewModel> viewModelObservable;
    /**
     * The live data source subscription, replaced on each onSubscribe.
     */
    private Subscription subscription;

    /**
     * Null until the first list is emitted. Replaced as a whole on each emission.
     */
    private List<? extends MomentEditorCell<? extends BaseViewModel>> dataSource;

    public MomentEditorRecyclerAdapter(Observable<MomentEditorCollectionViewModel> viewModelObservable) {
        // With stable ids, RecyclerView can match rows to cells by id across notifyDataSetChanged.
        // The ids come from each cell's stableId().
        setHasStableIds(true);
        this.viewModelObservable = viewModelObservable;
    }

    @Override public void onSubscribe() {
        // Ends any earlier subscription before making a new one, so repeated calls leave one
        // stream writing dataSource.
        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = viewModelObservable.switchMap(MomentEditorCollectionViewModel::dataSourceObservable)
                .subscribe(dataSource -> {
                    this.dataSource = dataSource;
                    // Refreshes the whole list with no item-level diff, so every visible row is
                    // bound again.
                    notifyDataSetChanged();
                });
    }

    @Override public void onUnsubscribe() {
        // dataSource keeps the last list, so rows stay as they were while unsubscribed.
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @Override public MomentEditorCell<? extends BaseViewModel> getItem(int position) {
        return dataSource.get(position);
    }

    @Override public int getItemCount() {
        return CollectionUtils.size(dataSource);
    }

    @Override public long getItemId(int position) {
        // RecyclerView requires each stableId to be unique among the cells shown.
        return getItem(position).stableId();
    }

    @Override public int getItemViewType(int position) {
        // The returned value must be one of the constants handled in onCreateViewHolder, or
        // creation throws.
        return getItem(position).type();
    }

    /**
     * The holder is used as a raw BaseRecyclerHolder. The holder made for the cell's type must
     * accept that cell's model class, or the call fails with a ClassCastException at bind time.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseRecyclerHolder) holder).onBind(getItem(position).viewModel());
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context, so rows are inflated with the parent's
        // theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is the value returned by MomentEditorCell.type()
        switch (viewType) {
            case MomentEditorCell.Type.MEDIA:
                return MomentEditorMediaViewHolder.newInstance(inflater, parent);
            case MomentEditorCell.Type.TEXT_INPUT:
                return CommonTextInputViewHolder.newInstance(inflater, parent);
            case MomentEditorCell.Type.BOOLEAN:
                return BooleanPreferenceViewHolder.newInstance(inflater, parent);
            case MomentEditorCell.Type.OPTION:
                return StandardCellViewHolder.newInstance(inflater, parent);
            case MomentEditorCell.Type.HEADER:
                return CommonHeaderViewHolder.newInstance(inflater, parent);
            case MomentEditorCell.Type.FOOTER:
                return CommonFooterViewHolder.newInstance(inflater, parent);
            case MomentEditorCell.Type.DIVIDER:
                return CommonHairlineViewHolder.newInstance(inflater, parent);
            case MomentEditorCell.Type.CHILD_DATE_SELECTOR:
                return ChildDateSelectorViewHolder.newInstance(inflater, parent);
        }
        // Any type value outside MEDIA to CHILD_DATE_SELECTOR fails here, when the holder is
        // created, instead of showing a blank row.
        throw new IllegalArgumentException("viewType == " + viewType);
    }
}
