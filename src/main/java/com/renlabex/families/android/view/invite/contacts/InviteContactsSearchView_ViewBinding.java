/*
 * Connects an InviteContactsSearchView to its search field. The constructor looks up the required
 * search view, stores it in the target's search field and attaches a text watcher that calls
 * onSearchChanged on every change. unbind reverses this once, clearing the field and detaching the
 * watcher. The view and watcher references are kept so that unbind removes exactly the listener
 * that was added.
 */
package com.renlabex.families.android.view.invite.contacts;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class InviteContactsSearchView_ViewBinding implements Unbinder {
  private InviteContactsSearchView target;

  private View view2131362732;

  private TextWatcher view2131362732TextWatcher;

  @UiThread
  public InviteContactsSearchView_ViewBinding(InviteContactsSearchView target) {
    // The target is also the root searched for the field.
    this(target, target);
  }

  @UiThread
  public InviteContactsSearchView_ViewBinding(final InviteContactsSearchView target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, so a broken layout fails at binding rather
    // than later with a null field.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onSearchChanged'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view2131362732 = view;
    view2131362732TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The first argument is the field's full new text, which onSearchChanged passes on to the
        // model.
        target.onSearchChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362732TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteContactsSearchView target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;

    ((TextView) view2131362732).removeTextChangedListener(view2131362732TextWatcher);
    view2131362732TextWatcher = null;
    view2131362732 = null;
  }
}
