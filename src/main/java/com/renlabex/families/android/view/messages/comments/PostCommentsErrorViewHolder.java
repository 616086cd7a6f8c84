/*
 * Recycler holder for the error row of the comments list: newInstance inflates the error layout
 * without attaching it to the container, and each bind passes the view model on to the inner error
 * view.
 */
package com.renlabex.families.android.view.messages.comments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsErrorViewModel;

final class PostCommentsErrorViewHolder extends BaseRecyclerHolder<PostCommentsErrorViewModel> {

    /**
     * Assigned by PostCommentsErrorViewHolder_ViewBinding, which fails if the inflated layout
     * lacks this id.
     */
    @BindView(R.id.error) PostCommentsErrorView error;

    static PostCommentsErrorViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.post_comments_error, container, false);

        return new PostCommentsErrorViewHolder(view);
    }

    private PostCommentsErrorViewHolder(View view) {
        super(view);
    }

    @Override public void onBind(final PostCommentsErrorViewModel viewModel) {
        error.setViewModel(viewModel);
    }
}
