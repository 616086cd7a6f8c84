/*
 * Binds the promo_media layout, an AspectRatioFrameLayout root with one ImageView child. The root
 * doubles as aspectLayout, so the binding holds it twice. bind throws with the missing id's name
 * when the image child is absent.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.AspectRatioFrameLayout;

public final class PromoMediaBinding implements ViewBinding {
  @NonNull
  private final AspectRatioFrameLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout aspectLayout;

  @NonNull
  public final ImageView image;

  private PromoMediaBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull AspectRatioFrameLayout aspectLayout, @NonNull ImageView image) {
    this.rootView = rootView;
    this.aspectLayout = aspectLayout;
    this.image = image;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params, while attachToParent is handled
    // by addView below. A true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.promo_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoMediaBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of the wrong type throws ClassCastException even
    // when the image child exists.
    AspectRatioFrameLayout aspectLayout = (AspectRatioFrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new PromoMediaBinding((AspectRatioFrameLayout) rootView, aspectLayout, image);
    }
    // Reached only by the break above, with id still R.id.image. The resource name replaces the
    // bare integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
