/*
 * Holder for the loading row of the comments list; it only inflates a fixed layout, so binding
 * ignores its view model.
 */
package com.renlabex.families.android.view.messages.comments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsIndeterminateViewModel;

final class PostCommentsIndeterminateViewHolder extends BaseRecyclerHolder<PostCommentsIndeterminateViewModel> {

    static PostCommentsIndeterminateViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.post_comments_indeterminate, container, false);

        return new PostCommentsIndeterminateViewHolder(view);
    }

    private PostCommentsIndeterminateViewHolder(View view) {
        super(view);
    }

    /**
     * The layout is static, so there is nothing to update per item.
     */
    @Override public void onBind(PostCommentsIndeterminateViewModel viewModel) { }
}
