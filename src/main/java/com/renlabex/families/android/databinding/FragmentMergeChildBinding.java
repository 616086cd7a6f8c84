/*
 * Binds the fragment_merge_child layout. Its FrameLayout root holds an indeterminate FrameLayout,
 * a merge LinearLayout, three regular texts (merge description, merge help, subtitle), a
 * new-accept button, a bold title and a VisibilityAwareLottieAnimationView. inflate builds the
 * hierarchy and passes it to bind, which checks eight ids in sequence and stops at the first one
 * it cannot find. The resulting binding holds only final references, and a failed lookup surfaces
 * as a NullPointerException that names the resource.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.VisibilityAwareLottieAnimationView;
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.MediumButton;
import com.renlabex.families.android.view.text.RegularTextView;

public final class FragmentMergeChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * indeterminate and working are resolved independently; the binding does nothing to link their
   * visibility.
   */
  @NonNull
  public final FrameLayout indeterminate;

  @NonNull
  public final LinearLayout mergeContainer;

  /**
   * mergeDescription, mergeHelp and subtitle share the RegularTextView type and differ only by id.
   */
  @NonNull
  public final RegularTextView mergeDescription;

  @NonNull
  public final RegularTextView mergeHelp;

  @NonNull
  public final MediumButton newAccept;

  @NonNull
  public final RegularTextView subtitle;

  @NonNull
  public final BoldTextView title;

  @NonNull
  public final VisibilityAwareLottieAnimationView working;

  /**
   * Private; bind calls it only after all eight lookups have succeeded.
   */
  private FragmentMergeChildBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout indeterminate, @NonNull LinearLayout mergeContainer,
      @NonNull RegularTextView mergeDescription, @NonNull RegularTextView mergeHelp,
      @NonNull MediumButton newAccept, @NonNull RegularTextView subtitle,
      @NonNull BoldTextView title, @NonNull VisibilityAwareLottieAnimationView working) {
    this.rootView = rootView;
    this.indeterminate = indeterminate;
    this.mergeContainer = mergeContainer;
    this.mergeDescription = mergeDescription;
    this.mergeHelp = mergeHelp;
    this.newAccept = newAccept;
    this.subtitle = subtitle;
    this.title = title;
    this.working = working;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMergeChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMergeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root; attaching, when requested,
    // goes through addView on a parent that must be non-null.
    View root = inflater.inflate(R.layout.fragment_merge_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMergeChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order is indeterminate, merge_container, merge_description, merge_help, new_accept,
      // subtitle, title, working. If merge_help and title are both absent, merge_help is reported
      // because the first break leaves the block.
      id = R.id.indeterminate;
      FrameLayout indeterminate = ViewBindings.findChildViewById(rootView, id);
      if (indeterminate == null) {
        break missingId;
      }

      id = R.id.merge_container;
      LinearLayout mergeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mergeContainer == null) {
        break missingId;
      }

      id = R.id.merge_description;
      RegularTextView mergeDescription = ViewBindings.findChildViewById(rootView, id);
      if (mergeDescription == null) {
        break missingId;
      }

      id = R.id.merge_help;
      RegularTextView mergeHelp = ViewBindings.findChildViewById(rootView, id);
      if (mergeHelp == null) {
        break missingId;
      }

      id = R.id.new_accept;
      MediumButton newAccept = ViewBindings.findChildViewById(rootView, id);
      if (newAccept == null) {
        break missingId;
      }

      id = R.id.subtitle;
      RegularTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.working;
      // The view under id working must be a VisibilityAwareLottieAnimationView; another view type
      // fails with ClassCastException at this assignment.
      VisibilityAwareLottieAnimationView working = ViewBindings.findChildViewById(rootView, id);
      if (working == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout.
      return new FragmentMergeChildBinding((FrameLayout) rootView, indeterminate, mergeContainer,
          mergeDescription, mergeHelp, newAccept, subtitle, title, working);
    }
    // Builds the message from the resource name of the failing id, e.g.
    // com.renlabex.families.android:id/merge_help.
    String missingId = rootView.getResources().getResourceName(id);
    // The success path returns above, so this point is reached only with a failed id in hand.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
