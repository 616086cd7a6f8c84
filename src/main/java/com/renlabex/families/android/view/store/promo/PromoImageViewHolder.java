/*
 * Recycler row that loads a promo image from the view model's URL with Glide in a single pass at
 * bind time, with no stream to subscribe to.
 */
package com.renlabex.families.android.view.store.promo;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.store.promo.PromoImageViewModel;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

final class PromoImageViewHolder extends BaseRecyclerHolder<PromoImageViewModel> {
    @BindView(R.id.image)
    ImageView image;

    static PromoImageViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.promo_image, parent, false);
        return new PromoImageViewHolder(view);
    }

    private PromoImageViewHolder(View itemView) {
        super(itemView);
    }

    @Override public void onBind(PromoImageViewModel viewModel) {
        // The image is scaled to fit inside the view without cropping and cached on disk by
        // Glide's automatic strategy. The color filter transformation then tints it white.
        Glide.with(getContext())
                .load(viewModel.imageUrl())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new ColorFilterTransformation(Color.WHITE))
                .into(image);
    }
}
