/*
 * A binding for the capture-recipients action bar that holds three children: back, save and title.
 * They are typed fields alongside the CaptureRecipientsActionView root. bind() does the lookups
 * and inflate() only produces a tree to feed it, so both entry points fail the same way on a
 * malformed layout.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.capture.recipients.CaptureRecipientsActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class ActionBarCaptureRecipientsBinding implements ViewBinding {
  @NonNull
  private final CaptureRecipientsActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  @NonNull
  public final MediumTextView save;

  @NonNull
  public final MediumTextView title;

  private ActionBarCaptureRecipientsBinding(@NonNull CaptureRecipientsActionView rootView,
      @NonNull MaterialIconTextView back, @NonNull MediumTextView save,
      @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.save = save;
    this.title = title;
  }

  /**
   * This overrides ViewBinding.getRoot with a narrower return type, so callers get the action view
   * without a cast.
   */
  @Override
  @NonNull
  public CaptureRecipientsActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarCaptureRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarCaptureRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null here, in which case the root's layout_* attributes are ignored. If
    // attachToParent is true, though, addView below needs a real parent.
    View root = inflater.inflate(R.layout.action_bar_capture_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarCaptureRecipientsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a break happens it identifies the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.back;
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.save;
      MediumTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This point is reached only after back, save and title all resolved. The cast assumes the
      // layout's root class.
      return new ActionBarCaptureRecipientsBinding((CaptureRecipientsActionView) rootView, back,
          save, title);
    }
    // The exception message carries the resource name, for example one ending in id/title, when
    // title is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
