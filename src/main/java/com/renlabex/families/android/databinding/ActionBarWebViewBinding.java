/*
 * Binds the action_bar_web_view layout: a WebViewActionView root with a back icon, a menu button,
 * a progress bar, subtitle and title text views, and two image views for web back and forward.
 * inflate creates the tree and passes the root to bind. bind resolves the seven children one by
 * one and only then calls the private constructor, so a binding never exists with some fields
 * unset.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;
import com.renlabex.families.android.view.webview.WebViewActionView;
import com.renlabex.families.android.view.webview.WebViewMenuButton;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActionBarWebViewBinding implements ViewBinding {
  @NonNull
  private final WebViewActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  @NonNull
  public final WebViewMenuButton menu;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RegularTextView subtitle;

  @NonNull
  public final MediumTextView title;

  @NonNull
  public final AppCompatImageView webBack;

  @NonNull
  public final AppCompatImageView webForward;

  private ActionBarWebViewBinding(@NonNull WebViewActionView rootView,
      @NonNull MaterialIconTextView back, @NonNull WebViewMenuButton menu,
      @NonNull MaterialProgressBar progressBar, @NonNull RegularTextView subtitle,
      @NonNull MediumTextView title, @NonNull AppCompatImageView webBack,
      @NonNull AppCompatImageView webForward) {
    this.rootView = rootView;
    this.back = back;
    this.menu = menu;
    this.progressBar = progressBar;
    this.subtitle = subtitle;
    this.title = title;
    this.webBack = webBack;
    this.webForward = webForward;
  }

  @Override
  @NonNull
  public WebViewActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater compute layout params from it, while false leaves
    // attaching to the step below.
    View root = inflater.inflate(R.layout.action_bar_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarWebViewBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in the constructor's parameter order, and id always holds the last id
    // tried. A missing web_forward is therefore reported only after the six before it were found.
    missingId: {
      id = R.id.back;
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.menu;
      WebViewMenuButton menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      RegularTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_back;
      AppCompatImageView webBack = ViewBindings.findChildViewById(rootView, id);
      if (webBack == null) {
        break missingId;
      }

      id = R.id.web_forward;
      AppCompatImageView webForward = ViewBindings.findChildViewById(rootView, id);
      if (webForward == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly. webBack and webForward are both
      // AppCompatImageView, so swapping those two would still compile and would mislabel the
      // buttons.
      return new ActionBarWebViewBinding((WebViewActionView) rootView, back, menu, progressBar,
          subtitle, title, webBack, webForward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built with concat, so it reads "Missing required view with ID: " followed by
    // the resource name, for example a name ending in id/progress_bar when that child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
