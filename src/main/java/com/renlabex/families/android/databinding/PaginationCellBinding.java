/*
 * Binds a pagination_cell layout, whose root is a PaginationCell, to three views: the root itself,
 * exposed again as animator, and its error action and error title text views. inflate loads the
 * layout and always passes it to bind. bind casts the root and then requires error_action and
 * error_title, in that order.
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
import com.renlabex.families.android.ui.paging.PaginationCell;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class PaginationCellBinding implements ViewBinding {
  @NonNull
  private final PaginationCell rootView;

  /**
   * The same object as rootView and getRoot(); bind does no separate lookup for it.
   */
  @NonNull
  public final PaginationCell animator;

  @NonNull
  public final MediumTextView errorAction;

  @NonNull
  public final RegularTextView errorTitle;

  private PaginationCellBinding(@NonNull PaginationCell rootView, @NonNull PaginationCell animator,
      @NonNull MediumTextView errorAction, @NonNull RegularTextView errorTitle) {
    this.rootView = rootView;
    this.animator = animator;
    this.errorAction = errorAction;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public PaginationCell getRoot() {
    return rootView;
  }

  @NonNull
  public static PaginationCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaginationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.pagination_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaginationCellBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // rather than the missing-view exception. It needs no id assignment because the root cannot
      // be absent.
      PaginationCell animator = (PaginationCell) rootView;

      id = R.id.error_action;
      MediumTextView errorAction = ViewBindings.findChildViewById(rootView, id);
      if (errorAction == null) {
        break missingId;
      }

      id = R.id.error_title;
      RegularTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      return new PaginationCellBinding((PaginationCell) rootView, animator, errorAction,
          errorTitle);
    }
    // Only the error_action or error_title lookup can lead here, and id names whichever was null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
