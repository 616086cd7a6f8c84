/*
 * Connects the holder's view fields to children of its item view and clears them again. The
 * constructor fills all four fields from the source view, and each lookup fails with an exception
 * if its view is absent or of the wrong type. unbind nulls the fields and may run only once.
 */
package com.renlabex.families.android.view.capture.select.enmasse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CaptureSelectEnMasseMediaViewHolder_ViewBinding implements Unbinder {
  private CaptureSelectEnMasseMediaViewHolder target;

  @UiThread
  public CaptureSelectEnMasseMediaViewHolder_ViewBinding(
      CaptureSelectEnMasseMediaViewHolder target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", CaptureSelectEnMasseMediaViewContainer.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image'", ImageView.class);
    // videoIcon is declared only as a View, so no type check is made.
    target.videoIcon = Utils.findRequiredView(source, R.id.video_icon, "field 'videoIcon'");
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureSelectEnMasseMediaViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.image = null;
    target.videoIcon = null;
    target.selected = null;
  }
}
