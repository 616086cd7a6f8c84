/*
 * Binds the responses_header layout, rooted at a ResponsesHeaderView, to seven typed child views
 * plus the root itself as responsesHeader. bind runs the lookups in constructor-parameter order
 * inside a labeled block: error_action, error_title, items_container, message, title,
 * title_container, then view_animator. The first lookup that comes back null breaks out with id
 * still set to it. The code after the block turns that id into a resource name for the exception.
 * The binding is built only when all seven are found.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.common.responses.ResponsesHeaderView;
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class ResponsesHeaderBinding implements ViewBinding {
  @NonNull
  private final ResponsesHeaderView rootView;

  @NonNull
  public final MediumTextView errorAction;

  @NonNull
  public final RegularTextView errorTitle;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final RegularTextView message;

  /**
   * This is the root itself, not a child found by id, so it can never be the view reported as
   * missing.
   */
  @NonNull
  public final ResponsesHeaderView responsesHeader;

  @NonNull
  public final BoldTextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final ViewAnimator viewAnimator;

  private ResponsesHeaderBinding(@NonNull ResponsesHeaderView rootView,
      @NonNull MediumTextView errorAction, @NonNull RegularTextView errorTitle,
      @NonNull LinearLayout itemsContainer, @NonNull RegularTextView message,
      @NonNull ResponsesHeaderView responsesHeader, @NonNull BoldTextView title,
      @NonNull LinearLayout titleContainer, @NonNull ViewAnimator viewAnimator) {
    this.rootView = rootView;
    this.errorAction = errorAction;
    this.errorTitle = errorTitle;
    this.itemsContainer = itemsContainer;
    this.message = message;
    this.responsesHeader = responsesHeader;
    this.title = title;
    this.titleContainer = titleContainer;
    this.viewAnimator = viewAnimator;
  }

  @Override
  @NonNull
  public ResponsesHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResponsesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResponsesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.responses_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResponsesHeaderBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. That is what lets one throw after the
    // block report any of the seven missing views.
    int id;
    missingId: {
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

      id = R.id.items_container;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.message;
      RegularTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Casting here means a root that is not a ResponsesHeaderView passes the first four lookups
      // and then throws ClassCastException, not the missing-id exception.
      ResponsesHeaderView responsesHeader = (ResponsesHeaderView) rootView;

      id = R.id.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.view_animator;
      ViewAnimator viewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimator == null) {
        break missingId;
      }

      return new ResponsesHeaderBinding((ResponsesHeaderView) rootView, errorAction, errorTitle,
          itemsContainer, message, responsesHeader, title, titleContainer, viewAnimator);
    }
    // Only the first missing view is reported. With both message and title absent, id is
    // R.id.message when the break runs, and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
