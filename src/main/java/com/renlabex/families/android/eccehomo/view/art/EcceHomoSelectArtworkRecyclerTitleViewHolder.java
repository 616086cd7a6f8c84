/*
 * Title row for the artwork picker list. The factory inflates the row layout, the title TextView
 * is filled in from R.id.title by EcceHomoSelectArtworkRecyclerTitleViewHolder_ViewBinding, and
 * each onBind copies the view model's title into it.
 */
package com.renlabex.families.android.eccehomo.view.art;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.viewmodel.artwork.SelectArtworkRecyclerTitleViewModel;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;

final class EcceHomoSelectArtworkRecyclerTitleViewHolder extends BaseRecyclerHolder<SelectArtworkRecyclerTitleViewModel> {

    /**
     * Left package-private so EcceHomoSelectArtworkRecyclerTitleViewHolder_ViewBinding can write
     * it directly.
     */
    @BindView(R.id.title) TextView title;

    static EcceHomoSelectArtworkRecyclerTitleViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
        View itemView = layoutInflater.inflate(R.layout.eccehomo_select_artwork_recycler_title, parent, false);
        return new EcceHomoSelectArtworkRecyclerTitleViewHolder(itemView);
    }

    private EcceHomoSelectArtworkRecyclerTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(SelectArtworkRecyclerTitleViewModel viewModel) {
        // Runs again each time the row is reused, so the text follows whichever view model was
        // bound last.
        title.setText(viewModel.title());
    }
}
