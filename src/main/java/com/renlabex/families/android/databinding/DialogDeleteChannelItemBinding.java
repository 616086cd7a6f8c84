/*
 * Binds dialog_delete_channel_item: a ScrollView root holding description and title as
 * RegularTextView and negative and positive actions as MediumTextView. bind resolves the four
 * children in a fixed order and constructs the binding only when all are present. On the first
 * missing one it throws a NullPointerException naming that id. Callers reach the views through the
 * public fields and the scroll container through getRoot.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class DialogDeleteChannelItemBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RegularTextView description;

  @NonNull
  public final MediumTextView negative;

  @NonNull
  public final MediumTextView positive;

  @NonNull
  public final RegularTextView title;

  private DialogDeleteChannelItemBinding(@NonNull ScrollView rootView,
      @NonNull RegularTextView description, @NonNull MediumTextView negative,
      @NonNull MediumTextView positive, @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the ScrollView itself comes back; attaching by hand needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_delete_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteChannelItemBinding bind(@NonNull View rootView) {
    // id keeps the last id searched, which is the one named if the block is left early.
    int id;
    missingId: {
      // The order is description, negative, positive, title; the first null ends the search.
      id = R.id.description;
      RegularTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.negative;
      MediumTextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      MediumTextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ScrollView cast runs last, so missing children are reported before a wrong root type.
      return new DialogDeleteChannelItemBinding((ScrollView) rootView, description, negative,
          positive, title);
    }
    // id still holds the failed lookup; for example, it names title if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
