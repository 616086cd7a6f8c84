/*
 * Inflates or wraps the stickers layout, a FrameLayout holding a progress indicator and the
 * stickers list. Both inflate overloads lead to bind, which checks the two ids in order and
 * returns a binding only when both resolve. Otherwise it throws with the missing id's resource
 * name.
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
import com.renlabex.families.android.view.IndeterminateProgressView;
import com.renlabex.families.android.view.stickers.StickersRecyclerView;

public final class FragmentStickersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * In this layout the indeterminate id must be an IndeterminateProgressView; the takeover binding
   * looks up the same id as a FrameLayout.
   */
  @NonNull
  public final IndeterminateProgressView indeterminate;

  @NonNull
  public final StickersRecyclerView stickersRecycler;

  private FragmentStickersBinding(@NonNull FrameLayout rootView,
      @NonNull IndeterminateProgressView indeterminate,
      @NonNull StickersRecyclerView stickersRecycler) {
    this.rootView = rootView;
    this.indeterminate = indeterminate;
    this.stickersRecycler = stickersRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even though attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_stickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickersBinding bind(@NonNull View rootView) {
    int id;
    // indeterminate is checked first, so if both views are absent only its id appears in the
    // error.
    missingId: {
      id = R.id.indeterminate;
      IndeterminateProgressView indeterminate = ViewBindings.findChildViewById(rootView, id);
      if (indeterminate == null) {
        break missingId;
      }

      id = R.id.stickers_recycler;
      StickersRecyclerView stickersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (stickersRecycler == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new FragmentStickersBinding((FrameLayout) rootView, indeterminate, stickersRecycler);
    }
    // id still holds the failed id, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
