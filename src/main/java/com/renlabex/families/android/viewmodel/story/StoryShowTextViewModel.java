/*
 * Declares a story text block that supplies its styled text as an optional Spanned stream, with a
 * background colour through StoryBackgroundProvider.
 */
package com.renlabex.families.android.viewmodel.story;

import android.text.Spanned;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface StoryShowTextViewModel extends BaseViewModel, StoryBackgroundProvider {
    Observable<Optional<Spanned>> textObservable();
}
