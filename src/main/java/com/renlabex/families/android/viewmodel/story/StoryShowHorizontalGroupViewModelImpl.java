/*
 * Builds a two-item media row from a HorizontalMediaElement: both items become
 * StoryShowMediaViewModelImpl children, returned through the getters and as a fixed two-element
 * child list. The row's stable id comes from the two media ids, and its background color from the
 * element.
 */
package com.renlabex.families.android.viewmodel.story;

import android.content.Context;

import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.StableIdViewModel;
import com.renlabex.families.android.viewmodel.story.service.entity.HorizontalMediaElement;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

final class StoryShowHorizontalGroupViewModelImpl extends BaseViewModelImpl
        implements StoryShowHorizontalGroupViewModel, StableIdViewModel {
    /**
     * Computed once in the constructor from both media ids.
     */
    private final int stableId;
    private final Integer backgroundColor;
    private final StoryShowMediaViewModel firstViewModel;
    private final StoryShowMediaViewModel secondViewModel;

    StoryShowHorizontalGroupViewModelImpl(HorizontalMediaElement horizontalMediaElement,
                                          Action1<Media> showMedia,
                                          Observable<Boolean> isMobile) {
        // Order matters: ids a, b give hash(a) * 31 + hash(b), so swapping the two media usually
        // changes the id; a null media or null id here throws.
        stableId = horizontalMediaElement.firstMedia().id().hashCode() * 31 +
                horizontalMediaElement.secondMedia().id().hashCode();

        backgroundColor = horizontalMediaElement.backgroundColor();

        // Both children get the group's color, the same click action and the same isMobile signal.
        firstViewModel = new StoryShowMediaViewModelImpl(
                horizontalMediaElement.firstMedia(),
                backgroundColor,
                showMedia,
                isMobile,
                true);

        secondViewModel = new StoryShowMediaViewModelImpl(
                horizontalMediaElement.secondMedia(),
                backgroundColor,
                showMedia,
                isMobile,
                true);
    }

    @Override
    public Observable<List<BaseViewModel>> childViewModelsObservable() {
        // Emits the same two children once; the list does not change during the row's life.
        return Observable.just(Arrays.<BaseViewModel>asList(firstViewModel, secondViewModel));
    }

    @Override
    public int stableId() {
        return stableId;
    }

    @Override
    public Observable<Optional<Integer>> backgroundColorObservable(Context context) {
        // A null element color becomes an empty Optional.
        return Observable.just(Optional.ofNullable(backgroundColor));
    }

    @Override
    public StoryShowMediaViewModel firstViewModel() {
        return firstViewModel;
    }

    @Override
    public StoryShowMediaViewModel secondViewModel() {
        return secondViewModel;
    }
}
