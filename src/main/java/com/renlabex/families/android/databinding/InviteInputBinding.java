/*
 * Binds R.layout.invite_input, a FrameLayout root holding a description text and two text inputs,
 * email and message, each with its own RegularTextInputLayout. inflate builds a standalone root,
 * optionally added to a parent, and bind fetches the five children in order. All five must exist
 * and the root must be a FrameLayout, or bind throws before any binding object is made.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.RegularTextInputEditText;
import com.renlabex.families.android.view.text.RegularTextInputLayout;
import com.renlabex.families.android.view.text.RegularTextView;

public final class InviteInputBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout after the five lookups.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RegularTextView description;

  /**
   * The edit text and its input layout are separate fields, looked up by separate ids.
   */
  @NonNull
  public final RegularTextInputEditText email;

  @NonNull
  public final RegularTextInputLayout emailInputLayout;

  @NonNull
  public final RegularTextInputEditText message;

  @NonNull
  public final RegularTextInputLayout messageInputLayout;

  private InviteInputBinding(@NonNull FrameLayout rootView, @NonNull RegularTextView description,
      @NonNull RegularTextInputEditText email, @NonNull RegularTextInputLayout emailInputLayout,
      @NonNull RegularTextInputEditText message,
      @NonNull RegularTextInputLayout messageInputLayout) {
    this.rootView = rootView;
    this.description = description;
    this.email = email;
    this.emailInputLayout = emailInputLayout;
    this.message = message;
    this.messageInputLayout = messageInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated FrameLayout is returned and parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.invite_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteInputBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Every break jumps past the return straight to the name lookup below.
    missingId: {
      id = R.id.description;
      RegularTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.email;
      RegularTextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // Looked up after email; if both are missing, only email is reported.
      id = R.id.email_input_layout;
      RegularTextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.message;
      RegularTextInputEditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_input_layout;
      RegularTextInputLayout messageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageInputLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the cast fails if the root is not a
      // FrameLayout.
      return new InviteInputBinding((FrameLayout) rootView, description, email, emailInputLayout,
          message, messageInputLayout);
    }
    // The name comes from the id left in id when the block was exited, e.g.
    // com.renlabex.families.android:id/email.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no handler; binding stops at the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
