/*
 * Recycler holder wrapping one ArticleView. newInstance inflates the item layout, and onBind
 * passes each model straight to the article view.
 */
package com.renlabex.families.android.view.messages.channel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.channel.ArticleViewModel;

final class ArticleViewHolder extends BaseRecyclerHolder<ArticleViewModel> {

    @BindView(R.id.article) ArticleView articleView;

    static ArticleViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies layout params, but attachToRoot is false because the recycler
        // attaches the item itself.
        View root = inflater.inflate(R.layout.channel_article, parent, false);
        return new ArticleViewHolder(root);
    }

    /**
     * Private, so newInstance is the only way to build a holder.
     */
    private ArticleViewHolder(View itemView) {
        super(itemView);
    }

    @Override public void onBind(ArticleViewModel viewModel) {
        articleView.setViewModel(viewModel);
    }

}
