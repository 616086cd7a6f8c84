/*
 * Binds the standard_document layout: a StandardDocument root wrapping a ConstraintLayout named
 * document, an ImageView icon and two RegularTextView fields, name and size. Construction goes
 * through inflate, then bind, which resolves the four children in declaration order before casting
 * the root. A missing child is therefore reported ahead of a wrong root type.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.ui.cell.StandardDocument;
import com.renlabex.families.android.view.text.RegularTextView;

public final class StandardDocumentBinding implements ViewBinding {
  @NonNull
  private final StandardDocument rootView;

  /**
   * A child ConstraintLayout found by id, separate from the StandardDocument root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout document;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RegularTextView name;

  @NonNull
  public final RegularTextView size;

  private StandardDocumentBinding(@NonNull StandardDocument rootView,
      @NonNull ConstraintLayout document, @NonNull ImageView icon, @NonNull RegularTextView name,
      @NonNull RegularTextView size) {
    this.rootView = rootView;
    this.document = document;
    this.icon = icon;
    this.name = name;
    this.size = size;
  }

  @Override
  @NonNull
  public StandardDocument getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching waits for addView, so attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.standard_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardDocumentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    // The order is document, icon, name, size. With name and size both absent, id holds R.id.name
    // when the block exits, so only name appears in the message.
    missingId: {
      id = R.id.document;
      ConstraintLayout document = ViewBindings.findChildViewById(rootView, id);
      if (document == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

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

      return new StandardDocumentBinding((StandardDocument) rootView, document, icon, name, size);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as an unchecked NullPointerException, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
