/*
 * Inflates or wraps the takeover layout, a FrameLayout with a background image, a round icon,
 * title and message text, an actions container and two progress views. Both inflate overloads end
 * in bind, which checks seven ids in field order. It returns a binding only when all are present,
 * and otherwise throws with the first missing id. getRoot returns the FrameLayout that the
 * fragment shows.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.VisibilityAwareLottieAnimationView;
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.RegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentTakeoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final ImageView background;

  @NonNull
  public final CircleImageView icon;

  /**
   * Here the indeterminate id is bound as a plain FrameLayout; the stickers binding expects a
   * different class under the same id.
   */
  @NonNull
  public final FrameLayout indeterminate;

  @NonNull
  public final RegularTextView message;

  @NonNull
  public final BoldTextView title;

  /**
   * This is a second progress view, separate from indeterminate; both must exist in the layout.
   */
  @NonNull
  public final VisibilityAwareLottieAnimationView working;

  /**
   * The constructor is private, so only bind creates instances, and only after every lookup
   * succeeded.
   */
  private FragmentTakeoverBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull ImageView background,
      @NonNull CircleImageView icon, @NonNull FrameLayout indeterminate,
      @NonNull RegularTextView message, @NonNull BoldTextView title,
      @NonNull VisibilityAwareLottieAnimationView working) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.background = background;
    this.icon = icon;
    this.indeterminate = indeterminate;
    this.message = message;
    this.title = title;
    this.working = working;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakeoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout params until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakeoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_takeover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakeoverBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order, and the first null ends the block. If icon and title are
    // both absent, icon is reported.
    missingId: {
      id = R.id.actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indeterminate;
      FrameLayout indeterminate = ViewBindings.findChildViewById(rootView, id);
      if (indeterminate == null) {
        break missingId;
      }

      id = R.id.message;
      RegularTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.working;
      VisibilityAwareLottieAnimationView working = ViewBindings.findChildViewById(rootView, id);
      if (working == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException.
      return new FragmentTakeoverBinding((FrameLayout) rootView, actionsContainer, background, icon,
          indeterminate, message, title, working);
    }
    // getResourceName turns the failed id into package:type/entry text, e.g. a message ending in
    // id/working.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
