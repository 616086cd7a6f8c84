/*
 * Binds the action_bar_stickers layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up the one required child, the back icon, and fails with the missing
 * id's resource name if it is absent. The root itself is exposed through getRoot as a
 * StickersActionView.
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
import com.renlabex.families.android.view.stickers.StickersActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;

public final class ActionBarStickersBinding implements ViewBinding {
  @NonNull
  private final StickersActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  private ActionBarStickersBinding(@NonNull StickersActionView rootView,
      @NonNull MaterialIconTextView back) {
    this.rootView = rootView;
    this.back = back;
  }

  @Override
  @NonNull
  public StickersActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarStickersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.action_bar_stickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarStickersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a StickersActionView.
      return new ActionBarStickersBinding((StickersActionView) rootView, back);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
