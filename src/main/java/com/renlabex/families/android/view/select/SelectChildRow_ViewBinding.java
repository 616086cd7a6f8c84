/*
 * Finds SelectChildRow's icon, title and checkbox by id, checks each against its class, and sends
 * clicks on the row itself to its onClick. unbind undoes all of these.
 */
package com.renlabex.families.android.view.select;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class SelectChildRow_ViewBinding implements Unbinder {
  private SelectChildRow target;

  private View viewSource;

  public SelectChildRow_ViewBinding(SelectChildRow target) {
    this(target, target);
  }

  public SelectChildRow_ViewBinding(final SelectChildRow target, View source) {
    this.target = target;

    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // The listener is set on the source view itself, so a tap anywhere on the row counts, not only
    // a tap on the checkbox.
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectChildRow target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.checkbox = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
