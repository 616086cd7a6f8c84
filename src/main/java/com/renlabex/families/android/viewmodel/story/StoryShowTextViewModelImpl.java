/*
 * Wraps one TextElement and exposes its text and background colour as single-value optional
 * streams, each empty when the element's value is null.
 */
package com.renlabex.families.android.viewmodel.story;

import android.content.Context;
import android.text.Spanned;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.StableIdViewModel;
import com.renlabex.families.android.viewmodel.story.service.entity.TextElement;

import rx.Observable;

final class StoryShowTextViewModelImpl extends BaseViewModelImpl implements StoryShowTextViewModel, StableIdViewModel {

    private final TextElement textElement;

    StoryShowTextViewModelImpl(TextElement textElement) {
        this.textElement = textElement;
    }

    @Override
    public Observable<Optional<Spanned>> textObservable() {
        return Observable.just(Optional.ofNullable(textElement.text()));
    }

    @Override
    public Observable<Optional<Integer>> backgroundColorObservable(Context context) {
        return Observable.just(Optional.ofNullable(textElement.backgroundColor()));
    }

    @Override
    public int stableId() {
        // The id follows the wrapped element's hashCode rather than this wrapper instance.
        return textElement.hashCode();
    }
}
