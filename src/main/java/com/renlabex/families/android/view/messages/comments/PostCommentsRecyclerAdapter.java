/*
 * Adapter for the comments list. On subscribe it follows the latest collection view model,
 * switches to that model's current data source list, and on each emission replaces the whole list
 * and calls notifyDataSetChanged. The class of each cell view model chooses a view type, and the
 * view type chooses which holder factory inflates the row. Item ids come from each item's
 * hashCode, with stable ids turned on.
 */
package com.renlabex.families.android.view.messages.comments;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.messages.CommentViewModel;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsCellViewModel;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsCollectionViewModel;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsEmptyViewModel;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsErrorViewModel;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsIndeterminateViewModel;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsPageViewModel;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsPostViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class PostCommentsRecyclerAdapter extends RxRecyclerAdapter {
    /**
     * getItemViewType and onCreateViewHolder must map these constants to the same item and holder
     * kinds.
     */
    private static final int VIEW_TYPE_COMMENT          = 0;
    private static final int VIEW_TYPE_INDETERMINATE    = 1;
    private static final int VIEW_TYPE_ERROR            = 2;
    private static final int VIEW_TYPE_EMPTY            = 3;
    private static final int VIEW_TYPE_PAGE             = 4;
    private static final int VIEW_TYPE_POST             = 5;

    private final Observable<PostCommentsCollectionViewModel> viewModelObservable;
    /**
     * Stays null until the first data source list arrives.
     */
    private List<? extends PostCommentsCellViewModel> dataSource;
    private Subscription subscription;

    PostCommentsRecyclerAdapter(final Observable<PostCommentsCollectionViewModel> viewModelObservable) {
        this.viewModelObservable = viewModelObservable;
        // With stable ids, RecyclerView matches rows across notifyDataSetChanged by the values
        // from getItemId.
        setHasStableIds(true);
    }

    @Override
    public void onSubscribe() {
        // Ending the old subscription first stops two data sources from both writing into
        // dataSource.
        RxUtils.unsubscribeIfNonNull(subscription);
        // switchMap drops the previous collection's data source stream when a new collection view
        // model arrives.
        subscription = viewModelObservable
                .switchMap(PostCommentsCollectionViewModel::dataSourceObservable)
                .subscribe(dataSource -> {
                    this.dataSource = dataSource;
                    notifyDataSetChanged();
                });
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @Override
    public Object getItem(final int position) {
        // Positions come from getItemCount, so they index the list most recently stored by
        // onSubscribe.
        return dataSource.get(position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(dataSource);
    }

    @Override
    public long getItemId(final int position) {
        // An item keeps its id across data set changes only while its hashCode stays the same.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemViewType(final int position) {
        final Object item = getItem(position);

        // Checks run in this order and the first match wins; an item implementing both
        // CommentViewModel and PostCommentsPostViewModel would get VIEW_TYPE_COMMENT.
        if (item instanceof CommentViewModel) {
            return VIEW_TYPE_COMMENT;

        } else if (item instanceof PostCommentsPostViewModel) {
            return VIEW_TYPE_POST;

        } else if (item instanceof PostCommentsIndeterminateViewModel) {
            return VIEW_TYPE_INDETERMINATE;

        } else if (item instanceof PostCommentsErrorViewModel) {
            return VIEW_TYPE_ERROR;

        } else if (item instanceof PostCommentsEmptyViewModel) {
            return VIEW_TYPE_EMPTY;

        } else if (item instanceof PostCommentsPageViewModel) {
            return VIEW_TYPE_PAGE;

        } else {
            // Any cell view model outside these six types fails here instead of getting a row.
            throw new IllegalArgumentException("item == " + item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Taking the inflater from the parent's context makes rows inflate with the parent's
        // theme.
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case VIEW_TYPE_COMMENT:
                return CommentViewHolder.newInstance(inflater, parent);

            case VIEW_TYPE_POST:
                return CommentsPostViewHolder.newInstance(inflater, parent);

            case VIEW_TYPE_INDETERMINATE:
                return PostCommentsIndeterminateViewHolder.newInstance(inflater, parent);

            case VIEW_TYPE_ERROR:
                return PostCommentsErrorViewHolder.newInstance(inflater, parent);

            case VIEW_TYPE_EMPTY:
                return PostCommentsEmptyViewHolder.newInstance(inflater, parent);

            case VIEW_TYPE_PAGE:
                return PostCommentsPageViewHolder.newInstance(inflater, parent);

            default:
                throw new IllegalArgumentException("viewType == " + viewType);
        }
    }
}
