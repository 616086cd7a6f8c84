/*
 * Finds the four required views of the onboarding layout and assigns them to the fragment's
 * fields. login is kept as a plain View, while the others are cast to their declared types. A
 * missing or wrongly typed view fails during the lookup, and unbind clears all four fields.
 */
package com.renlabex.families.android.fragment.onboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.onboard.OnboardSwipeStack;
import com.renlabex.families.android.view.onboard.OnboardSwipeStackIndicator;

public final class OnboardFragment_ViewBinding implements Unbinder {
  private OnboardFragment target;

  public OnboardFragment_ViewBinding(OnboardFragment target, View source) {
    this.target = target;

    target.swipeStack = Utils.findRequiredViewAsType(source, R.id.swipe_stack, "field 'swipeStack'", OnboardSwipeStack.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", OnboardSwipeStackIndicator.class);
    target.login = Utils.findRequiredView(source, R.id.login, "field 'login'");
    target.createAccount = Utils.findRequiredViewAsType(source, R.id.create_account, "field 'createAccount'", TextView.class);
  }

  @Override public void unbind() {
    OnboardFragment target = this.target;
    // unbind may run only once: the target reference is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeStack = null;
    target.pageIndicator = null;
    target.login = null;
    target.createAccount = null;
  }
}
