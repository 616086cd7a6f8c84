/*
 * Resolves the required image view as an ImageView for LoginLayout at construction and clears it,
 * together with the target reference, on unbind; unbinding twice throws because the target is
 * already null.
 */
package com.renlabex.families.android.view.login;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class LoginLayout_ViewBinding implements Unbinder {
  private LoginLayout target;

  public LoginLayout_ViewBinding(LoginLayout target) {
    this(target, target);
  }

  public LoginLayout_ViewBinding(LoginLayout target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
