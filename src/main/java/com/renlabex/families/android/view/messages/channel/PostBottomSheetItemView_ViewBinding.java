/*
 * Finds the bottom sheet row's icon and label by id, either in the row itself or in a given source
 * view, and clears them on unbind.
 */
package com.renlabex.families.android.view.messages.channel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class PostBottomSheetItemView_ViewBinding implements Unbinder {
  private PostBottomSheetItemView target;

  public PostBottomSheetItemView_ViewBinding(PostBottomSheetItemView target) {
    // The row is its own source, so its children are searched directly.
    this(target, target);
  }

  public PostBottomSheetItemView_ViewBinding(PostBottomSheetItemView target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    PostBottomSheetItemView target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.label = null;
  }
}
