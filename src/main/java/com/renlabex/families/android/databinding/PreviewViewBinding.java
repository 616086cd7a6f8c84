/*
 * Exposes the views of the preview_view layout, whose root is a PreviewView: author details,
 * description, subtitles, a label, a media list and two LinearLayout containers. Both inflate
 * overloads and direct callers reach bind, which finds eight children in a fixed order, then casts
 * the root and stores it both as rootView and as preview. Instances come only from bind through
 * the private constructor, so each field is non-null once built.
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
import com.renlabex.families.android.view.ListMediaView;
import com.renlabex.families.android.view.common.PreviewView;
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

/**
 * Use one of the following to inflate this layout:
 * <ul>
 *   <li>{@link #inflate(LayoutInflater, android.view.ViewGroup, boolean)}, or</li>
 *   <li>{@link #bind(View)}, if the layout has already been inflated into a View</li>
 * </ul>
 */
public final class PreviewViewBinding implements ViewBinding {
  /**
   * Typed as PreviewView, so getRoot() hands callers the specific class without a cast.
   */
  @NonNull
  private final PreviewView rootView;

  @NonNull
  public final MediumTextView authorName;

  @NonNull
  public final RegularTextView authorSubtitle;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RegularTextView description;

  @NonNull
  public final RegularTextView displaySubtitle;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final BoldTextView label;

  @NonNull
  public final ListMediaView media;

  /**
   * Not a child: bind assigns it from the root cast, so preview and getRoot() return one object.
   */
  @NonNull
  public final PreviewView preview;

  private PreviewViewBinding(@NonNull PreviewView rootView, @NonNull MediumTextView authorName,
      @NonNull RegularTextView authorSubtitle, @NonNull LinearLayout content,
      @NonNull RegularTextView description, @NonNull RegularTextView displaySubtitle,
      @NonNull LinearLayout itemsContainer, @NonNull BoldTextView label,
      @NonNull ListMediaView media, @NonNull PreviewView preview) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.authorSubtitle = authorSubtitle;
    this.content = content;
    this.description = description;
    this.displaySubtitle = displaySubtitle;
    this.itemsContainer = itemsContainer;
    this.label = label;
    this.media = media;
    this.preview = preview;
  }

  @Override
  @NonNull
  public PreviewView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout parameters from any container, and
    // attachToParent false keeps addView from running on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so in this method the view is added to
    // parent only once, through the addView below.
    View root = inflater.inflate(R.layout.preview_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewViewBinding bind(@NonNull View rootView) {
    int id;
    // id follows each lookup, so a break reports the first absent view in this order. With content
    // and media both missing, content is the one named.
    missingId: {
      id = R.id.author_name;
      MediumTextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.author_subtitle;
      RegularTextView authorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (authorSubtitle == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      RegularTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.display_subtitle;
      RegularTextView displaySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (displaySubtitle == null) {
        break missingId;
      }

      id = R.id.items_container;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.label;
      BoldTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.media;
      ListMediaView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      // The root cast comes after all eight lookups, so a root of another type is only detected,
      // as a ClassCastException, when every child exists.
      PreviewView preview = (PreviewView) rootView;

      return new PreviewViewBinding((PreviewView) rootView, authorName, authorSubtitle, content,
          description, displaySubtitle, itemsContainer, label, media, preview);
    }
    // Converts the numeric id to its package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
