/*
 * Wraps the action_bar_store layout: either overload of inflate creates the views and passes the
 * root to bind, which finds the back icon by id and returns a binding holding it beside the root,
 * typed as StoreActionView.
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
import com.renlabex.families.android.view.store.StoreActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;

public final class ActionBarStoreBinding implements ViewBinding {
  @NonNull
  private final StoreActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  private ActionBarStoreBinding(@NonNull StoreActionView rootView,
      @NonNull MaterialIconTextView back) {
    this.rootView = rootView;
    this.back = back;
  }

  @Override
  @NonNull
  public StoreActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no layout params from a
    // container and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_bar_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarStoreBinding bind(@NonNull View rootView) {
    int id;
    // If findChildViewById returns null, control breaks out of this block to the throw below, with
    // id still holding R.id.back so the message can name it.
    missingId: {
      id = R.id.back;
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      return new ActionBarStoreBinding((StoreActionView) rootView, back);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
