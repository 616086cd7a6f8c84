/*
 * Inflates or wraps the post comments layout and exposes its comment input, comment list and
 * pull-to-refresh container as typed fields. Both inflate overloads end in bind, which looks up
 * each required view by id and either builds the binding or throws, so a caller never gets a
 * binding with a null field. getRoot returns the LinearLayout that the fragment shows as its view.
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
import com.renlabex.families.android.view.comment.CommentInputAccessoryView;
import com.renlabex.families.android.view.messages.comments.PostCommentsRecyclerView;
import com.renlabex.families.android.view.messages.comments.PostCommentsRefreshLayout;

public final class FragmentPostCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentInputAccessoryView commentInput;

  @NonNull
  public final PostCommentsRecyclerView recyclerView;

  @NonNull
  public final PostCommentsRefreshLayout swipeRefresh;

  private FragmentPostCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull CommentInputAccessoryView commentInput,
      @NonNull PostCommentsRecyclerView recyclerView,
      @NonNull PostCommentsRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.commentInput = commentInput;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach stays false lets the inflater build layout params from the
    // parent; addView then attaches only on request, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.fragment_post_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostCommentsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and skips the return; id still holds the id that
    // failed, so the error names the first missing view in check order.
    missingId: {
      id = R.id.comment_input;
      CommentInputAccessoryView commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      PostCommentsRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      PostCommentsRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new FragmentPostCommentsBinding((LinearLayout) rootView, commentInput, recyclerView,
          swipeRefresh);
    }
    // getResourceName gives the package:type/entry form, so a missing swipe_refresh yields a
    // message ending in id/swipe_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
