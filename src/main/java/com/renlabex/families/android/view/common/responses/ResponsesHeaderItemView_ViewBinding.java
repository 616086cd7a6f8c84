/*
 * Assigns the label text view and the icon image view found under a source view to a
 * ResponsesHeaderItemView, and nulls both on unbind. Called with only the target, the item view
 * searches itself.
 */
package com.renlabex.families.android.view.common.responses;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

@SuppressWarnings("unused")
public final class ResponsesHeaderItemView_ViewBinding implements Unbinder {
  private ResponsesHeaderItemView target;

  public ResponsesHeaderItemView_ViewBinding(ResponsesHeaderItemView target) {
    this(target, target);
  }

  public ResponsesHeaderItemView_ViewBinding(ResponsesHeaderItemView target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ResponsesHeaderItemView target = this.target;
    // The target is cleared before the fields, so calling unbind twice throws on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.icon = null;
  }
}
