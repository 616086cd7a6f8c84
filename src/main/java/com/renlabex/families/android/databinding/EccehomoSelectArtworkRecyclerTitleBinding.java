/*
 * Binds the artwork-recycler title layout, whose root is itself the text view, so title and
 * getRoot return the same RegularTextView; inflate creates the view and delegates to bind.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.RegularTextView;

public final class EccehomoSelectArtworkRecyclerTitleBinding implements ViewBinding {
  @NonNull
  private final RegularTextView rootView;

  /**
   * Same object as rootView, kept as a separate field so callers can reach the text view by name.
   */
  @NonNull
  public final RegularTextView title;

  private EccehomoSelectArtworkRecyclerTitleBinding(@NonNull RegularTextView rootView,
      @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  @Override
  public RegularTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoSelectArtworkRecyclerTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoSelectArtworkRecyclerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eccehomo_select_artwork_recycler_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoSelectArtworkRecyclerTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed here; the cast throws ClassCastException if the layout's root is
    // not a RegularTextView.
    RegularTextView _title = (RegularTextView) rootView;

    return new EccehomoSelectArtworkRecyclerTitleBinding((RegularTextView) rootView, _title);
  }
}
