/*
 * Binds the fragment_onboard layout: a LinearLayout root with a create-account text, a login
 * button, an OnboardSwipeStack and an OnboardSwipeStackIndicator. inflate produces the root and
 * bind finds the four children by id. bind then either returns a binding with all fields set or
 * throws on the first one missing.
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
import com.renlabex.families.android.view.onboard.OnboardSwipeStack;
import com.renlabex.families.android.view.onboard.OnboardSwipeStackIndicator;
import com.renlabex.families.android.view.text.MediumButton;
import com.renlabex.families.android.view.text.RegularTextView;

public final class FragmentOnboardBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, and getRoot returns it with that type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView createAccount;

  @NonNull
  public final MediumButton login;

  @NonNull
  public final OnboardSwipeStackIndicator pageIndicator;

  @NonNull
  public final OnboardSwipeStack swipeStack;

  private FragmentOnboardBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextView createAccount, @NonNull MediumButton login,
      @NonNull OnboardSwipeStackIndicator pageIndicator, @NonNull OnboardSwipeStack swipeStack) {
    this.rootView = rootView;
    this.createAccount = createAccount;
    this.login = login;
    this.pageIndicator = pageIndicator;
    this.swipeStack = swipeStack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching in inflate keeps the returned view as the layout's LinearLayout; addView
    // attaches it afterwards if asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_onboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order is create_account, login, page_indicator, swipe_stack; if both login and
      // swipe_stack are missing, login is reported.
      id = R.id.create_account;
      RegularTextView createAccount = ViewBindings.findChildViewById(rootView, id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.login;
      MediumButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      // pageIndicator and swipeStack are found separately; the binding holds both but wires
      // nothing between them.
      OnboardSwipeStackIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.swipe_stack;
      OnboardSwipeStack swipeStack = ViewBindings.findChildViewById(rootView, id);
      if (swipeStack == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new FragmentOnboardBinding((LinearLayout) rootView, createAccount, login, pageIndicator,
          swipeStack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the failed id, for example :id/swipe_stack when
    // only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
