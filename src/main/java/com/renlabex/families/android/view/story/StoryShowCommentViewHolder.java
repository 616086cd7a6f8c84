/*
 * Recycler row holder that shows one comment in a story. It inflates the comment layout, removes
 * the content view's padding once when the holder is built, and passes each bound view model to
 * the comment view.
 */
package com.renlabex.families.android.view.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.CommentView;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.CommentViewModel;

final class StoryShowCommentViewHolder extends BaseRecyclerHolder<CommentViewModel> {
    @BindView(R.id.comment) CommentView comment;
    @BindView(R.id.content) View contentView;

    static StoryShowCommentViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.story_show_comment, parent, false);
        return new StoryShowCommentViewHolder(view);
    }

    private StoryShowCommentViewHolder(View itemView) {
        super(itemView);
        // contentView must already be set when super returns, or this line fails; the padding is
        // cleared once per holder rather than on every bind.
        contentView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onBind(CommentViewModel viewModel) {
        comment.setViewModel(viewModel);
    }
}
