/*
 * Binds the three views of StoryShowActivity by id on top of the ToolbarActivity bindings, and
 * clears them again on unbind.
 */
package com.renlabex.families.android.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.comment.CommentInputAccessoryView;
import com.renlabex.families.android.view.common.CommonRefreshLayout;
import com.renlabex.families.android.view.story.StoryShowRecyclerView;

public final class StoryShowActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private StoryShowActivity target;

  public StoryShowActivity_ViewBinding(StoryShowActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public StoryShowActivity_ViewBinding(StoryShowActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name is used in that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", CommonRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", StoryShowRecyclerView.class);
    target.inputAccessoryView = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'inputAccessoryView'", CommentInputAccessoryView.class);
  }

  @Override
  public void unbind() {
    StoryShowActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.inputAccessoryView = null;

    // This class's fields are cleared first, and then the parent clears its own toolbar bindings.
    super.unbind();
  }
}
