/*
 * Binds the entity-color strip layout, an EcceHomoEditEntityColorStripView root holding an action
 * container, a color-select recycler and two icon text views. bind looks up the four children by
 * ID in the order action_container, color_select, destructive, success. It throws for the first
 * one missing and casts the root only after all four are found.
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
import com.renlabex.families.android.eccehomo.view.entity.EcceHomoEntityColorSelectRecyclerView;
import com.renlabex.families.android.eccehomo.view.strip.EcceHomoEditEntityColorStripView;
import com.renlabex.families.android.view.text.MaterialIconTextView;

public final class EccehomoStripEditEntityColorBinding implements ViewBinding {
  @NonNull
  private final EcceHomoEditEntityColorStripView rootView;

  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final EcceHomoEntityColorSelectRecyclerView colorSelect;

  @NonNull
  public final MaterialIconTextView destructive;

  @NonNull
  public final MaterialIconTextView success;

  private EccehomoStripEditEntityColorBinding(@NonNull EcceHomoEditEntityColorStripView rootView,
      @NonNull FrameLayout actionContainer,
      @NonNull EcceHomoEntityColorSelectRecyclerView colorSelect,
      @NonNull MaterialIconTextView destructive, @NonNull MaterialIconTextView success) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.colorSelect = colorSelect;
    this.destructive = destructive;
    this.success = success;
  }

  @NonNull
  @Override
  public EcceHomoEditEntityColorStripView getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoStripEditEntityColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoStripEditEntityColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes layout params; attaching happens below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.eccehomo_strip_edit_entity_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoStripEditEntityColorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_container;
      // findChildViewById searches the views under rootView; null here stops the remaining three
      // lookups.
      FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.color_select;
      // The generic return type is cast to the declared type, so a view of a different class
      // carrying this ID throws ClassCastException instead of a missing-ID error.
      EcceHomoEntityColorSelectRecyclerView colorSelect = ViewBindings.findChildViewById(rootView, id);
      if (colorSelect == null) {
        break missingId;
      }

      id = R.id.destructive;
      MaterialIconTextView destructive = ViewBindings.findChildViewById(rootView, id);
      if (destructive == null) {
        break missingId;
      }

      id = R.id.success;
      MaterialIconTextView success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so any missing child is reported before a wrong
      // root type.
      return new EccehomoStripEditEntityColorBinding((EcceHomoEditEntityColorStripView) rootView,
          actionContainer, colorSelect, destructive, success);
    }
    // Example: if action_container and color_select exist but destructive does not, id is
    // R.id.destructive, the lookup for success never runs, and the message names destructive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
