/*
 * Fills the action row holder's four view fields by id from the inflated row, and nulls them again
 * on unbind.
 */
package com.renlabex.families.android.view.capture.select.enmasse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CaptureSelectEnMasseActionViewHolder_ViewBinding implements Unbinder {
  private CaptureSelectEnMasseActionViewHolder target;

  public CaptureSelectEnMasseActionViewHolder_ViewBinding(
      CaptureSelectEnMasseActionViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws when the id has no view, naming the field in the message.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    CaptureSelectEnMasseActionViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.content = null;
    target.icon = null;
    target.text = null;
  }
}
