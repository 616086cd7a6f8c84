/*
 * Recycler holder for the post shown in the comments list: newInstance inflates the post row
 * layout without attaching it to the container, and each bind hands the post's view model to the
 * inner post view.
 */
package com.renlabex.families.android.view.messages.comments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.channel.PostView;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.channel.PostViewModel;

final class CommentsPostViewHolder extends BaseRecyclerHolder<PostViewModel> {

    /**
     * Assigned by CommentsPostViewHolder_ViewBinding, which fails if the inflated layout lacks
     * this id.
     */
    @BindView(R.id.post) PostView post;

    static CommentsPostViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.post_comments_post, container, false);

        return new CommentsPostViewHolder(view);
    }

    private CommentsPostViewHolder(View view) {
        super(view);
    }

    @Override public void onBind(final PostViewModel viewModel) {
        post.setViewModel(viewModel);
    }
}
