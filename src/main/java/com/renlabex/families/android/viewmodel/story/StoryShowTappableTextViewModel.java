/*
 * Declares a text label that can be enabled or disabled and reacts to a tap through tapped.
 */
package com.renlabex.families.android.viewmodel.story;

import com.renlabex.families.android.viewmodel.common.EnabledViewModel;
import com.renlabex.families.android.viewmodel.common.LabelViewModel;

public interface StoryShowTappableTextViewModel extends LabelViewModel, EnabledViewModel {

    void tapped();
}
