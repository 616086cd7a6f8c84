/*
 * Empty story row type that only supplies a background through StoryBackgroundProvider.
 */
package com.renlabex.families.android.viewmodel.story;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface StoryShowEmptyViewModel extends BaseViewModel, StoryBackgroundProvider {
}
