/*
 * Binds the capture recipients screen: a FrameLayout root containing one
 * CaptureRecipientsRecyclerView. inflate produces the root, attaches it to parent when asked, and
 * passes it to bind. bind looks up the single child by id and rejects layouts that lack it.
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
import com.renlabex.families.android.view.capture.recipients.CaptureRecipientsRecyclerView;

public final class FragmentCaptureRecipientsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CaptureRecipientsRecyclerView recyclerView;

  private FragmentCaptureRecipientsBinding(@NonNull FrameLayout rootView,
      @NonNull CaptureRecipientsRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_capture_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureRecipientsBinding bind(@NonNull View rootView) {
    // With only one required child, no labelled block is needed. The lookup searches the children
    // of rootView, so a root that itself carries the recycler_view id does not count.
    CaptureRecipientsRecyclerView recyclerView = (CaptureRecipientsRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    if (recyclerView == null) {
      // The missing id is resolved to its resource name so the exception message identifies which
      // view the layout lacked.
      String missingId = rootView.getResources().getResourceName(R.id.recycler_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting requires a FrameLayout root; other root types throw ClassCastException.
    return new FragmentCaptureRecipientsBinding((FrameLayout) rootView, recyclerView);
  }
}
