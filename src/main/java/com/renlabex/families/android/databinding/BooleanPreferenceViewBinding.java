/*
 * Binds the boolean_preference_view layout, whose root is a BooleanPreferenceView holding a
 * switch, a background LinearLayout and a title. The inflate overloads build the tree and hand it
 * to bind. bind checks the children in order and throws naming the first missing id. The
 * booleanPreference field is the root itself, so it and getRoot() are the same object.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.options.BooleanPreferenceView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class BooleanPreferenceViewBinding implements ViewBinding {
  @NonNull
  private final BooleanPreferenceView rootView;

  @NonNull
  public final SwitchCompat Switch;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final BooleanPreferenceView booleanPreference;

  @NonNull
  public final RegularTextView title;

  private BooleanPreferenceViewBinding(@NonNull BooleanPreferenceView rootView,
      @NonNull SwitchCompat Switch, @NonNull LinearLayout background,
      @NonNull BooleanPreferenceView booleanPreference, @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.Switch = Switch;
    this.background = background;
    this.booleanPreference = booleanPreference;
    this.title = title;
  }

  @Override
  @NonNull
  public BooleanPreferenceView getRoot() {
    return rootView;
  }

  @NonNull
  public static BooleanPreferenceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is detached; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooleanPreferenceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.boolean_preference_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooleanPreferenceViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The switch is looked up first, so a layout lacking both the switch and the title reports
      // the switch's id.
      id = R.id._switch;
      SwitchCompat Switch = ViewBindings.findChildViewById(rootView, id);
      if (Switch == null) {
        break missingId;
      }

      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // This cast sits between lookups and leaves id unchanged; if the root is not a
      // BooleanPreferenceView it throws ClassCastException before title is searched.
      BooleanPreferenceView booleanPreference = (BooleanPreferenceView) rootView;

      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BooleanPreferenceViewBinding((BooleanPreferenceView) rootView, Switch, background,
          booleanPreference, title);
    }
    // Reached only through a break, with id holding the last id tried, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
