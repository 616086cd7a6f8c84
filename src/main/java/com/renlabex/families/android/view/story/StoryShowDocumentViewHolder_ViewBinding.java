/*
 * Binds a StoryShowDocumentViewHolder to its layout by finding the required document view by id,
 * checking that it is a DocumentView and storing it in the holder; unbind drops that reference.
 */
package com.renlabex.families.android.view.story;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.common.DocumentView;

public final class StoryShowDocumentViewHolder_ViewBinding implements Unbinder {
  private StoryShowDocumentViewHolder target;

  public StoryShowDocumentViewHolder_ViewBinding(StoryShowDocumentViewHolder target,
      View source) {
    this.target = target;

    target.documentView = Utils.findRequiredViewAsType(source, R.id.document, "field 'documentView'", DocumentView.class);
  }

  @Override
  public void unbind() {
    StoryShowDocumentViewHolder target = this.target;
    // Guards against a repeated unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.documentView = null;
  }
}
