/*
 * Wraps the capture_select_en_masse_action layout so callers reach its views through typed fields
 * instead of repeated lookups. The inflate overloads build the view tree and hand it to bind,
 * which checks that the content, icon and text children exist and stores them with the root. The
 * root must be a CaptureSelectEnMasseMediaViewContainer, and it is exposed twice: privately
 * through getRoot and publicly as container.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.capture.select.enmasse.CaptureSelectEnMasseMediaViewContainer;
import com.renlabex.families.android.view.text.RegularTextView;

public final class CaptureSelectEnMasseActionBinding implements ViewBinding {
  @NonNull
  private final CaptureSelectEnMasseMediaViewContainer rootView;

  /**
   * Same object as rootView; bind takes it from the root cast, not from a child lookup.
   */
  @NonNull
  public final CaptureSelectEnMasseMediaViewContainer container;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RegularTextView text;

  private CaptureSelectEnMasseActionBinding(
      @NonNull CaptureSelectEnMasseMediaViewContainer rootView,
      @NonNull CaptureSelectEnMasseMediaViewContainer container, @NonNull LinearLayout content,
      @NonNull ImageView icon, @NonNull RegularTextView text) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public CaptureSelectEnMasseMediaViewContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureSelectEnMasseActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureSelectEnMasseActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies the
    // layout params; when attachToParent is true the parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.capture_select_en_masse_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureSelectEnMasseActionBinding bind(@NonNull View rootView) {
    CaptureSelectEnMasseMediaViewContainer container = (CaptureSelectEnMasseMediaViewContainer) rootView;

    int id;
    // A break out of this block carries the id of the first child that was not found, in the order
    // content, icon, text, to the error path below.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      RegularTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CaptureSelectEnMasseActionBinding((CaptureSelectEnMasseMediaViewContainer) rootView,
          container, content, icon, text);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
