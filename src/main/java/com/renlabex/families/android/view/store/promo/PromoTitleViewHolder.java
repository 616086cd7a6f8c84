/*
 * Recycler row that shows a promo section title, set once from the view model when the row is
 * bound.
 */
package com.renlabex.families.android.view.store.promo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.store.promo.PromoTitleViewModel;

final class PromoTitleViewHolder extends BaseRecyclerHolder<PromoTitleViewModel> {
    @BindView(R.id.title)
    TextView title;

    static PromoTitleViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.promo_title, parent, false);
        return new PromoTitleViewHolder(view);
    }

    private PromoTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override public void onBind(PromoTitleViewModel viewModel) {
        // The text is set directly rather than through a stream, so a title change after binding
        // is not shown until the row is bound again.
        title.setText(viewModel.title());
    }
}
