/*
 * Binds the channel compose screen: a LinearLayout root holding a ChannelComposeChromeView and a
 * ChannelComposeRecyclerView. inflate builds and optionally attaches the tree. bind then looks up
 * chrome before recycler_view and throws a NullPointerException naming the first one missing. The
 * binding only holds references; it sets up no listeners or state of its own.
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
import com.renlabex.families.android.view.messages.compose.ChannelComposeChromeView;
import com.renlabex.families.android.view.messages.compose.ChannelComposeRecyclerView;

public final class FragmentChannelComposeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChannelComposeChromeView chrome;

  @NonNull
  public final ChannelComposeRecyclerView recyclerView;

  private FragmentChannelComposeBinding(@NonNull LinearLayout rootView,
      @NonNull ChannelComposeChromeView chrome,
      @NonNull ChannelComposeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.chrome = chrome;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated LinearLayout; attachment to parent is
    // handled by the addView below.
    View root = inflater.inflate(R.layout.fragment_channel_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelComposeBinding bind(@NonNull View rootView) {
      int id;
      // id is set before each lookup, so a break leaves the failing id behind. A layout with
      // chrome but no recycler_view reports recycler_view.
      missingId: {
          id = R.id.chrome;
          ChannelComposeChromeView chrome = ViewBindings.findChildViewById(rootView, R.id.chrome);
          if (chrome == null) {
              break missingId;
          }

          id = R.id.recycler_view;
          // recycler_view is searched for only below this rootView. The channel screen binding
          // uses the same id, and each binding resolves it within its own root.
          ChannelComposeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
          if (recyclerView == null) {
              break missingId;
          }

          // A root that is not a LinearLayout makes this cast throw ClassCastException.
          return new FragmentChannelComposeBinding((LinearLayout) rootView, chrome, recyclerView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
