package com.renlabex.families.android.viewmodel.comment;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

/**
 * A container of input media views with a show flag and an optional way to collapse its parent.
 */
public interface CommentInputContainerViewModel extends BaseViewModel {
    /**
     * Whether the container's input media should be shown
     */
    Observable<Boolean> showInputMediaObservable();
    Observable<List<? extends CommentInputMediaViewModel>> inputMediaViewModelsObservable();

    /**
     * Collapse the parent's input container, if supported
     */
    void collapseParent();
}
