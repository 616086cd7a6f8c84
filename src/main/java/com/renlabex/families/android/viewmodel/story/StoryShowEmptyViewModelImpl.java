/*
 * Empty story row that shows only an optional background color and derives its stable id from that
 * color.
 */
package com.renlabex.families.android.viewmodel.story;

import android.content.Context;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.StableIdViewModel;

import rx.Observable;

final class StoryShowEmptyViewModelImpl extends BaseViewModelImpl
        implements StoryShowEmptyViewModel, StableIdViewModel {

    private final Integer backgroundColor;

    StoryShowEmptyViewModelImpl(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public Observable<Optional<Integer>> backgroundColorObservable(Context context) {
        return Observable.just(Optional.ofNullable(backgroundColor));
    }

    /**
     * A null color counts as 0 and gives 16431873; a color c gives c * 31 + 16431873 in int
     * arithmetic, which wraps for large values, and a null color and color 0 share an id.
     */
    @Override
    public int stableId() {
        // Fixed offset so empty rows get ids of their own
        return (backgroundColor != null ? backgroundColor : 0) * 31 + 16431873;
    }
}
