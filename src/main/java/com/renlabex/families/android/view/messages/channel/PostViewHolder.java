/*
 * RecyclerView holder that inflates channel_post and hands each PostViewModel bound to it to the
 * PostView inside.
 */
package com.renlabex.families.android.view.messages.channel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.channel.PostViewModel;

final class PostViewHolder extends BaseRecyclerHolder<PostViewModel> {
    @BindView(R.id.post) PostView post;

    static PostViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies layout params, and attachToRoot is false because the RecyclerView
        // adds the item view itself.
        return new PostViewHolder(inflater.inflate(R.layout.channel_post, parent, false));
    }

    private PostViewHolder(View view) {
        super(view);
    }

    @Override
    public void onBind(PostViewModel viewModel) {
        post.setViewModel(viewModel);
    }
}
