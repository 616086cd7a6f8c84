/*
 * Assigns each view field of a LoginFragment from the given view and nulls them all on unbind, so
 * the fragment holds no view references afterwards.
 */
package com.renlabex.families.android.fragment.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // The TextView lookups fail if the id is missing or the view has another type; loginProgress
    // and forgotPassword only need to exist.
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.loginProgress = Utils.findRequiredView(source, R.id.login_progress, "field 'loginProgress'");
    target.forgotPassword = Utils.findRequiredView(source, R.id.forgot_password, "field 'forgotPassword'");
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextView.class);
    // Six required lookups in the same order as the ids on actions; listFilteringNull would skip
    // nulls, but each lookup already fails on a missing view.
    target.actions = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.login, "field 'actions'"), Utils.findRequiredView(source, R.id.forgot_password, "field 'actions'"), Utils.findRequiredView(source, R.id.email, "field 'actions'"), Utils.findRequiredView(source, R.id.email_input_layout, "field 'actions'"), Utils.findRequiredView(source, R.id.password, "field 'actions'"), Utils.findRequiredView(source, R.id.password_input_layout, "field 'actions'"));
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field, including the list, releases the whole view tree from the fragment.
    target.login = null;
    target.loginProgress = null;
    target.forgotPassword = null;
    target.email = null;
    target.password = null;
    target.actions = null;
  }
}
