/*
 * Binds the channel screen: a FrameLayout root with an included post-creation layout, a
 * ChannelRecyclerView and a ChannelRefreshLayout. inflate builds the tree and hands the root to
 * bind. bind finds each child by id in a fixed order. The included layout is not exposed as a raw
 * view but wrapped in its own ChannelPostCreateBinding, so callers reach its children through
 * postCreate.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.channel.ChannelRecyclerView;
import com.renlabex.families.android.view.messages.channel.ChannelRefreshLayout;

public final class FragmentChannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a view, built by ChannelPostCreateBinding.bind from the view with
   * id post_create.
   */
  @NonNull
  public final ChannelPostCreateBinding postCreate;

  @NonNull
  public final ChannelRecyclerView recyclerView;

  @NonNull
  public final ChannelRefreshLayout swipeRefresh;

  private FragmentChannelBinding(@NonNull FrameLayout rootView,
      @NonNull ChannelPostCreateBinding postCreate, @NonNull ChannelRecyclerView recyclerView,
      @NonNull ChannelRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.postCreate = postCreate;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelBinding bind(@NonNull View rootView) {
      int id;
      // id names the lookup in progress. For example, if post_create and recycler_view resolve but
      // swipe_refresh does not, the exception names swipe_refresh.
      missingId: {
          id = R.id.post_create;
          // The included view is found as a plain View because its type and children are handled
          // by its own binding rather than by this class.
          View postCreate = ViewBindings.findChildViewById(rootView, R.id.post_create);
          if (postCreate == null) {
              break missingId;
          }
          // The nested bind runs before recycler_view and swipe_refresh are checked, so any
          // failure it raises surfaces ahead of a missing recycler_view or swipe_refresh.
          ChannelPostCreateBinding binding_postCreate = ChannelPostCreateBinding.bind(postCreate);

          id = R.id.recycler_view;
          ChannelRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
          if (recyclerView == null) {
              break missingId;
          }

          id = R.id.swipe_refresh;
          ChannelRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
          if (swipeRefresh == null) {
              break missingId;
          }

          // The root must be a FrameLayout, or the cast throws ClassCastException.
          return new FragmentChannelBinding((FrameLayout) rootView, binding_postCreate, recyclerView, swipeRefresh);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
