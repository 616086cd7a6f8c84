/*
 * Binds the child date selector layout: a FrameLayout root containing a ChildDateSelectorView, a
 * ChildSelectorView, a DateSelectorView, an empty-children image, five numbered CircleImageViews
 * and a label. inflate parses the layout and passes the root to bind, which resolves ten children
 * by id in a fixed order and throws for the first one absent. Callers get every child as a final
 * field and the root through getRoot.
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
import com.renlabex.families.android.view.capture.moment.enmasse.ChildDateSelectorView;
import com.renlabex.families.android.view.capture.moment.enmasse.ChildSelectorView;
import com.renlabex.families.android.view.capture.moment.enmasse.DateSelectorView;
import com.renlabex.families.android.view.text.RegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChildDateSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up as a descendant by id, not taken from the root; the root here is a plain
   * FrameLayout.
   */
  @NonNull
  public final ChildDateSelectorView childDateSelector;

  @NonNull
  public final ChildSelectorView childSelector;

  @NonNull
  public final DateSelectorView dateSelector;

  @NonNull
  public final ImageView emptyChildren;

  /**
   * image1 to image5 map to the ids image_1 to image_5, and all five must be present for bind to
   * succeed.
   */
  @NonNull
  public final CircleImageView image1;

  @NonNull
  public final CircleImageView image2;

  @NonNull
  public final CircleImageView image3;

  @NonNull
  public final CircleImageView image4;

  @NonNull
  public final CircleImageView image5;

  @NonNull
  public final RegularTextView label;

  private ChildDateSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull ChildDateSelectorView childDateSelector, @NonNull ChildSelectorView childSelector,
      @NonNull DateSelectorView dateSelector, @NonNull ImageView emptyChildren,
      @NonNull CircleImageView image1, @NonNull CircleImageView image2,
      @NonNull CircleImageView image3, @NonNull CircleImageView image4,
      @NonNull CircleImageView image5, @NonNull RegularTextView label) {
    this.rootView = rootView;
    this.childDateSelector = childDateSelector;
    this.childSelector = childSelector;
    this.dateSelector = dateSelector;
    this.emptyChildren = emptyChildren;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildDateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params; with attach false the call
    // returns this layout's FrameLayout root rather than the parent.
    View root = inflater.inflate(R.layout.child_date_selector, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildDateSelectorBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block and is reported by its id.
    int id;
    // The block is left only by a break or by the return at its end, so the code after it runs
    // only when a lookup failed.
    missingId: {
      id = R.id.child_date_selector;
      ChildDateSelectorView childDateSelector = ViewBindings.findChildViewById(rootView, id);
      if (childDateSelector == null) {
        break missingId;
      }

      id = R.id.child_selector;
      ChildSelectorView childSelector = ViewBindings.findChildViewById(rootView, id);
      if (childSelector == null) {
        break missingId;
      }

      id = R.id.date_selector;
      DateSelectorView dateSelector = ViewBindings.findChildViewById(rootView, id);
      if (dateSelector == null) {
        break missingId;
      }

      id = R.id.empty_children;
      ImageView emptyChildren = ViewBindings.findChildViewById(rootView, id);
      if (emptyChildren == null) {
        break missingId;
      }

      // The five image lookups run in numeric order. For example, with images 1 to 3 present and 4
      // missing, id is R.id.image_4, and image_5 and label are never searched.
      id = R.id.image_1;
      CircleImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      CircleImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      CircleImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_4;
      CircleImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image_5;
      CircleImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.label;
      RegularTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; otherwise ClassCastException is raised even though
      // every child was found.
      return new ChildDateSelectorBinding((FrameLayout) rootView, childDateSelector, childSelector,
          dateSelector, emptyChildren, image1, image2, image3, image4, image5, label);
    }
    // id holds the last attempted lookup, so the resource name, in package:type/entry form, names
    // exactly the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
