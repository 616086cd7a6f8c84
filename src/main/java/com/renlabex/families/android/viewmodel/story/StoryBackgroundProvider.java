/*
 * Declares a source of an optional background color, delivered as an observable for a given
 * context.
 */
package com.renlabex.families.android.viewmodel.story;

import android.content.Context;

import com.renlabex.families.android.utility.Optional;

import rx.Observable;

public interface StoryBackgroundProvider {
    Observable<Optional<Integer>> backgroundColorObservable(Context context);
}
