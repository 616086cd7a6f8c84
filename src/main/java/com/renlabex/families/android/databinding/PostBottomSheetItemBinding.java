/*
 * Gives typed access to the icon and label views inside the post_bottom_sheet_item layout, whose
 * root is a PostBottomSheetItemView. Both inflate overloads build the view tree and pass it to
 * bind, which finds each required child by ID. bind also works on a tree that was inflated
 * elsewhere.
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
import com.renlabex.families.android.view.messages.channel.PostBottomSheetItemView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class PostBottomSheetItemBinding implements ViewBinding {
  @NonNull
  private final PostBottomSheetItemView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RegularTextView label;

  /**
   * Private, so bind is its only caller and every field is non-null once an instance exists.
   */
  private PostBottomSheetItemBinding(@NonNull PostBottomSheetItemView rootView,
      @NonNull ImageView icon, @NonNull RegularTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public PostBottomSheetItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // without adding the view. Attaching happens next, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.post_bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostBottomSheetItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves id on the first missing child: with icon
    // present and label absent, the label ID is the one reported below.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      RegularTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new PostBottomSheetItemBinding((PostBottomSheetItemView) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
