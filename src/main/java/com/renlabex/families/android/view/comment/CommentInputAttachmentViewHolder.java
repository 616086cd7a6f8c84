/*
 * Recycler holder for one attachment: it inflates the attachment layout and hands each bound view
 * model to the attachment view, whose own subscriptions redraw it.
 */
package com.renlabex.families.android.view.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.comment.CommentInputAttachmentViewModel;

final class CommentInputAttachmentViewHolder extends BaseRecyclerHolder<CommentInputAttachmentViewModel> {
    @BindView(R.id.attachment) CommentInputAttachmentView attachmentView;

    static CommentInputAttachmentViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        return new CommentInputAttachmentViewHolder(
                inflater.inflate(R.layout.comment_input_attachment, parent, false));
    }

    private CommentInputAttachmentViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Only swaps the view model; the attachment view clears its old thumbnail itself when the new
     * model arrives.
     */
    @Override public void onBind(CommentInputAttachmentViewModel viewModel) {
        attachmentView.setViewModel(viewModel);
    }
}
