/*
 * Recycler row holding one CommentInputPromptView, inflated from comment_input_prompt, and passing
 * it each bound prompt view model.
 */
package com.renlabex.families.android.view.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.comment.CommentInputPromptViewModel;

final class CommentInputPromptViewHolder
    extends BaseRecyclerHolder<CommentInputPromptViewModel> {

  @BindView(R.id.prompt) CommentInputPromptView promptView;

  static CommentInputPromptViewHolder newInstance(
          LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false because the RecyclerView adds the row to parent itself.
    return new CommentInputPromptViewHolder(inflater.inflate(R.layout.comment_input_prompt,
        parent, false));
  }

  private CommentInputPromptViewHolder( View itemView ) {
    super(itemView);
  }

  @Override
  public void onBind( CommentInputPromptViewModel viewModel ) {
    promptView.setViewModel(viewModel);
  }
}
