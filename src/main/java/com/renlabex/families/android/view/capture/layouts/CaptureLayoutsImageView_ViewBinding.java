/*
 * Binds the image and empty_text children of a CaptureLayoutsImageView by ID and resolves its
 * background color from the source's context; the view references are cleared on unbind.
 */
package com.renlabex.families.android.view.capture.layouts;

import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.RxSafePhotoView;

public final class CaptureLayoutsImageView_ViewBinding implements Unbinder {
  private CaptureLayoutsImageView target;

  public CaptureLayoutsImageView_ViewBinding(CaptureLayoutsImageView target) {
    this(target, target);
  }

  public CaptureLayoutsImageView_ViewBinding(CaptureLayoutsImageView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RxSafePhotoView.class);
    target.emptyText = Utils.findRequiredView(source, R.id.empty_text, "field 'emptyText'");
    // The color is resolved once here, and unbind leaves it as is since it is a plain int.
    target.backgroundColor = ContextCompat.getColor(source.getContext(), R.color.ecce_homo_image_background);
  }

  @Override
  public void unbind() {
    CaptureLayoutsImageView target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.emptyText = null;
  }
}
