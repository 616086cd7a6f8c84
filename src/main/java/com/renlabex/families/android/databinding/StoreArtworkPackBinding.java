/*
 * Binds the store_artwork_pack layout, whose CardView root contains a ViewAnimator, an ImageView,
 * a MediumTextView price and a RegularTextView title. inflate creates the tree and passes it to
 * bind, which checks the four children in the order animator, image, price, title. The card field
 * is the root itself, so card and getRoot refer to one CardView.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class StoreArtworkPackBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ViewAnimator animator;

  /**
   * Same CardView as rootView; bind takes it from the root and does not look it up by id.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MediumTextView price;

  @NonNull
  public final RegularTextView title;

  private StoreArtworkPackBinding(@NonNull CardView rootView, @NonNull ViewAnimator animator,
      @NonNull CardView card, @NonNull ImageView image, @NonNull MediumTextView price,
      @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.animator = animator;
    this.card = card;
    this.image = image;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreArtworkPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreArtworkPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.store_artwork_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreArtworkPackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matters for the error. If image and title are both missing, id holds R.id.image
      // when the break fires, so that name is reported.
      id = R.id.animator;
      ViewAnimator animator = ViewBindings.findChildViewById(rootView, id);
      if (animator == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a CardView raises
      // ClassCastException once animator is found but before image, price and title are checked.
      CardView card = (CardView) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.price;
      MediumTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new StoreArtworkPackBinding((CardView) rootView, animator, card, image, price,
          title);
    }
    // getResourceName turns the stored id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
