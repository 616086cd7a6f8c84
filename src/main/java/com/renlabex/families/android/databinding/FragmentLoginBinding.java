/*
 * Binds the fragment_login layout and exposes a ScrollView root with email and password edit
 * texts, their input layouts, a forgot-password text, a login button and a MaterialProgressBar.
 * Both inflate overloads end in bind, which resolves the seven children in a fixed order and fails
 * on the first one missing. Each field is final and set once in the private constructor. The
 * binding therefore keeps pointing at the views found when it was bound.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.BoldTextInputEditText;
import com.renlabex.families.android.view.text.BoldTextInputLayout;
import com.renlabex.families.android.view.text.MediumButton;
import com.renlabex.families.android.view.text.MediumTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * email and password are the edit texts. emailInputLayout and passwordInputLayout are separate
   * views, each found by its own id, not reached through the edit texts.
   */
  @NonNull
  public final BoldTextInputEditText email;

  @NonNull
  public final BoldTextInputLayout emailInputLayout;

  @NonNull
  public final MediumTextView forgotPassword;

  @NonNull
  public final MediumButton login;

  /**
   * A MaterialProgressBar from the me.zhanghai materialprogressbar library, not the platform
   * ProgressBar.
   */
  @NonNull
  public final MaterialProgressBar loginProgress;

  @NonNull
  public final BoldTextInputEditText password;

  @NonNull
  public final BoldTextInputLayout passwordInputLayout;

  /**
   * Takes the views in the same order in which bind finds them.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView,
      @NonNull BoldTextInputEditText email, @NonNull BoldTextInputLayout emailInputLayout,
      @NonNull MediumTextView forgotPassword, @NonNull MediumButton login,
      @NonNull MaterialProgressBar loginProgress, @NonNull BoldTextInputEditText password,
      @NonNull BoldTextInputLayout passwordInputLayout) {
    this.rootView = rootView;
    this.email = email;
    this.emailInputLayout = emailInputLayout;
    this.forgotPassword = forgotPassword;
    this.login = login;
    this.loginProgress = loginProgress;
    this.password = password;
    this.passwordInputLayout = passwordInputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's ScrollView; attaching happens via
    // addView and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // There are seven lookups in this order: email, email_input_layout, forgot_password, login,
      // login_progress, password, password_input_layout. A layout lacking both login_progress and
      // password reports login_progress.
      id = R.id.email;
      BoldTextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      BoldTextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      MediumTextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.login;
      MediumButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_progress;
      MaterialProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.password;
      // The class BoldTextInputEditText serves both email and password; only the id tells them
      // apart.
      BoldTextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      BoldTextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      // Reached only after all seven checks pass; the root must be a ScrollView or the cast
      // throws.
      return new FragmentLoginBinding((ScrollView) rootView, email, emailInputLayout,
          forgotPassword, login, loginProgress, password, passwordInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the last value assigned, which is the lookup that broke out; for example, the
    // message ends in :id/password_input_layout if only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
