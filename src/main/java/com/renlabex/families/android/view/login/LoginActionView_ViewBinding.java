/*
 * Looks up the required back view for LoginActionView by id at construction and, on unbind, clears
 * that field and the target reference; the one-argument constructor uses the view itself as the
 * search root.
 */
package com.renlabex.families.android.view.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class LoginActionView_ViewBinding implements Unbinder {
  private LoginActionView target;

  public LoginActionView_ViewBinding(LoginActionView target) {
    this(target, target);
  }

  public LoginActionView_ViewBinding(LoginActionView target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
  }

  @Override
  public void unbind() {
    LoginActionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
  }
}
