/*
 * Binds the filter strip layout, an EcceHomoFilterStripView root holding one
 * EcceHomoFilterStripRecyclerView. inflate builds the tree and bind finds the recycler by ID,
 * casting the root only after that.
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
import com.renlabex.families.android.eccehomo.view.filter.EcceHomoFilterStripRecyclerView;
import com.renlabex.families.android.eccehomo.view.strip.EcceHomoFilterStripView;

public final class EccehomoStripFilterBinding implements ViewBinding {
  @NonNull
  private final EcceHomoFilterStripView rootView;

  @NonNull
  public final EcceHomoFilterStripRecyclerView recycler;

  private EccehomoStripFilterBinding(@NonNull EcceHomoFilterStripView rootView,
      @NonNull EcceHomoFilterStripRecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @NonNull
  @Override
  public EcceHomoFilterStripView getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoStripFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoStripFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; attaching happens through addView and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.eccehomo_strip_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoStripFilterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recycler;
      // The assignment casts the found view to the recycler type, so a different view class with
      // this ID throws ClassCastException.
      EcceHomoFilterStripRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Root cast happens after the lookup, so a missing recycler is reported first.
      return new EccehomoStripFilterBinding((EcceHomoFilterStripView) rootView, recycler);
    }
    // The only lookup is recycler, so the message always names that resource when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
