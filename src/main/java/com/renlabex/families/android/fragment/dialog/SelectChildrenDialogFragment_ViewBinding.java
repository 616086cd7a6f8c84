/*
 * Wires the select-children dialog's views into its fields and its done button to onDoneClicked,
 * and undoes that wiring on unbind. The constructor runs when the view is bound. Unbind must run
 * once, after which the fragment holds no view references.
 */
package com.renlabex.families.android.fragment.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class SelectChildrenDialogFragment_ViewBinding implements Unbinder {
    private SelectChildrenDialogFragment target;

    private View doneView;

    public SelectChildrenDialogFragment_ViewBinding(final SelectChildrenDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the layout lacks the id or the view has another type,
        // naming the field in its message.
        target.childContainer = Utils.findRequiredViewAsType(source, R.id.child_container, "field 'childContainer'", ViewGroup.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.done, "method 'onDoneClicked'");
        doneView = view;
        // The debouncing listener drops rapid repeat taps, so a burst of taps does not call
        // onDoneClicked several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoneClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SelectChildrenDialogFragment target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.childContainer = null;
        target.titleView = null;

        // Removing the listener drops its reference to the fragment.
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
