/*
 * Binds the action-strip layout, whose root is an EcceHomoDefaultActionStripView holding one
 * LinearLayout content area. inflate builds the tree, and bind finds the content view by ID and
 * casts the root only after that lookup succeeds.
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
import com.renlabex.families.android.eccehomo.view.strip.EcceHomoDefaultActionStripView;

public final class EccehomoStripActionBinding implements ViewBinding {
  @NonNull
  private final EcceHomoDefaultActionStripView rootView;

  @NonNull
  public final LinearLayout contentView;

  private EccehomoStripActionBinding(@NonNull EcceHomoDefaultActionStripView rootView,
      @NonNull LinearLayout contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @NonNull
  @Override
  public EcceHomoDefaultActionStripView getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoStripActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoStripActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching goes through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.eccehomo_strip_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoStripActionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content_view;
      // Searches the views under rootView; null means the layout has no content_view, which breaks
      // to the error path.
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The root cast comes last, so a missing content_view is reported before a wrong root type
      // could throw ClassCastException.
      return new EccehomoStripActionBinding((EcceHomoDefaultActionStripView) rootView, contentView);
    }
    // Only one lookup exists, so id is R.id.content_view whenever this line runs; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
