/*
 * Wraps an inflated strip-entity layout whose root is an EcceHomoMotioningEntityStripView and
 * exposes its two ImageView children, bucketLid0 and bucketLid1, as typed fields. Callers get an
 * instance either from inflate, which inflates the layout and then passes the root to bind, or
 * from bind directly on an already inflated view. bind is the one place where the child views are
 * looked up and checked.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.view.strip.EcceHomoMotioningEntityStripView;

public final class EccehomoStripMotioningEntityBinding implements ViewBinding {
  @NonNull
  private final EcceHomoMotioningEntityStripView rootView;

  @NonNull
  public final ImageView bucketLid0;

  @NonNull
  public final ImageView bucketLid1;

  private EccehomoStripMotioningEntityBinding(@NonNull EcceHomoMotioningEntityStripView rootView,
      @NonNull ImageView bucketLid0, @NonNull ImageView bucketLid1) {
    this.rootView = rootView;
    this.bucketLid0 = bucketLid0;
    this.bucketLid1 = bucketLid1;
  }

  @Override
  @NonNull
  public EcceHomoMotioningEntityStripView getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoStripMotioningEntityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoStripMotioningEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately with addView, so the returned view is the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.eccehomo_strip_motioning_entity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoStripMotioningEntityBinding bind(@NonNull View rootView) {
      int id;
      // id holds the resource id being looked up, so breaking out of this labelled block leaves it
      // at the first missing child. For example, if bucket_lid_0 is found but bucket_lid_1 is not,
      // the exception names bucket_lid_1.
      missingId: {
          id = R.id.bucket_lid_0;
          ImageView bucketLid0 = ViewBindings.findChildViewById(rootView, R.id.bucket_lid_0);
          if (bucketLid0 == null) {
              break missingId;
          }

          id = R.id.bucket_lid_1;
          ImageView bucketLid1 = ViewBindings.findChildViewById(rootView, R.id.bucket_lid_1);
          if (bucketLid1 == null) {
              break missingId;
          }

          // The cast throws ClassCastException if rootView is not an
          // EcceHomoMotioningEntityStripView, so bind accepts only views whose root has that type.
          return new EccehomoStripMotioningEntityBinding((EcceHomoMotioningEntityStripView) rootView, bucketLid0, bucketLid1);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
