/*
 * Binds the capture_media_declined_permission layout: a RelativeLayout root holding an icon, a
 * title, a message and a request_grant text view. The inflate overloads build the tree and hand it
 * to bind. bind looks up all four children in a fixed order (icon, message, request_grant, then
 * title) and throws naming the first absent one, so a returned binding holds four non-null views.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class CaptureMediaDeclinedPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialIconTextView icon;

  @NonNull
  public final RegularTextView message;

  @NonNull
  public final MediumTextView requestGrant;

  @NonNull
  public final BoldTextView title;

  private CaptureMediaDeclinedPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialIconTextView icon, @NonNull RegularTextView message,
      @NonNull MediumTextView requestGrant, @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.message = message;
    this.requestGrant = requestGrant;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureMediaDeclinedPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureMediaDeclinedPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater only borrows parent for layout params; the following addView
    // attaches when requested and needs parent to be non-null.
    View root = inflater.inflate(R.layout.capture_media_declined_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureMediaDeclinedPermissionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.icon;
      MaterialIconTextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      RegularTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Example: if icon and message are found but request_grant is not, id stays
      // R.id.request_grant and the exception names it, without title being searched.
      id = R.id.request_grant;
      MediumTextView requestGrant = ViewBindings.findChildViewById(rootView, id);
      if (requestGrant == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new CaptureMediaDeclinedPermissionBinding((RelativeLayout) rootView, icon, message,
          requestGrant, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
