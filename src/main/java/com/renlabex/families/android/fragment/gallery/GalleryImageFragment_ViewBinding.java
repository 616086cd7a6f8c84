/*
 * Binds the fragment's image and indeterminate fields to views found by id in the inflated layout,
 * and unbind sets them back to null. Butter Knife's findRequiredView calls throw if an id is
 * absent, so the layout must contain both ids, and image must be a PhotoView.
 */
package com.renlabex.families.android.fragment.gallery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.renlabex.families.android.R;

public final class GalleryImageFragment_ViewBinding implements Unbinder {
  private GalleryImageFragment target;

  public GalleryImageFragment_ViewBinding(GalleryImageFragment target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", PhotoView.class);
    target.indeterminate = Utils.findRequiredView(source, R.id.indeterminate, "field 'indeterminate'");
  }

  @Override
  public void unbind() {
    GalleryImageFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.indeterminate = null;
  }
}
