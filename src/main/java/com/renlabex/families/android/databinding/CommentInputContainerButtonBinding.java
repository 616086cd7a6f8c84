/*
 * Binds a layout whose root is itself a ForegroundImageView and has no child ids to look up, so
 * the binding holds only that root. Both inflate overloads pass the inflated view to bind, which
 * rejects null and casts the view to ForegroundImageView.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.ForegroundImageView;

public final class CommentInputContainerButtonBinding implements ViewBinding {
  @NonNull
  private final ForegroundImageView rootView;

  private CommentInputContainerButtonBinding(@NonNull ForegroundImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ForegroundImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentInputContainerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentInputContainerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build layout params. The addView
    // below then decides attachment separately.
    View root = inflater.inflate(R.layout.comment_input_container_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentInputContainerButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new CommentInputContainerButtonBinding((ForegroundImageView) rootView);
  }
}
