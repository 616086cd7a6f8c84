/*
 * Binds the action_bar_profile_settings layout: a ProfileSettingsActionView root with back, save,
 * save_indeterminate and title children. inflate creates the tree, can add it to a parent, and
 * then hands it to bind. bind runs four lookups in a fixed order and breaks out at the first null,
 * so the NullPointerException names only that first missing id. The constructor runs only when
 * every child has been found, so no field is ever null.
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
import com.renlabex.families.android.view.IndeterminateProgressView;
import com.renlabex.families.android.view.settings.ProfileSettingsActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class ActionBarProfileSettingsBinding implements ViewBinding {
  @NonNull
  private final ProfileSettingsActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  @NonNull
  public final MediumTextView save;

  @NonNull
  public final IndeterminateProgressView saveIndeterminate;

  @NonNull
  public final MediumTextView title;

  private ActionBarProfileSettingsBinding(@NonNull ProfileSettingsActionView rootView,
      @NonNull MaterialIconTextView back, @NonNull MediumTextView save,
      @NonNull IndeterminateProgressView saveIndeterminate, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.save = save;
    this.saveIndeterminate = saveIndeterminate;
    this.title = title;
  }

  @Override
  @NonNull
  public ProfileSettingsActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater only uses parent for layout params. Adding the view
    // is done explicitly below, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.action_bar_profile_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarProfileSettingsBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a failed lookup can name it.
    int id;
    // The lookups run in the order back, save, save_indeterminate, title. For example, if
    // save_indeterminate and title are both missing, the block exits with id at
    // R.id.save_indeterminate, and title is never checked.
    missingId: {
      id = R.id.back;
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.save;
      MediumTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.save_indeterminate;
      // save_indeterminate is assigned as an IndeterminateProgressView. A view of a different type
      // under this id fails at the assignment itself.
      IndeterminateProgressView saveIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (saveIndeterminate == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must also be a
      // ProfileSettingsActionView, or this cast throws ClassCastException.
      return new ActionBarProfileSettingsBinding((ProfileSettingsActionView) rootView, back, save,
          saveIndeterminate, title);
    }
    // Turns the first missing view's id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
