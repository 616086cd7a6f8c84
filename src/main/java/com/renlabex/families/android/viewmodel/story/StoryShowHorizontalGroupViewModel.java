/*
 * Row showing two media side by side, each exposed as its own media view model.
 */
package com.renlabex.families.android.viewmodel.story;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface StoryShowHorizontalGroupViewModel extends BaseViewModel, StoryBackgroundProvider {
    StoryShowMediaViewModel firstViewModel();

    StoryShowMediaViewModel secondViewModel();
}
