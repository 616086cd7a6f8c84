/*
 * Binds the document row layout: a DocumentView root holding name and size RegularTextViews. The
 * inflate overloads create the view and pass it to bind. bind casts the root first, then resolves
 * name and size in that order, throwing with the missing id's resource name if either is absent.
 * The root appears both through getRoot() and as the document field.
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
import com.renlabex.families.android.view.common.DocumentView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class CommonDocumentBinding implements ViewBinding {
  @NonNull
  private final DocumentView rootView;

  @NonNull
  public final DocumentView document;

  @NonNull
  public final RegularTextView name;

  @NonNull
  public final RegularTextView size;

  private CommonDocumentBinding(@NonNull DocumentView rootView, @NonNull DocumentView document,
      @NonNull RegularTextView name, @NonNull RegularTextView size) {
    this.rootView = rootView;
    this.document = document;
    this.name = name;
    this.size = size;
  }

  @Override
  @NonNull
  public DocumentView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDocumentBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // even when name and size exist.
    DocumentView document = (DocumentView) rootView;

    int id;
    // If name is found but size is not, id holds R.id.size at the break and the message names
    // size.
    missingId: {
      id = R.id.name;
      RegularTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.size;
      RegularTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      return new CommonDocumentBinding((DocumentView) rootView, document, name, size);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
