/*
 * Binds R.layout.include_invite_search_contents, a LinearLayout root holding the search edit text.
 * inflate creates a standalone root, adds it to a parent if asked, and passes it to bind, which
 * finds search under it or throws NullPointerException naming that id.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.RegularEditText;

public final class IncludeInviteSearchContentsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularEditText search;

  private IncludeInviteSearchContentsBinding(@NonNull LinearLayout rootView,
      @NonNull RegularEditText search) {
    this.rootView = rootView;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInviteSearchContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeInviteSearchContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the new LinearLayout is returned and parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.include_invite_search_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeInviteSearchContentsBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.search;
      RegularEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a missing search view is reported before
      // a wrong root type would be.
      return new IncludeInviteSearchContentsBinding((LinearLayout) rootView, search);
    }
    // id is R.id.search here, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
