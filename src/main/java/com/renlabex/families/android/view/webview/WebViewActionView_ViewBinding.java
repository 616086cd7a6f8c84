/*
 * Binds the seven child views of a WebViewActionView and clears them on unbind. The one-argument
 * constructor uses the view itself as the root for every lookup.
 */
package com.renlabex.families.android.view.webview;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class WebViewActionView_ViewBinding implements Unbinder {
  private WebViewActionView target;

  public WebViewActionView_ViewBinding(WebViewActionView target) {
    this(target, target);
  }

  public WebViewActionView_ViewBinding(WebViewActionView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    // back, webBack and webForward are looked up as plain Views, so any view class under those ids
    // binds.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.webBack = Utils.findRequiredView(source, R.id.web_back, "field 'webBack'");
    target.webForward = Utils.findRequiredView(source, R.id.web_forward, "field 'webForward'");
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", WebViewMenuButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebViewActionView target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.back = null;
    target.webBack = null;
    target.webForward = null;
    target.menu = null;
    target.progressBar = null;
  }
}
