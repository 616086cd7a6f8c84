/*
 * Shows the attachments of the current attachments view model, one holder per attachment.
 * onSubscribe follows the latest list and replaces the whole data set on every emission, item ids
 * come from the view models' hash codes, and there is a single view type.
 */
package com.renlabex.families.android.view.comment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.comment.CommentInputAttachmentViewModel;
import com.renlabex.families.android.viewmodel.comment.CommentInputAttachmentsViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class CommentInputAttachmentsRecyclerAdapter extends RxRecyclerAdapter {
    private static final int VIEW_TYPE_ATTACHMENT = 0;

    private final Observable<CommentInputAttachmentsViewModel> viewModelObservable;

    private List<CommentInputAttachmentViewModel> dataSource;
    private Subscription subscription;

    CommentInputAttachmentsRecyclerAdapter(Observable<CommentInputAttachmentsViewModel> viewModelObservable) {
        this.viewModelObservable = viewModelObservable;

        // Stable ids let RecyclerView keep the holder of any item whose id is unchanged across
        // notifyDataSetChanged.
        setHasStableIds(true);
    }

// -- Subscribers

    @Override public void onSubscribe() {
        // Cancels any earlier subscription so calling onSubscribe again leaves only one.
        RxUtils.unsubscribeIfNonNull(subscription);

        // switchMap moves to the attachment list of each new view model; each list replaces
        // dataSource whole and triggers a full refresh.
        subscription = viewModelObservable
                .switchMap(CommentInputAttachmentsViewModel::attachmentViewModelsObservable)
                .subscribe(viewModels -> {
                    dataSource = viewModels;

                    notifyDataSetChanged();
                });
    }

    @Override public void onUnsubscribe() {
        // The field keeps the ended subscription; the next onSubscribe passes it to the same
        // helper before replacing it.
        RxUtils.unsubscribeIfNonNull(subscription);
    }

// -- Abstract Overrides

    @Override public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override public int getItemCount() {
        return CollectionUtils.size(dataSource);
    }

    @Override public long getItemId(int position) {
        // The id is the view model's hashCode, so an attachment whose view model hashes the same
        // across emissions keeps its holder.
        return getItem(position).hashCode();
    }

    /**
     * getItemViewType returns VIEW_TYPE_ATTACHMENT for every position, so any other type reaching
     * here throws.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case VIEW_TYPE_ATTACHMENT:
                return CommentInputAttachmentViewHolder.newInstance(inflater, parent);

            default:
                throw new IllegalArgumentException("viewType == " + viewType);
        }
    }

    @Override public int getItemViewType(int position) {
        return VIEW_TYPE_ATTACHMENT;
    }
}
