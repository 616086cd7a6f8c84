/*
 * Connects a StoryResponsesHeaderViewHolder to its layout. The constructor looks up the required
 * header view by id, checks its type and stores it in the holder field, and unbind releases that
 * reference.
 */
package com.renlabex.families.android.view.story;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.common.responses.ResponsesHeaderView;

public final class StoryResponsesHeaderViewHolder_ViewBinding implements Unbinder {
  private StoryResponsesHeaderViewHolder target;

  public StoryResponsesHeaderViewHolder_ViewBinding(StoryResponsesHeaderViewHolder target,
      View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.responses_header, "field 'headerView'", ResponsesHeaderView.class);
  }

  @Override
  public void unbind() {
    StoryResponsesHeaderViewHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
  }
}
