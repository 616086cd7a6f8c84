/*
 * Recycler holder for one comment row: newInstance inflates the row layout without attaching it to
 * the container, and each bind hands the comment's view model to the inner comment view.
 */
package com.renlabex.families.android.view.messages.comments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.CommentView;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.CommentViewModel;

final class CommentViewHolder extends BaseRecyclerHolder<CommentViewModel> {

    /**
     * Assigned by CommentViewHolder_ViewBinding, which fails if the inflated layout lacks this id.
     */
    @BindView(R.id.comment) CommentView comment;

    static CommentViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.post_comments_comment, container, false);

        return new CommentViewHolder(view);
    }

    private CommentViewHolder(View view) {
        super(view);
    }

    @Override public void onBind(final CommentViewModel viewModel) {
        comment.setViewModel(viewModel);
    }
}
