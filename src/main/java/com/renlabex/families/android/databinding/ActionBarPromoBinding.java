/*
 * Binds the action_bar_promo layout: a PromoActionView root with animator, back and price
 * children. The animator is a platform ViewAnimator. inflate creates the tree, optionally adds it
 * to a parent, and then calls bind. bind finds the three ids in turn and throws at the first that
 * is missing; otherwise it returns a binding that holds all four views.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.store.promo.PromoActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class ActionBarPromoBinding implements ViewBinding {
  @NonNull
  private final PromoActionView rootView;

  @NonNull
  public final ViewAnimator animator;

  @NonNull
  public final MaterialIconTextView back;

  @NonNull
  public final MediumTextView price;

  private ActionBarPromoBinding(@NonNull PromoActionView rootView,
      @NonNull ViewAnimator animator, @NonNull MaterialIconTextView back,
      @NonNull MediumTextView price) {
    this.rootView = rootView;
    this.animator = animator;
    this.back = back;
    this.price = price;
  }

  @Override
  @NonNull
  public PromoActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false applies the parent's layout params only. A true
    // attachToParent relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.action_bar_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarPromoBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a failed lookup can name it.
    int id;
    // animator is looked up first. If it is missing, the exception names animator even when back
    // and price are also absent.
    missingId: {
      id = R.id.animator;
      // The view under this id must be a ViewAnimator, since findChildViewById's result is
      // assigned to that type here.
      ViewAnimator animator = ViewBindings.findChildViewById(rootView, id);
      if (animator == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.price;
      MediumTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // All three children are present at this point. The root must be a PromoActionView, or the
      // cast throws ClassCastException.
      return new ActionBarPromoBinding((PromoActionView) rootView, animator, back, price);
    }
    // Runs only after a break, and reports the resource name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
