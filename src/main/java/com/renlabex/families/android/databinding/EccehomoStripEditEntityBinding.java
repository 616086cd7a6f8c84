/*
 * Binds the edit-entity strip layout, an EcceHomoEditEntityStripView root wrapping one
 * LinearLayout content area; inflate creates it and bind checks that the content area is present.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.view.strip.EcceHomoEditEntityStripView;

public final class EccehomoStripEditEntityBinding implements ViewBinding {
  @NonNull
  private final EcceHomoEditEntityStripView rootView;

  @NonNull
  public final LinearLayout contentView;

  private EccehomoStripEditEntityBinding(@NonNull EcceHomoEditEntityStripView rootView,
      @NonNull LinearLayout contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @NonNull
  @Override
  public EcceHomoEditEntityStripView getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoStripEditEntityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoStripEditEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the view is added by addView only when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.eccehomo_strip_edit_entity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoStripEditEntityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content_view;
      // A null result means the inflated tree has no content_view; control jumps straight to the
      // error path.
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing child is reported before a
      // wrong root type.
      return new EccehomoStripEditEntityBinding((EcceHomoEditEntityStripView) rootView,
          contentView);
    }
    // With a single lookup, id can only be R.id.content_view here, and the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
