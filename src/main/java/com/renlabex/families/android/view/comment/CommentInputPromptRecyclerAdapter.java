/*
 * Adapter that feeds prompt view models into CommentInputPromptViewHolder rows. onSubscribe
 * follows the latest container view model's prompt list and replaces the whole data set on every
 * emission, and onUnsubscribe drops that subscription. Every position uses the one prompt view
 * type.
 */
package com.renlabex.families.android.view.comment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.viewmodel.comment.CommentInputPromptContainerViewModel;
import com.renlabex.families.android.viewmodel.comment.CommentInputPromptViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class CommentInputPromptRecyclerAdapter extends RxRecyclerAdapter {

    private final int VIEW_TYPE_PROMPT = 0;
    private final Observable<CommentInputPromptContainerViewModel> viewModelObservable;
    /**
     * Replaced wholesale by each emitted list and null until the first emission.
     */
    private List<? extends CommentInputPromptViewModel> dataSource;

    private Subscription subscription;

    CommentInputPromptRecyclerAdapter( Observable<CommentInputPromptContainerViewModel> viewModelObservable ) {
        super();
        this.viewModelObservable = viewModelObservable;

        setHasStableIds(true);
    }

    @Override
    public void onSubscribe() {
        // Drops any earlier subscription, so repeated onSubscribe calls leave only one live list
        // stream.
        RxUtils.unsubscribeIfNonNull(subscription);
        this.subscription = viewModelObservable
                .switchMap(CommentInputPromptContainerViewModel::promptViewModelsObservable)
                .subscribe(viewModels -> {
                    this.dataSource = viewModels;
                    notifyDataSetChanged();
                });
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @Override
    public Object getItem( int position ) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId( int position ) {
        // With stable ids on, an item's id is its hashCode, so an item keeps its row only while
        // its hashCode stays the same across emitted lists.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(dataSource);
    }

    @Override
    public int getItemViewType( int position ) {
        return VIEW_TYPE_PROMPT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_PROMPT:
                return CommentInputPromptViewHolder.newInstance(inflater,
                        parent);
            default:
                // getItemViewType only ever returns VIEW_TYPE_PROMPT, so any other type is
                // rejected.
                throw new IllegalArgumentException("viewType == " + viewType);
        }
    }
}
