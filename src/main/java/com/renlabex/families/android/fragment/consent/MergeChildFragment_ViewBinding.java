/*
 * Assigns views from the inflated layout to the fragment's bound fields, and nulls those fields
 * again on unbind. The constructor looks up each id under source. Butter Knife's findRequired
 * helpers throw when a view is missing, and the typed variant also checks the view's class. unbind
 * works once per binding.
 */
package com.renlabex.families.android.fragment.consent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class MergeChildFragment_ViewBinding implements Unbinder {
  private MergeChildFragment target;

  public MergeChildFragment_ViewBinding(MergeChildFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.newAccept = Utils.findRequiredViewAsType(source, R.id.new_accept, "field 'newAccept'", TextView.class);
    target.mergeDescription = Utils.findRequiredViewAsType(source, R.id.merge_description, "field 'mergeDescription'", TextView.class);
    target.mergeHelp = Utils.findRequiredViewAsType(source, R.id.merge_help, "field 'mergeHelp'", TextView.class);
    target.mergeContainer = Utils.findRequiredViewAsType(source, R.id.merge_container, "field 'mergeContainer'", ViewGroup.class);
    // indeterminate is a plain View, so it uses the untyped lookup.
    target.indeterminate = Utils.findRequiredView(source, R.id.indeterminate, "field 'indeterminate'");
  }

  @Override
  public void unbind() {
    MergeChildFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.newAccept = null;
    target.mergeDescription = null;
    target.mergeHelp = null;
    target.mergeContainer = null;
    target.indeterminate = null;
  }
}
