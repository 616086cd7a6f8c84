/*
 * Binds content_separator, a layout made of a single plain View; rootView and contentSeparator are
 * the same object. No cast and no child lookup occur, so bind accepts any non-null view.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;

public final class ContentSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View contentSeparator;

  private ContentSeparatorBinding(@NonNull View rootView, @NonNull View contentSeparator) {
    this.rootView = rootView;
    this.contentSeparator = contentSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the separator view itself is returned, and it is added to parent only
    // when asked.
    View root = inflater.inflate(R.layout.content_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSeparatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The separator is the root itself, not a child found by id.
    View contentSeparator = rootView;

    return new ContentSeparatorBinding(rootView, contentSeparator);
  }
}
