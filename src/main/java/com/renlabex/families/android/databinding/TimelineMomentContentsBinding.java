/*
 * Binds contents that are inflated directly into a caller-supplied parent, so the binding's root
 * is that parent rather than a new top view. The contents hold a caption, an image, an image stub,
 * a likes count, a likes icon, a permission label and a reactions count. inflate adds the layout's
 * views to the parent and then calls bind on the parent. bind resolves every child below the root
 * in a fixed order and throws an exception naming the first one missing. Because no cast is
 * applied, any View can be the root.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.media.RatioImageView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class TimelineMomentContentsBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the parent the contents were
   * added into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RegularTextView caption;

  @NonNull
  public final RatioImageView image;

  @NonNull
  public final ViewStub imageStub;

  @NonNull
  public final RegularTextView likesCount;

  @NonNull
  public final ImageView likesIcon;

  @NonNull
  public final RegularTextView permissionLabel;

  @NonNull
  public final RegularTextView reactionsCount;

  private TimelineMomentContentsBinding(@NonNull View rootView,
      @NonNull RegularTextView caption, @NonNull RatioImageView image,
      @NonNull ViewStub imageStub, @NonNull RegularTextView likesCount,
      @NonNull ImageView likesIcon, @NonNull RegularTextView permissionLabel,
      @NonNull RegularTextView reactionsCount) {
    this.rootView = rootView;
    this.caption = caption;
    this.image = image;
    this.imageStub = imageStub;
    this.likesCount = likesCount;
    this.likesIcon = likesIcon;
    this.permissionLabel = permissionLabel;
    this.reactionsCount = reactionsCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineMomentContentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, and the layout has no standalone root to
    // return, so a null parent is rejected here with a named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the non-null parent, so they become
    // children of parent and can be found from it below.
    inflater.inflate(R.layout.timeline_moment_contents, parent);
    // Binding the parent, not the inflated result, is what makes the parent the root reported by
    // getRoot().
    return bind(parent);
  }

  @NonNull
  public static TimelineMomentContentsBinding bind(@NonNull View rootView) {
    int id;
    // id records each lookup as it starts, so breaking out leaves it naming the child that was not
    // found.
    missingId: {
      id = R.id.caption;
      RegularTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.image;
      RatioImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The stub must still be in the hierarchy when bind runs. An inflated ViewStub removes
      // itself from its parent, so binding after that point stops here.
      id = R.id.image_stub;
      ViewStub imageStub = ViewBindings.findChildViewById(rootView, id);
      if (imageStub == null) {
        break missingId;
      }

      id = R.id.likes_count;
      RegularTextView likesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesCount == null) {
        break missingId;
      }

      id = R.id.likes_icon;
      ImageView likesIcon = ViewBindings.findChildViewById(rootView, id);
      if (likesIcon == null) {
        break missingId;
      }

      id = R.id.permission_label;
      RegularTextView permissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (permissionLabel == null) {
        break missingId;
      }

      id = R.id.reactions_count;
      RegularTextView reactionsCount = ViewBindings.findChildViewById(rootView, id);
      if (reactionsCount == null) {
        break missingId;
      }

      return new TimelineMomentContentsBinding(rootView, caption, image, imageStub, likesCount,
          likesIcon, permissionLabel, reactionsCount);
    }
    // Example: if everything through likes_icon is found but permission_label is missing, id is
    // R.id.permission_label, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
