/*
 * Adapter for a staggered grid of share cells, fed by a stream of recipients view models.
 * onSubscribe opens two streams on each model. One supplies the list of cell models and the other
 * supplies the share-inclusive flag, and each replaces its stored value and redraws everything.
 * getItemViewType picks a holder kind from the cell's class, and onCreateViewHolder builds the
 * matching holder. onBindViewHolder decides whether each cell spans the full grid width.
 */
package com.renlabex.families.android.view.capture.recipients;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.capture.share.CaptureShareAllModifierHolder;
import com.renlabex.families.android.view.capture.share.CaptureShareIndeterminateHolder;
import com.renlabex.families.android.view.capture.share.CaptureShareInviteHolder;
import com.renlabex.families.android.view.capture.share.CaptureShareNoRecipientsHolder;
import com.renlabex.families.android.view.capture.share.CaptureShareRecipientErrorHolder;
import com.renlabex.families.android.view.capture.share.CaptureShareRecipientHolder;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.capture.share.CaptureRecipientsViewModel;
import com.renlabex.families.android.viewmodel.capture.share.CaptureShareAllModifierCellViewModel;
import com.renlabex.families.android.viewmodel.capture.share.CaptureShareCellViewModel;
import com.renlabex.families.android.viewmodel.capture.share.CaptureShareIndeterminateCellViewModel;
import com.renlabex.families.android.viewmodel.capture.share.CaptureShareInviteCellViewModel;
import com.renlabex.families.android.viewmodel.capture.share.CaptureShareNoRecipientsCellViewModel;
import com.renlabex.families.android.viewmodel.capture.share.CaptureShareRecipientCellViewModel;
import com.renlabex.families.android.viewmodel.capture.share.CaptureShareRecipientsErrorCellViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * <p>RecyclerView backing adapter that drives recipient lists.</p>
 */
final class CaptureRecipientsRecyclerAdapter extends RxRecyclerAdapter {

    /**
     * The view type codes link getItemViewType to onCreateViewHolder, so each code returned there
     * needs a case here.
     */
    private static final int VIEW_TYPE_FRIEND = 0;
    private static final int VIEW_TYPE_MODIFIER = 1;
    private static final int VIEW_TYPE_INVITE = 2;
    private static final int VIEW_TYPE_INDETERMINATE = 3;
    private static final int VIEW_TYPE_FRIEND_ERROR = 4;
    private static final int VIEW_TYPE_NO_FRIENDS = 5;

    private final Observable<CaptureRecipientsViewModel> viewModelObservable;

    /**
     * Holds both streams from onSubscribe so that one unsubscribe ends both.
     */
    private Subscription subscription;
    /**
     * Stays null until the first list arrives.
     */
    private List<CaptureShareCellViewModel> dataSource;
    private boolean shareInclusive;
// ------------------------->> CONSTRUCTOR(S)
    CaptureRecipientsRecyclerAdapter(Observable<CaptureRecipientsViewModel> viewModelObservable) {
        super();

        // Item ids come from getItemId, which uses each cell's itemHashCode, so two cells with the
        // same hash get the same id.
        setHasStableIds(true);

        this.viewModelObservable = viewModelObservable;
    }
// ------------------------->> RX RECYCLER ADAPTER
    @Override public void onSubscribe() {
        // Drops any earlier pair of streams first, so repeated subscribe calls don't stack
        // duplicate listeners.
        RxUtils.unsubscribeIfNonNull(subscription);

        subscription = new CompositeSubscription(
                viewModelObservable
                        .switchMap(CaptureRecipientsViewModel::cellViewModelsObservable)
                        .subscribe(newDataSource -> {
                            dataSource = newDataSource;
                            notifyDataSetChanged();
                        }),
                viewModelObservable
                        .switchMap(CaptureRecipientsViewModel::shareInclusiveObservable)
                        .subscribe(shareInclusive -> {
                            this.shareInclusive = shareInclusive;
                            notifyDataSetChanged();
                        }));
    }

    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
// ------------------------->> RECYCLER VIEW (ADAPTER)
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case VIEW_TYPE_FRIEND:
                return CaptureShareRecipientHolder.newInstance(inflater, parent);
            case VIEW_TYPE_MODIFIER:
                return CaptureShareAllModifierHolder.newInstance(inflater, parent);
            case VIEW_TYPE_INVITE:
                return CaptureShareInviteHolder.newInstance(inflater, parent);
            case VIEW_TYPE_INDETERMINATE:
                return CaptureShareIndeterminateHolder.newInstance(inflater, parent);
            case VIEW_TYPE_FRIEND_ERROR:
                return CaptureShareRecipientErrorHolder.newInstance(inflater, parent);
            case VIEW_TYPE_NO_FRIENDS:
                return CaptureShareNoRecipientsHolder.newInstance(inflater, parent);
            default:
                // Reached only with a code that getItemViewType never returns.
                throw new IllegalStateException("Unexpected view type: " + viewType);
        }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires a StaggeredGridLayoutManager on the recycler. Any other layout manager
        // makes it fail with a ClassCastException.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams)
                holder.itemView.getLayoutParams();
        // Non-friend cells always span the whole width. Friend cells take a single column only
        // when shareInclusive is true; with false, setFullSpan(true) stretches them across the
        // grid.
        params.setFullSpan(getItemViewType(position) != VIEW_TYPE_FRIEND ||
                !shareInclusive);

        super.onBindViewHolder(holder, position);
    }

    @Override public int getItemCount() {
        return CollectionUtils.size(dataSource);
    }
// ------------------------->> RX RECYCLER ADAPTER
    @Override public CaptureShareCellViewModel getItem(int position) {
        // No bounds check, so position must be below getItemCount and dataSource must already be
        // set.
        return dataSource.get(position);
    }

    @Override public int getItemViewType(int position) {
        CaptureShareCellViewModel cellViewModel = getItem(position);

        // CaptureShareRecipientCellViewModel is checked last, so a cell that also matches an
        // earlier class gets that earlier type.
        if (cellViewModel instanceof CaptureShareAllModifierCellViewModel) {
            return VIEW_TYPE_MODIFIER;
        }

        if (cellViewModel instanceof CaptureShareInviteCellViewModel) {
            return VIEW_TYPE_INVITE;
        }

        if (cellViewModel instanceof CaptureShareIndeterminateCellViewModel) {
            return VIEW_TYPE_INDETERMINATE;
        }

        if (cellViewModel instanceof CaptureShareRecipientsErrorCellViewModel) {
            return VIEW_TYPE_FRIEND_ERROR;
        }

        if (cellViewModel instanceof CaptureShareNoRecipientsCellViewModel) {
            return VIEW_TYPE_NO_FRIENDS;
        }

        if (cellViewModel instanceof CaptureShareRecipientCellViewModel) {
            return VIEW_TYPE_FRIEND;
        }

        // Any cell of another class fails here, while the list is being laid out.
        throw new IllegalArgumentException("No view type for item " + cellViewModel +
                " at position " + position);
    }

    @Override public long getItemId(int position) {
        return getItem(position).itemHashCode();
    }
}
