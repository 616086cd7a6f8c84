/*
 * Recycler holder for one media row: newInstance inflates the moment_editor_media layout, and
 * onBind passes each model to the MomentEditorMediaView inside it. The class is package-private,
 * so only code in this package can reference it.
 */
package com.renlabex.families.android.view.capture.moment.enmasse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.capture.share2.MomentEditorMediaViewModel;

final class MomentEditorMediaViewHolder extends BaseRecyclerHolder<MomentEditorMediaViewModel> {

    @BindView(R.id.media) MomentEditorMediaView mediaView;

    public static MomentEditorMediaViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view; parent only
        // supplies layout params.
        return new MomentEditorMediaViewHolder(inflater.inflate(R.layout.moment_editor_media, parent, false));
    }

    private MomentEditorMediaViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(MomentEditorMediaViewModel viewModel) {
        // When a recycled holder is bound again, the new model replaces the old one in the view's
        // relay.
        mediaView.setViewModel(viewModel);
    }
}
