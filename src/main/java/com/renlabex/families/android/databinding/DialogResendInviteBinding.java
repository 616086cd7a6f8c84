/*
 * Binds a dialog layout whose ScrollView root contains description, title, negative and positive
 * text views. Each inflate overload loads the layout and calls bind. bind checks the four ids one
 * after another, throws on the first absent child, and otherwise returns a binding whose fields
 * and getRoot callers use directly.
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
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class DialogResendInviteBinding implements ViewBinding {
  /**
   * The root exactly as bind received it, cast to ScrollView, and returned from getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RegularTextView description;

  @NonNull
  public final MediumTextView negative;

  @NonNull
  public final MediumTextView positive;

  @NonNull
  public final RegularTextView title;

  private DialogResendInviteBinding(@NonNull ScrollView rootView,
      @NonNull RegularTextView description, @NonNull MediumTextView negative,
      @NonNull MediumTextView positive, @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResendInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResendInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only provides layout params. The root joins the
    // parent solely through the addView below, which throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_resend_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResendInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Only the first missing child is reported. If description is absent, the lookups for
      // negative, positive and title never run.
      id = R.id.description;
      RegularTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.negative;
      MediumTextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      MediumTextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root given to bind is not a ScrollView.
      return new DialogResendInviteBinding((ScrollView) rootView, description, negative, positive,
          title);
    }
    // The id of the failed lookup is resolved to its package:id/name string and placed in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
