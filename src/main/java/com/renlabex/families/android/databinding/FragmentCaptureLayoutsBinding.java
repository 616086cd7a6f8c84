/*
 * Binds the capture layouts screen: a LinearLayout root holding a disabler view, a
 * CaptureLayoutsLayoutView and a CaptureLayoutsMenuView. inflate builds the tree, attaches it to
 * parent only on request, and passes the root to bind. bind looks up the three children in order
 * and throws a NullPointerException naming the first one that is absent. The disabler is kept as a
 * plain View, so any view type with that id satisfies the lookup.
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
import com.renlabex.families.android.view.capture.layouts.CaptureLayoutsLayoutView;
import com.renlabex.families.android.view.capture.layouts.CaptureLayoutsMenuView;

public final class FragmentCaptureLayoutsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View disabler;

  @NonNull
  public final CaptureLayoutsLayoutView layout;

  @NonNull
  public final CaptureLayoutsMenuView menu;

  private FragmentCaptureLayoutsBinding(@NonNull LinearLayout rootView, @NonNull View disabler,
      @NonNull CaptureLayoutsLayoutView layout, @NonNull CaptureLayoutsMenuView menu) {
    this.rootView = rootView;
    this.disabler = disabler;
    this.layout = layout;
    this.menu = menu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureLayoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureLayoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_capture_layouts, parent, false);
    // When attachToParent is true, parent must be non-null. The root is added carrying the layout
    // params the inflater derived from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureLayoutsBinding bind(@NonNull View rootView) {
      int id;
      // id tracks the lookup in progress. If disabler and layout are found but menu is not, the
      // block breaks with id equal to R.id.menu and the message names that resource.
      missingId: {
          id = R.id.disabler;
          View disabler = ViewBindings.findChildViewById(rootView, R.id.disabler);
          if (disabler == null) {
              break missingId;
          }

          id = R.id.layout;
          CaptureLayoutsLayoutView layout = ViewBindings.findChildViewById(rootView, R.id.layout);
          if (layout == null) {
              break missingId;
          }

          id = R.id.menu;
          CaptureLayoutsMenuView menu = ViewBindings.findChildViewById(rootView, R.id.menu);
          if (menu == null) {
              break missingId;
          }

          // The root is cast to LinearLayout, so bind throws ClassCastException for a view whose
          // root has a different type.
          return new FragmentCaptureLayoutsBinding((LinearLayout) rootView, disabler, layout, menu);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
