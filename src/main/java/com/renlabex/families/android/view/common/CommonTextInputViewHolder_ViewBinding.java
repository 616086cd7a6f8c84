/*
 * Sets CommonTextInputViewHolder's textView from the R.id.text view under the given source and
 * clears it on unbind.
 */
package com.renlabex.families.android.view.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class CommonTextInputViewHolder_ViewBinding implements Unbinder {
  private CommonTextInputViewHolder target;

  public CommonTextInputViewHolder_ViewBinding(CommonTextInputViewHolder target,
      View source) {
    this.target = target;

    // Throws if no view with R.id.text exists or it is not a TextView, naming the field in the
    // message.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override public void unbind() {
    CommonTextInputViewHolder target = this.target;
    // The first unbind nulls target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
