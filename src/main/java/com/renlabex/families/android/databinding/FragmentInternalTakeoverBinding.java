/*
 * Inflates the fragment_internal_takeover layout and exposes its FrameLayout root with an image,
 * two regular text views, a button and a bold title as typed fields. Both inflate overloads lead
 * into bind. bind looks up each child by id and then does one of two things: it builds an instance
 * holding all five, or it throws a NullPointerException naming the first one it cannot find. Every
 * field is final and set once, so a binding keeps the views found at bind time.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.MediumButton;
import com.renlabex.families.android.view.text.RegularTextView;

public final class FragmentInternalTakeoverBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; the public fields are views found under it by
   * id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RegularTextView message;

  @NonNull
  public final RegularTextView negative;

  @NonNull
  public final MediumButton positive;

  @NonNull
  public final BoldTextView title;

  private FragmentInternalTakeoverBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull RegularTextView message, @NonNull RegularTextView negative,
      @NonNull MediumButton positive, @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInternalTakeoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInternalTakeoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than parent;
    // attaching is done by hand below. A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_internal_takeover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the freshly inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentInternalTakeoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, image first. If image and title are both absent, the exception
      // names image, because the first break ends the block.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      RegularTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negative;
      RegularTextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      MediumButton positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentInternalTakeoverBinding((FrameLayout) rootView, image, message, negative,
          positive, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id holds the lookup that returned null; the message reads,
    // for example, Missing required view with ID: com.renlabex.families.android:id/title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
