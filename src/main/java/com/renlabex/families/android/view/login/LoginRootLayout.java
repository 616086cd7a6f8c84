/*
 * Takes window insets and applies only the bottom one: it pads itself at the bottom and forwards
 * the same value to the LoginLayout found as the first child of its first child.
 */
package com.renlabex.families.android.view.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ScrimInsetsFrameLayout;

public final class LoginRootLayout extends ScrimInsetsFrameLayout {

  public LoginRootLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LoginRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onInsetsChanged(WindowInsetsCompat windowInsets) {
    // Only the bottom inset is applied: passed to the login layout and used as bottom padding

    ViewGroup v = ((ViewGroup) getChildAt(0));
    ((LoginLayout) v.getChildAt(0)).setInsetBottom(windowInsets.getSystemWindowInsetBottom());
    setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
  }
}
