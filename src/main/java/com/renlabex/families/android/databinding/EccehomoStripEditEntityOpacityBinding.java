/*
 * Binds the entity-opacity strip layout, an EcceHomoEditEntityOpacityStripView root holding a
 * SeekBar and two icon text views. inflate builds the tree and bind finds adjust, destructive and
 * success by ID in that order. bind stops at the first absent view and throws with its resource
 * name.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.view.strip.EcceHomoEditEntityOpacityStripView;
import com.renlabex.families.android.view.text.MaterialIconTextView;

public final class EccehomoStripEditEntityOpacityBinding implements ViewBinding {
  @NonNull
  private final EcceHomoEditEntityOpacityStripView rootView;

  @NonNull
  public final SeekBar adjust;

  @NonNull
  public final MaterialIconTextView destructive;

  @NonNull
  public final MaterialIconTextView success;

  private EccehomoStripEditEntityOpacityBinding(
      @NonNull EcceHomoEditEntityOpacityStripView rootView, @NonNull SeekBar adjust,
      @NonNull MaterialIconTextView destructive, @NonNull MaterialIconTextView success) {
    this.rootView = rootView;
    this.adjust = adjust;
    this.destructive = destructive;
    this.success = success;
  }

  @NonNull
  @Override
  public EcceHomoEditEntityOpacityStripView getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoStripEditEntityOpacityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoStripEditEntityOpacityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be taken from it; addView attaches the view when
    // requested, so parent must then be non-null.
    View root = inflater.inflate(R.layout.eccehomo_strip_edit_entity_opacity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoStripEditEntityOpacityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adjust;
      // A null SeekBar breaks out at once; destructive and success are not looked up.
      SeekBar adjust = ViewBindings.findChildViewById(rootView, id);
      if (adjust == null) {
        break missingId;
      }

      id = R.id.destructive;
      // Example: adjust found, destructive absent, so id is R.id.destructive when the throw runs.
      MaterialIconTextView destructive = ViewBindings.findChildViewById(rootView, id);
      if (destructive == null) {
        break missingId;
      }

      id = R.id.success;
      MaterialIconTextView success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      // The root is cast last; a root of the wrong class throws ClassCastException only once all
      // three children are present.
      return new EccehomoStripEditEntityOpacityBinding((EcceHomoEditEntityOpacityStripView) rootView,
          adjust, destructive, success);
    }
    // getResourceName converts the last assigned id into a readable package:type/entry string for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
