/*
 * Copies the recycler and chrome views from the inflated compose layout into the fragment's
 * fields, checking their types, and clears them again on unbind.
 */
package com.renlabex.families.android.fragment.messages.compose;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.compose.ChannelComposeChromeView;
import com.renlabex.families.android.view.messages.compose.ChannelComposeRecyclerView;

public final class ChannelComposeFragment_ViewBinding implements Unbinder {

    private ChannelComposeFragment target;

    @UiThread public ChannelComposeFragment_ViewBinding(ChannelComposeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not of the expected
        // class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'recyclerView'", ChannelComposeRecyclerView.class);
        target.chromeView = Utils.findRequiredViewAsType(source, R.id.chrome,
                "field 'chromeView'", ChannelComposeChromeView.class);
    }

    @Override public void unbind() {
        ChannelComposeFragment target = this.target;
        // Nulling target below makes a second unbind call throw instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.chromeView = null;
    }
}
