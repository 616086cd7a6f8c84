/*
 * Wraps the single_select_preference_view layout, whose root is itself a
 * SingleSelectPreferenceView, together with its AppCompatSpinner child. Inflation produces the
 * tree, then bind casts the root and looks up the spinner. It returns a holder whose fields stay
 * fixed for its lifetime.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.notification.SingleSelectPreferenceView;

/**
 * Just a class that bundles all the views inside a SingleSelectPreferenceView.
 */
public final class SingleSelectPreferenceViewBinding implements ViewBinding {
  @NonNull
  private final SingleSelectPreferenceView rootView;

  /**
   * The same object as rootView, because the layout root doubles as this view; getRoot and this
   * field return one instance.
   */
  @NonNull
  public final SingleSelectPreferenceView singleSelectPreference;

  @NonNull
  public final AppCompatSpinner spinner;

  private SingleSelectPreferenceViewBinding(@NonNull SingleSelectPreferenceView rootView,
      @NonNull SingleSelectPreferenceView singleSelectPreference,
      @NonNull AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.singleSelectPreference = singleSelectPreference;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public SingleSelectPreferenceView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSelectPreferenceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSelectPreferenceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself. When
    // attaching is asked for, it happens by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.single_select_preference_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectPreferenceViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    SingleSelectPreferenceView singleSelectPreference = (SingleSelectPreferenceView) rootView;

    // The cast above runs before any lookup, so a root of another type fails with
    // ClassCastException rather than with the missing-view error.
    int id;
    missingId: {
      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new SingleSelectPreferenceViewBinding((SingleSelectPreferenceView) rootView,
          singleSelectPreference, spinner);
    }
    // The spinner is the only lookup, so on this path id still holds R.id.spinner and the message
    // ends in id/spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
