/*
 * Tappable label for one learning tag: the text comes from the tag, and each tap() becomes a
 * routing request to the learning tag screen built from the same tag.
 */
package com.renlabex.families.android.viewmodel.story;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.LearningTag;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.learningtag.LearningTagViewModelImpl;

import rx.Observable;

final class StoryShowLearningTagViewModelImpl extends BaseViewModelImpl
        implements StoryShowTappableTextViewModel {

    private final LearningTag learningTag;
    private final PublishRelay<Unit> tappedRelay = PublishRelay.create();

    StoryShowLearningTagViewModelImpl(LearningTag learningTag) {
        this.learningTag = learningTag;
    }

    @Override
    public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
        // Merges the base class's routing with tap events; every tap emits a fresh route, and taps
        // made while nothing subscribes are lost in the PublishRelay.
        return Observable.merge(
                super.routingRequestedObservable(),
                tappedRelay.map(
                        ignore ->
                                Tuple.create(
                                        Routing.LEARNING_TAG,
                                        new LearningTagViewModelImpl.Builder()
                                                .learningTag(learningTag)
                                                .build())));
    }

    @Override
    public Observable<Optional<? extends CharSequence>> labelObservable(Context context) {
        // Uses the tag's name, falling back to its description; if both are null the label is an
        // empty Optional.
        return Observable.just(Optional.ofNullable(Objects.firstNonNull(
                new String[]{learningTag.name(), learningTag.description()})));
    }

    @Override
    public void tapped() {
        tappedRelay.call(Unit.unit());
    }

    @Override
    public int hashCode() {
        // Hashes like the wrapped tag, so two view models over equal tags hash alike.
        return learningTag.hashCode();
    }
}
