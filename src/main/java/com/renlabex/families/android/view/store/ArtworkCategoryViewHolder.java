/*
 * Row for one artwork category: it shows the title and passes the whole category view model to a
 * nested horizontal pack list. Binding makes no subscriptions of its own; the nested list follows
 * the model's packs itself.
 */
package com.renlabex.families.android.view.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.store.ArtworkCategoryViewModel;

final class ArtworkCategoryViewHolder extends BaseRecyclerHolder<ArtworkCategoryViewModel> {

    public static ArtworkCategoryViewHolder newInstance(final LayoutInflater inflater, final ViewGroup parent) {
        return new ArtworkCategoryViewHolder(inflater.inflate(R.layout.store_artwork_category, parent, false));
    }

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.recycler_view)
    ArtworkPacksRecyclerView recyclerView;

    private ArtworkCategoryViewHolder(final View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(final ArtworkCategoryViewModel viewModel) {
        title.setText(viewModel.title());
        // The nested list drops repeats of the same instance, so rebinding the same model does not
        // restart its pack stream.
        recyclerView.setViewModel(viewModel);
    }
}
