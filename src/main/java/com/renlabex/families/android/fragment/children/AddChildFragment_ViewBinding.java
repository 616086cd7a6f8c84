package com.renlabex.families.android.fragment.children;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.profile.children.AddChildRecyclerView;

/**
 * Binds the add-child screen's recycler to the inflated layout. findRequiredViewAsType throws if
 * the id is missing or has the wrong type.
 */
public final class AddChildFragment_ViewBinding implements Unbinder {
  private AddChildFragment target;

  public AddChildFragment_ViewBinding(AddChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", AddChildRecyclerView.class);
  }

  @Override
  public void unbind() {
    AddChildFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
  }
}
