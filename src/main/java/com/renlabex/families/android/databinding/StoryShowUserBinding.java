/*
 * Binds the story_show_user layout to typed fields: an avatar ImageView, title and subtitle
 * RegularTextViews, and a UserCell, all under a FrameLayout root. inflate builds the tree and
 * passes its root to bind. bind resolves the four children in order and returns a holder only when
 * all of them exist.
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
import com.renlabex.families.android.view.common.UserCell;
import com.renlabex.families.android.view.text.RegularTextView;

public final class StoryShowUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RegularTextView subtitle;

  @NonNull
  public final RegularTextView title;

  /**
   * The UserCell found by id user within the same root. It is held alongside the separately
   * looked-up avatar, title and subtitle views.
   */
  @NonNull
  public final UserCell user;

  private StoryShowUserBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
      @NonNull RegularTextView subtitle, @NonNull RegularTextView title, @NonNull UserCell user) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.subtitle = subtitle;
    this.title = title;
    this.user = user;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryShowUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryShowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_show_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryShowUserBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still identifies the view that was
    // missing.
    int id;
    missingId: {
      // Lookup order is avatar, subtitle, title, user. For example, if both title and user are
      // absent, the exception names title.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      RegularTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user;
      UserCell user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      // Construction is reached only after all four lookups have returned non-null, which backs
      // the NonNull marks on the fields.
      return new StoryShowUserBinding((FrameLayout) rootView, avatar, subtitle, title, user);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
