/*
 * Binds AddPhotoView's switcher, circular image and empty image fields by looking each required
 * child up by id in a source view. On unbind it clears the stored target and all three fields, so
 * the view no longer holds those children through them.
 */
package com.renlabex.families.android.view.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AddPhotoView_ViewBinding implements Unbinder {
  private AddPhotoView target;

  @UiThread
  public AddPhotoView_ViewBinding(AddPhotoView target) {
    // The view is its own source, since it inflates its contents into itself.
    this(target, target);
  }

  @UiThread
  public AddPhotoView_ViewBinding(AddPhotoView target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or the view has a different
    // type.
    target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", ViewSwitcher.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", CircleImageView.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPhotoView target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switcher = null;
    target.imageView = null;
    target.emptyImageView = null;
  }
}
