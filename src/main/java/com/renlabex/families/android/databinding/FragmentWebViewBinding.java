/*
 * Binds R.layout.fragment_web_view, whose root is a WebViewRefreshLayout that also serves as
 * swipeRefresh, with an AdvancedWebView looked up beneath it. inflate creates the layout and
 * forwards it to bind, which fails with NullPointerException naming web_view if that child is
 * absent.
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
import com.renlabex.families.android.view.webview.WebViewRefreshLayout;

import im.delight.android.webview.AdvancedWebView;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final WebViewRefreshLayout rootView;

  /**
   * The same object as rootView, exposed under its own name.
   */
  @NonNull
  public final WebViewRefreshLayout swipeRefresh;

  @NonNull
  public final AdvancedWebView webView;

  private FragmentWebViewBinding(@NonNull WebViewRefreshLayout rootView,
      @NonNull WebViewRefreshLayout swipeRefresh, @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public WebViewRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // The root view itself is the swipe refresh layout.
    WebViewRefreshLayout swipeRefresh = (WebViewRefreshLayout) rootView;

    // Holds the id being looked up so the throw below can name it.
    int id;
    // The cast above has already run, so a root of the wrong type fails with ClassCastException
    // before this lookup.
    missingId: {
      id = R.id.web_view;
      AdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This cast repeats the one stored in swipeRefresh, so both fields hold one instance.
      return new FragmentWebViewBinding((WebViewRefreshLayout) rootView, swipeRefresh, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
