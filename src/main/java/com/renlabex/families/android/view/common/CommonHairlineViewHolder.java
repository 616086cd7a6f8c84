/*
 * Holds a row inflated from the hairline layout, with nothing to bind. newInstance inflates it
 * without attaching it to the parent, because the recycler adds the row itself.
 */
package com.renlabex.families.android.view.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;

public final class CommonHairlineViewHolder extends BaseRecyclerHolder {
    public static CommonHairlineViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new CommonHairlineViewHolder(inflater.inflate(R.layout.common_hairline, parent, false));
    }

    private CommonHairlineViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The content is static, so any view model passed in is ignored.
     */
    @Override public void onBind(Object viewModel) {}
}
