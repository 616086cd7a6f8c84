/*
 * ButterKnife binding for WebViewActivity. It lets the parent binding handle the toolbar and binds
 * the fragment container itself. unbind clears its own field and then calls the parent's unbind,
 * which clears the toolbar.
 */
package com.renlabex.families.android.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class WebViewActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    // The parent constructor runs first and binds the toolbar from the same source view.
    super(target, source);

    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target makes a second unbind throw here, before it can reach the parent.
    this.target = null;

    target.fragmentContainer = null;

    super.unbind();
  }
}
