/*
 * An error row in the grid that renders a message and can retry loading.
 */
package com.renlabex.families.android.eccehomo.viewmodel.artwork;

import android.content.Context;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface SelectArtworkRecyclerErrorViewModel extends BaseViewModel {
    CharSequence message(Context context);
    void reload();
}
