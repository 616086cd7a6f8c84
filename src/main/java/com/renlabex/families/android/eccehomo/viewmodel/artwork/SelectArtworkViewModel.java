/*
 * Top-level artwork picker: exposes the grid and the toolbar child view models, the last placed
 * entity, and a dismiss action.
 */
package com.renlabex.families.android.eccehomo.viewmodel.artwork;

import com.renlabex.families.android.eccehomo.model.entity.Entity;
import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface SelectArtworkViewModel extends BaseViewModel {
    SelectArtworkRecyclerViewModel recyclerViewModel();
    SelectArtworkToolbarViewModel toolbarViewModel();
    Entity lastAddedEntity();
    void dismiss();
}
