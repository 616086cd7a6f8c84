/*
 * Looks up the header's title view by id and assigns it to the holder, failing if the layout lacks
 * that view or its type differs. unbind clears the field.
 */
package com.renlabex.families.android.view.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class CommonHeaderViewHolder_ViewBinding implements Unbinder {
    private CommonHeaderViewHolder target;

    public CommonHeaderViewHolder_ViewBinding(CommonHeaderViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        CommonHeaderViewHolder target = this.target;
        // The target is nulled on the first unbind, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
